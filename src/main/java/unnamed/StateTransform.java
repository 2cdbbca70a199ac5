/*
 * Rewrites many fields of a shared CipherState through one straight-line run of AND, OR, XOR and
 * NOT, with no branches, loops, shifts or arithmetic, so each bit position of every field is
 * computed from the same bit position of other fields only. The constructor keeps the CipherState
 * it receives, and every transform call reads and overwrites that object's fields in place, so
 * each call starts from whatever the previous call left behind. Many fields act both as inputs and
 * as temporaries, so the statement order decides which value every read sees. Swapping, merging or
 * removing lines changes results even where two statements look independent.
 */
package unnamed;

/**
 * Carries no state of its own beyond the CipherState reference, so several instances built on the
 * same CipherState update the same fields, and their calls interleave on that one object.
 */
final class StateTransform implements BlockTransform {
    /**
     * Assigned once in the constructor and never replaced here, but its fields are overwritten on
     * every transform call; anyone else holding the same CipherState sees those changes.
     */
    private final CipherState state;

    /**
     * Stores the reference without copying or checking it; a null argument is accepted here and
     * only fails with a NullPointerException when transform first reads a field.
     */
    StateTransform(final CipherState state) {
        this.state = state;
    }

    // Mixes the shared state words with a fixed sequence of bitwise operations; the arrays are not read or written.
    @Override
    public final void transform(final byte[] input, final byte[] output) {
        // The next four steps build word0 as (((word1 & word2) ^ word3) | word4) & ~word5. One bit
        // lane traced: word1=1, word2=0, word3=1, word4=0, word5=0 gives 0, then 1, then 1, then 1
        // & ~0 = 1. Setting word5 to 1 in that lane forces the result to 0 whatever the other
        // inputs are.
        state.word0 = state.word1 & state.word2;
        state.word0 = state.word3 ^ state.word0;
        state.word0 = state.word0 | state.word4;
        state.word0 = state.word0 & ~state.word5;
        state.word6 = state.word1 & ~state.word7;
        state.word6 = state.word8 ^ state.word6;
        state.word9 = state.word6 ^ state.word9;
        state.word0 = state.word9 ^ state.word0;
        // The old word10 is read before it is overwritten: a lane with word1=1 and old word10=0
        // yields 1. The value is then XORed with word11, into word12, and from there into word13.
        state.word10 = state.word1 & ~state.word10;
        state.word10 = state.word11 ^ state.word10;
        state.word12 = state.word10 ^ state.word12;
        state.word13 = state.word12 ^ state.word13;
        // word12 is reused here only after its value has already been folded into word13 above.
        // Moving this line earlier would change what word13 receives.
        state.word12 = state.word1 & ~state.word7;
        state.word12 = state.word2 ^ state.word12;
        state.word14 = state.word12 ^ state.word14;
        state.word15 = state.word14 ^ state.word15;
        state.word14 = state.word1 & ~state.word8;
        state.word16 = state.word14 ^ state.word16;
        state.word17 = state.word16 ^ state.word17;
        // word3 is narrowed by word1, offset by word18, and folded into word19. It is then
        // narrowed again by word4 and offset by word20. The value left in word3 is read again by
        // the and-not step with word54 further down.
        state.word3 = state.word1 & state.word3;
        state.word3 = state.word18 ^ state.word3;
        state.word19 = state.word3 ^ state.word19;
        state.word3 = state.word4 & state.word3;
        state.word3 = state.word20 ^ state.word3;
        // word21 mixes its own prior value with word1 and keeps only lanes where word4 is 0. After
        // the XOR with word22 it is ORed with word5, then XORed with the word19 produced just
        // above. In a lane where word5 is 1 the OR gives 1, so word21 ends as the complement of
        // word19 there.
        state.word21 = state.word21 ^ state.word1;
        state.word21 = state.word4 & ~state.word21;
        state.word21 = state.word22 ^ state.word21;
        state.word21 = state.word5 | state.word21;
        state.word21 = state.word19 ^ state.word21;
        // These four lines form a cascade. Afterwards word23 holds old word24^word23, word25 adds
        // old word25, word26 adds old word26, and word27 holds the XOR of all five old values. A
        // lane where only old word24 is set ends with all four fields set.
        state.word23 = state.word24 ^ state.word23;
        state.word25 = state.word23 ^ state.word25;
        state.word26 = state.word25 ^ state.word26;
        state.word27 = state.word26 ^ state.word27;
        // From here word26, word25, word23, word24, word19, word22, word20 and word18 are rebuilt
        // from word27, word28, word29 and word31. Their earlier contents were already consumed
        // above, so this block must stay after those reads.
        state.word26 = state.word28 | state.word27;
        state.word25 = state.word29 | state.word26;
        state.word23 = state.word26 & ~state.word28;
        state.word26 = state.word26 & ~state.word29;
        state.word26 = state.word27 ^ state.word26;
        state.word24 = state.word27 & state.word28;
        state.word19 = state.word29 | state.word24;
        state.word19 = state.word23 ^ state.word19;
        state.word30 = state.word19 ^ state.word30;
        state.word23 = state.word29 | state.word24;
        state.word23 = state.word24 ^ state.word23;
        state.word22 = state.word24 & ~state.word29;
        state.word20 = state.word29 | state.word24;
        state.word20 = state.word31 & state.word20;
        // word18 starts from the same and-not as word22 above. XOR with word24 reduces it to
        // word24 & word29, because (a & ~b) ^ a equals a & b. The final step keeps only lanes
        // where word31 is 0.
        state.word18 = state.word24 & ~state.word29;
        state.word18 = state.word24 ^ state.word18;
        state.word18 = state.word31 & ~state.word18;
        state.word24 = state.word32 & ~state.word27;
        state.word33 = state.word24 ^ state.word33;
        state.word33 = state.word34 | state.word33;
        // Because word35 & ~word24 and word24 never share a set bit, the XOR here acts as OR.
        // word16 ends as (word35 | word24) & ~word34.
        state.word16 = state.word35 & ~state.word24;
        state.word16 = state.word24 ^ state.word16;
        state.word16 = state.word16 & ~state.word34;
        state.word14 = state.word35 & ~state.word24;
        state.word14 = state.word27 ^ state.word14;
        state.word33 = state.word14 ^ state.word33;
        state.word14 = state.word35 & ~state.word24;
        // With word24 = word32 & ~word27 from above, word27 | word24 simplifies to word27 |
        // word32. word2, whose earlier value was read at the top of the method, is overwritten
        // with this value masked by ~word34.
        state.word12 = state.word27 | state.word24;
        state.word2 = state.word12 & ~state.word34;
        state.word36 = state.word12 ^ state.word36;
        state.word10 = state.word12 ^ state.word35;
        state.word12 = state.word35 & state.word12;
        state.word12 = state.word24 ^ state.word12;
        state.word11 = state.word12 & ~state.word34;
        state.word9 = state.word35 & ~state.word27;
        state.word6 = state.word34 | state.word9;
        state.word6 = state.word10 ^ state.word6;
        state.word6 = state.word37 | state.word6;
        // word10 = word27 ^ word28 seeds a group of terms built from word29, word31 and word40
        // (word38, word39, word25, word26, word23). Each one either keeps or clears lanes based on
        // word31 and word40.
        state.word10 = state.word27 ^ state.word28;
        state.word38 = state.word10 & ~state.word29;
        state.word38 = state.word27 ^ state.word38;
        state.word39 = state.word31 & ~state.word10;
        state.word39 = state.word26 ^ state.word39;
        state.word39 = state.word40 & ~state.word39;
        state.word25 = state.word10 ^ state.word25;
        state.word25 = state.word31 & ~state.word25;
        state.word25 = state.word38 ^ state.word25;
        state.word38 = state.word10 & ~state.word29;
        state.word38 = state.word28 ^ state.word38;
        state.word26 = state.word31 & ~state.word38;
        state.word26 = state.word27 ^ state.word26;
        state.word26 = state.word40 & state.word26;
        state.word26 = state.word30 ^ state.word26;
        state.word38 = state.word31 & ~state.word38;
        state.word38 = state.word23 ^ state.word38;
        state.word38 = state.word40 & ~state.word38;
        state.word23 = state.word31 & ~state.word10;
        state.word23 = state.word19 ^ state.word23;
        state.word23 = state.word40 & state.word23;
        state.word23 = state.word25 ^ state.word23;
        state.word25 = state.word34 | state.word23;
        state.word23 = state.word23 & state.word34;
        state.word22 = state.word10 ^ state.word22;
        state.word18 = state.word22 ^ state.word18;
        state.word39 = state.word18 ^ state.word39;
        state.word18 = state.word34 | state.word39;
        state.word18 = state.word26 ^ state.word18;
        // word41 absorbs the combined term, and word18 is immediately rebuilt from the updated
        // word41 and word42, so these two lines cannot swap.
        state.word41 = state.word18 ^ state.word41;
        state.word18 = state.word42 ^ state.word41;
        state.word39 = state.word34 & state.word39;
        state.word39 = state.word26 ^ state.word39;
        state.word43 = state.word39 ^ state.word43;
        state.word44 = state.word43 & state.word44;
        state.word44 = state.word45 ^ state.word44;
        state.word46 = state.word44 ^ state.word46;
        state.word44 = state.word43 ^ state.word47;
        state.word45 = state.word47 & state.word43;
        state.word48 = state.word43 & ~state.word48;
        state.word48 = state.word49 ^ state.word48;
        state.word40 = state.word48 ^ state.word40;
        state.word48 = state.word47 & ~state.word43;
        state.word49 = state.word47 & ~state.word43;
        state.word50 = state.word43 & ~state.word50;
        state.word50 = state.word51 ^ state.word50;
        state.word52 = state.word50 ^ state.word52;
        state.word50 = state.word47 & state.word43;
        state.word53 = state.word53 & ~state.word43;
        state.word53 = state.word51 ^ state.word53;
        state.word53 = state.word53 ^ state.word32;
        state.word20 = state.word22 ^ state.word20;
        state.word38 = state.word20 ^ state.word38;
        state.word25 = state.word38 ^ state.word25;
        state.word54 = state.word25 ^ state.word54;
        // Three parallel updates are gated by word54. word15 and word13 use plain AND and word17
        // uses and-not, then each is offset and folded into word56, word57 and word59
        // respectively.
        state.word15 = state.word54 & state.word15;
        state.word15 = state.word55 ^ state.word15;
        state.word56 = state.word15 ^ state.word56;
        state.word13 = state.word54 & state.word13;
        state.word13 = state.word21 ^ state.word13;
        state.word57 = state.word13 ^ state.word57;
        state.word17 = state.word54 & ~state.word17;
        state.word17 = state.word58 ^ state.word17;
        state.word59 = state.word17 ^ state.word59;
        state.word17 = state.word59 & state.word52;
        state.word58 = state.word59 & state.word52;
        state.word13 = state.word59 & state.word52;
        state.word21 = state.word59 & state.word52;
        state.word3 = state.word54 & ~state.word3;
        state.word3 = state.word0 ^ state.word3;
        state.word28 = state.word3 ^ state.word28;
        state.word3 = state.word40 | state.word28;
        state.word23 = state.word38 ^ state.word23;
        // word60 absorbs the mix from word23 and word38, then gates the next block. Each of
        // word61, word63, word67, word70, word74, word64 and word78 is built by ANDing word60 with
        // a field or its complement, XORing another field, and then ORing or ANDing with word65.
        // In a lane where word60 is 0, each AND with word60 yields 0, so only the XOR partner
        // passes through.
        state.word60 = state.word23 ^ state.word60;
        state.word61 = state.word61 & state.word60;
        state.word61 = state.word62 ^ state.word61;
        state.word63 = state.word63 & state.word60;
        state.word63 = state.word64 ^ state.word63;
        state.word63 = state.word63 & ~state.word65;
        state.word63 = state.word61 ^ state.word63;
        state.word61 = state.word60 & ~state.word66;
        state.word61 = state.word67 ^ state.word61;
        state.word61 = state.word61 | state.word65;
        state.word67 = state.word60 & ~state.word68;
        state.word67 = state.word69 ^ state.word67;
        state.word67 = state.word67 | state.word65;
        state.word70 = state.word60 & ~state.word70;
        state.word70 = state.word68 ^ state.word70;
        state.word70 = state.word65 & state.word70;
        state.word71 = state.word71 & state.word60;
        state.word71 = state.word72 ^ state.word71;
        state.word62 = state.word60 | state.word62;
        state.word62 = state.word66 ^ state.word62;
        state.word61 = state.word62 ^ state.word61;
        state.word70 = state.word62 ^ state.word70;
        state.word73 = state.word73 ^ state.word60;
        state.word67 = state.word73 ^ state.word67;
        state.word74 = state.word60 & state.word74;
        state.word74 = state.word64 ^ state.word74;
        state.word74 = state.word74 | state.word65;
        state.word74 = state.word71 ^ state.word74;
        state.word71 = state.word69 & ~state.word60;
        state.word71 = state.word65 | state.word71;
        state.word64 = state.word60 & ~state.word64;
        state.word64 = state.word75 ^ state.word64;
        state.word71 = state.word64 ^ state.word71;
        state.word64 = state.word60 & ~state.word76;
        state.word64 = state.word77 ^ state.word64;
        state.word64 = state.word64 & ~state.word65;
        state.word69 = state.word69 ^ state.word60;
        state.word64 = state.word69 ^ state.word64;
        state.word78 = state.word60 & ~state.word78;
        state.word78 = state.word79 ^ state.word78;
        state.word78 = state.word65 | state.word78;
        state.word80 = state.word60 & state.word80;
        state.word80 = state.word81 ^ state.word80;
        state.word78 = state.word80 ^ state.word78;
        state.word80 = state.word35 & ~state.word27;
        state.word81 = state.word35 & ~state.word27;
        state.word81 = state.word24 ^ state.word81;
        state.word81 = state.word81 & ~state.word34;
        // word79 = word32 | word27 feeds three copies of word35 & ~word79. The copy in word24 is
        // then XORed with the disjoint word79, giving word35 | word32 | word27.
        state.word79 = state.word32 | state.word27;
        state.word69 = state.word35 & ~state.word79;
        state.word77 = state.word35 & ~state.word79;
        state.word77 = state.word24 ^ state.word77;
        state.word24 = state.word35 & ~state.word79;
        state.word24 = state.word79 ^ state.word24;
        state.word79 = state.word32 & state.word27;
        state.word75 = state.word27 & ~state.word32;
        state.word81 = state.word75 ^ state.word81;
        state.word81 = state.word37 | state.word81;
        state.word81 = state.word33 ^ state.word81;
        state.word33 = state.word35 & ~state.word75;
        state.word33 = state.word75 ^ state.word33;
        state.word33 = state.word34 & ~state.word33;
        state.word33 = state.word9 ^ state.word33;
        state.word33 = state.word37 | state.word33;
        state.word9 = state.word27 & ~state.word75;
        state.word73 = state.word34 | state.word9;
        state.word82 = state.word9 ^ state.word82;
        state.word6 = state.word82 ^ state.word6;
        state.word82 = state.word35 & state.word75;
        state.word82 = state.word75 ^ state.word82;
        state.word62 = state.word82 & state.word34;
        state.word62 = state.word9 ^ state.word62;
        state.word62 = state.word37 | state.word62;
        state.word2 = state.word82 ^ state.word2;
        state.word2 = state.word37 | state.word2;
        state.word9 = state.word34 | state.word82;
        state.word9 = state.word12 ^ state.word9;
        state.word62 = state.word9 ^ state.word62;
        state.word73 = state.word82 ^ state.word73;
        state.word73 = state.word73 & ~state.word37;
        // This word82 = word32 ^ word27 is the value the final line of the method reads, because
        // word82 is not reassigned after this point.
        state.word82 = state.word32 ^ state.word27;
        state.word14 = state.word82 ^ state.word14;
        state.word14 = state.word14 & ~state.word34;
        state.word14 = state.word24 ^ state.word14;
        state.word73 = state.word14 ^ state.word73;
        state.word73 = state.word83 & ~state.word73;
        state.word73 = state.word62 ^ state.word73;
        // word84 absorbs the result of the word73 chain. Lines up to 423 then combine word84 with
        // word1, word86, word54, word85 and word65 to update word87, word88, word89, word90,
        // word91 and word100.
        state.word84 = state.word73 ^ state.word84;
        state.word73 = state.word1 & state.word84;
        state.word73 = state.word73 & ~state.word54;
        state.word73 = state.word85 | state.word73;
        state.word62 = state.word86 ^ state.word84;
        state.word14 = state.word1 & state.word62;
        state.word24 = state.word62 ^ state.word1;
        state.word9 = state.word86 & ~state.word84;
        state.word12 = state.word1 & state.word9;
        state.word12 = state.word86 ^ state.word12;
        state.word66 = state.word12 | state.word54;
        state.word66 = state.word86 ^ state.word66;
        state.word66 = state.word85 | state.word66;
        state.word68 = state.word1 & state.word9;
        state.word23 = state.word54 & ~state.word68;
        state.word23 = state.word86 ^ state.word23;
        state.word38 = state.word54 & ~state.word68;
        state.word38 = state.word62 ^ state.word38;
        state.word68 = state.word54 & state.word68;
        state.word68 = state.word1 ^ state.word68;
        state.word68 = state.word68 & ~state.word85;
        state.word68 = state.word38 ^ state.word68;
        state.word38 = state.word1 & ~state.word9;
        state.word38 = state.word84 ^ state.word38;
        // word1 & ~word84 and word84 share no set bits, so the XOR gives word84 | word1. word15
        // then uses that value gated by ~word54, and word0 keeps the same gated value.
        state.word0 = state.word1 & ~state.word84;
        state.word0 = state.word84 ^ state.word0;
        state.word15 = state.word0 & ~state.word54;
        state.word15 = state.word1 ^ state.word15;
        state.word15 = state.word85 | state.word15;
        state.word0 = state.word0 & ~state.word54;
        state.word67 = state.word84 & ~state.word67;
        state.word67 = state.word70 ^ state.word67;
        // word29, read as an input in the earlier block, now absorbs word67, and later reads see
        // the new value. From it, word55 = word29 & ~(word57 & word29) reduces to word29 &
        // ~word57, equal to word25. Likewise, word22 = (word57 | word29) & ~word29 reduces to
        // word57 & ~word29, equal to word51.
        state.word29 = state.word67 ^ state.word29;
        state.word67 = state.word57 ^ state.word29;
        state.word70 = state.word57 & state.word29;
        state.word55 = state.word29 & ~state.word70;
        state.word25 = state.word29 & ~state.word57;
        state.word20 = state.word57 | state.word29;
        state.word22 = state.word20 & ~state.word29;
        state.word51 = state.word57 & ~state.word29;
        state.word74 = state.word84 & ~state.word74;
        state.word74 = state.word61 ^ state.word74;
        state.word87 = state.word74 ^ state.word87;
        state.word74 = state.word84 & state.word86;
        state.word74 = state.word1 & state.word74;
        state.word74 = state.word9 ^ state.word74;
        state.word74 = state.word54 & state.word74;
        state.word61 = state.word86 | state.word84;
        state.word39 = state.word1 & ~state.word61;
        state.word39 = state.word9 ^ state.word39;
        state.word39 = state.word39 & ~state.word54;
        state.word9 = state.word61 ^ state.word1;
        state.word74 = state.word9 ^ state.word74;
        state.word66 = state.word74 ^ state.word66;
        state.word14 = state.word61 ^ state.word14;
        state.word14 = state.word14 | state.word54;
        state.word14 = state.word12 ^ state.word14;
        state.word63 = state.word84 & ~state.word63;
        state.word63 = state.word78 ^ state.word63;
        state.word88 = state.word63 ^ state.word88;
        state.word63 = state.word1 & ~state.word84;
        state.word63 = state.word54 & ~state.word63;
        state.word78 = state.word1 & state.word84;
        state.word78 = state.word62 ^ state.word78;
        state.word78 = state.word78 | state.word54;
        state.word78 = state.word86 ^ state.word78;
        state.word78 = state.word78 & ~state.word85;
        state.word78 = state.word14 ^ state.word78;
        state.word78 = state.word65 & ~state.word78;
        state.word78 = state.word66 ^ state.word78;
        state.word89 = state.word78 ^ state.word89;
        state.word64 = state.word84 & ~state.word64;
        state.word64 = state.word71 ^ state.word64;
        state.word90 = state.word64 ^ state.word90;
        // word64 = word84 & ~word86, so word71 on the next line is word84 & ~(word84 & ~word86),
        // which simplifies to word84 & word86.
        state.word64 = state.word84 & ~state.word86;
        state.word71 = state.word84 & ~state.word64;
        state.word71 = state.word54 & ~state.word71;
        state.word71 = state.word85 | state.word71;
        state.word71 = state.word23 ^ state.word71;
        state.word71 = state.word65 & ~state.word71;
        state.word0 = state.word64 ^ state.word0;
        state.word0 = state.word85 | state.word0;
        state.word0 = state.word39 ^ state.word0;
        state.word0 = state.word65 & state.word0;
        state.word0 = state.word68 ^ state.word0;
        state.word91 = state.word0 ^ state.word91;
        state.word0 = state.word91 & state.word52;
        state.word68 = state.word59 & state.word0;
        state.word68 = state.word91 ^ state.word68;
        state.word68 = state.word87 & ~state.word68;
        state.word39 = state.word59 & state.word0;
        state.word23 = state.word59 & ~state.word91;
        state.word23 = state.word52 ^ state.word23;
        state.word23 = state.word23 | state.word87;
        // word66 = word57 & ~(word91 & word57) simplifies to word57 & ~word91.
        state.word78 = state.word91 & state.word57;
        state.word66 = state.word57 & ~state.word78;
        state.word21 = state.word91 ^ state.word21;
        state.word14 = state.word59 & ~state.word91;
        state.word62 = state.word91 & ~state.word57;
        state.word74 = state.word52 ^ state.word91;
        state.word9 = state.word59 & ~state.word74;
        state.word9 = state.word52 ^ state.word9;
        state.word9 = state.word87 & state.word9;
        state.word9 = state.word91 ^ state.word9;
        state.word26 = state.word59 & ~state.word74;
        state.word26 = state.word0 ^ state.word26;
        state.word26 = state.word26 & ~state.word87;
        state.word10 = state.word59 & state.word74;
        state.word19 = state.word59 & state.word74;
        state.word58 = state.word74 ^ state.word58;
        state.word58 = state.word58 & ~state.word87;
        state.word30 = state.word59 & ~state.word74;
        state.word92 = state.word91 & state.word90;
        state.word93 = state.word52 | state.word91;
        state.word14 = state.word93 ^ state.word14;
        state.word94 = state.word14 | state.word87;
        state.word94 = state.word19 ^ state.word94;
        state.word68 = state.word14 ^ state.word68;
        state.word93 = state.word59 & ~state.word93;
        state.word93 = state.word0 ^ state.word93;
        state.word58 = state.word93 ^ state.word58;
        state.word93 = state.word87 & state.word93;
        state.word0 = state.word57 & ~state.word91;
        state.word14 = state.word52 & ~state.word91;
        state.word10 = state.word14 ^ state.word10;
        state.word23 = state.word10 ^ state.word23;
        state.word10 = state.word14 | state.word87;
        state.word95 = state.word59 & ~state.word14;
        state.word13 = state.word14 ^ state.word13;
        state.word96 = state.word13 & ~state.word87;
        state.word96 = state.word21 ^ state.word96;
        state.word13 = state.word13 & ~state.word87;
        state.word13 = state.word52 ^ state.word13;
        state.word14 = state.word14 | state.word91;
        state.word97 = state.word59 & state.word14;
        state.word97 = state.word97 & ~state.word87;
        state.word30 = state.word14 ^ state.word30;
        state.word30 = state.word87 & state.word30;
        state.word30 = state.word19 ^ state.word30;
        state.word19 = state.word59 & state.word14;
        state.word19 = state.word14 ^ state.word19;
        state.word19 = state.word19 & ~state.word87;
        state.word19 = state.word21 ^ state.word19;
        // word14 = (word91 | word57) & ~word57 simplifies to word91 & ~word57.
        state.word21 = state.word91 | state.word57;
        state.word14 = state.word21 & ~state.word57;
        state.word98 = state.word90 | state.word14;
        state.word99 = state.word91 & ~state.word52;
        state.word39 = state.word99 ^ state.word39;
        state.word93 = state.word39 ^ state.word93;
        state.word39 = state.word39 & ~state.word87;
        state.word39 = state.word91 ^ state.word39;
        state.word95 = state.word99 ^ state.word95;
        state.word10 = state.word95 ^ state.word10;
        state.word95 = state.word59 & state.word99;
        state.word95 = state.word74 ^ state.word95;
        state.word97 = state.word95 ^ state.word97;
        state.word17 = state.word99 ^ state.word17;
        state.word95 = state.word17 & ~state.word87;
        state.word95 = state.word99 ^ state.word95;
        state.word17 = state.word17 & ~state.word87;
        state.word17 = state.word59 ^ state.word17;
        state.word99 = state.word91 ^ state.word57;
        state.word74 = state.word1 & state.word64;
        state.word63 = state.word74 ^ state.word63;
        state.word63 = state.word63 & ~state.word85;
        state.word74 = state.word54 & ~state.word64;
        state.word74 = state.word24 ^ state.word74;
        state.word63 = state.word74 ^ state.word63;
        state.word71 = state.word63 ^ state.word71;
        state.word71 = state.word71 ^ state.word35;
        state.word64 = state.word1 & ~state.word64;
        state.word64 = state.word61 ^ state.word64;
        state.word61 = state.word54 & ~state.word64;
        state.word61 = state.word38 ^ state.word61;
        state.word15 = state.word61 ^ state.word15;
        state.word15 = state.word65 & ~state.word15;
        state.word64 = state.word54 & state.word64;
        state.word64 = state.word12 ^ state.word64;
        state.word73 = state.word64 ^ state.word73;
        state.word15 = state.word73 ^ state.word15;
        state.word100 = state.word15 ^ state.word100;
        state.word15 = state.word57 & state.word100;
        state.word73 = state.word57 & state.word100;
        state.word22 = state.word100 & ~state.word22;
        state.word69 = state.word82 ^ state.word69;
        state.word11 = state.word69 ^ state.word11;
        state.word80 = state.word82 ^ state.word80;
        state.word16 = state.word80 ^ state.word16;
        state.word33 = state.word16 ^ state.word33;
        state.word16 = state.word35 & ~state.word82;
        state.word16 = state.word32 ^ state.word16;
        state.word16 = state.word16 & ~state.word37;
        state.word16 = state.word77 ^ state.word16;
        state.word16 = state.word83 & ~state.word16;
        state.word16 = state.word33 ^ state.word16;
        state.word101 = state.word16 ^ state.word101;
        // word16 = (word7 | word101) & ~word7 simplifies to word101 & ~word7. word77, word32 and
        // word80 then take word102 | word16, the same value word33 has before its XOR with word7.
        // Trace: word7=0, word101=1 sets word16 to 1, so all four are 1 whatever word102 holds.
        state.word16 = state.word7 | state.word101;
        state.word16 = state.word16 & ~state.word7;
        state.word33 = state.word102 | state.word16;
        state.word33 = state.word7 ^ state.word33;
        state.word77 = state.word102 | state.word16;
        state.word32 = state.word102 | state.word16;
        state.word80 = state.word102 | state.word16;
        state.word69 = state.word7 & ~state.word101;
        state.word69 = state.word69 & ~state.word102;
        state.word69 = state.word16 ^ state.word69;
        state.word69 = state.word103 & ~state.word69;
        // word16 becomes word101 & word7, so word64 on the next line is word7 & ~word101.
        state.word16 = state.word101 & state.word7;
        state.word64 = state.word7 & ~state.word16;
        state.word12 = state.word102 | state.word64;
        state.word12 = state.word16 ^ state.word12;
        state.word16 = state.word101 & ~state.word7;
        state.word77 = state.word16 ^ state.word77;
        state.word77 = state.word103 & ~state.word77;
        state.word61 = state.word16 & ~state.word102;
        state.word61 = state.word103 & ~state.word61;
        state.word16 = state.word16 & ~state.word102;
        state.word16 = state.word64 ^ state.word16;
        state.word77 = state.word16 ^ state.word77;
        state.word61 = state.word16 ^ state.word61;
        state.word16 = state.word103 & state.word101;
        state.word64 = state.word101 ^ state.word7;
        state.word32 = state.word64 ^ state.word32;
        state.word16 = state.word32 ^ state.word16;
        state.word32 = state.word103 & state.word64;
        state.word32 = state.word33 ^ state.word32;
        state.word32 = state.word32 & state.word104;
        state.word33 = state.word102 | state.word64;
        state.word33 = state.word101 ^ state.word33;
        state.word69 = state.word33 ^ state.word69;
        state.word32 = state.word69 ^ state.word32;
        state.word69 = state.word5 & ~state.word32;
        state.word32 = state.word32 & ~state.word5;
        state.word33 = state.word102 | state.word64;
        state.word33 = state.word7 ^ state.word33;
        state.word38 = state.word103 & ~state.word33;
        state.word38 = state.word80 ^ state.word38;
        state.word38 = state.word104 & state.word38;
        state.word38 = state.word77 ^ state.word38;
        state.word69 = state.word38 ^ state.word69;
        // word105 absorbs word69, then selects between paired terms. Each of word95, word68,
        // word96, word13, word26, word94, word93 and word17 is ANDed with word105 or its
        // complement, then XORed with a partner. For word95: in a lane where word105 is 0 the
        // result is word39, and where word105 is 1 it is word95 ^ word39.
        state.word105 = state.word69 ^ state.word105;
        state.word95 = state.word105 & state.word95;
        state.word95 = state.word39 ^ state.word95;
        state.word68 = state.word105 & state.word68;
        state.word68 = state.word10 ^ state.word68;
        state.word96 = state.word105 & ~state.word96;
        state.word96 = state.word19 ^ state.word96;
        state.word13 = state.word105 & ~state.word13;
        state.word13 = state.word97 ^ state.word13;
        state.word26 = state.word105 & ~state.word26;
        state.word26 = state.word58 ^ state.word26;
        state.word94 = state.word105 & state.word94;
        state.word94 = state.word30 ^ state.word94;
        state.word93 = state.word105 & ~state.word93;
        state.word93 = state.word23 ^ state.word93;
        state.word17 = state.word105 & state.word17;
        state.word17 = state.word9 ^ state.word17;
        state.word32 = state.word38 ^ state.word32;
        state.word106 = state.word32 ^ state.word106;
        state.word33 = state.word103 & ~state.word33;
        state.word33 = state.word7 ^ state.word33;
        state.word33 = state.word104 & ~state.word33;
        state.word33 = state.word16 ^ state.word33;
        state.word64 = state.word103 & state.word64;
        state.word64 = state.word12 ^ state.word64;
        state.word64 = state.word104 & state.word64;
        state.word64 = state.word61 ^ state.word64;
        state.word61 = state.word5 & ~state.word64;
        state.word61 = state.word33 ^ state.word61;
        // word107 absorbs word61 and pairs with word46. (word107 & ~word46) ^ word46 gives word107
        // | word46, while (word107 & word46) ^ word46 gives word46 & ~word107, because the XOR
        // partner of a masked value acts as OR or as and-not.
        state.word107 = state.word61 ^ state.word107;
        state.word61 = state.word107 & ~state.word46;
        state.word61 = state.word46 ^ state.word61;
        state.word12 = state.word107 & state.word46;
        state.word16 = state.word107 & state.word46;
        state.word16 = state.word46 ^ state.word16;
        state.word32 = state.word16 & ~state.word89;
        state.word32 = state.word12 ^ state.word32;
        state.word16 = state.word16 & ~state.word89;
        state.word12 = state.word107 & ~state.word46;
        state.word64 = state.word64 & ~state.word5;
        state.word64 = state.word33 ^ state.word64;
        // After word64 absorbs word83, the next lines derive several terms from word64, word53 and
        // word88. word10 = word53 & ~(word53 & ~word64) reduces to word53 & word64, matching
        // word97.
        state.word64 = state.word64 ^ state.word83;
        state.word33 = state.word64 & ~state.word53;
        state.word38 = state.word33 | state.word53;
        state.word9 = state.word64 | state.word53;
        state.word23 = state.word88 | state.word9;
        state.word30 = state.word88 | state.word9;
        state.word58 = state.word64 ^ state.word53;
        state.word97 = state.word53 & state.word64;
        state.word19 = state.word53 & ~state.word64;
        state.word30 = state.word19 ^ state.word30;
        state.word10 = state.word53 & ~state.word19;
        state.word39 = state.word35 & state.word82;
        state.word39 = state.word79 ^ state.word39;
        state.word108 = state.word39 ^ state.word108;
        state.word108 = state.word108 & ~state.word37;
        state.word108 = state.word11 ^ state.word108;
        state.word108 = state.word83 & state.word108;
        state.word108 = state.word81 ^ state.word108;
        state.word109 = state.word108 ^ state.word109;
        state.word108 = state.word110 ^ state.word109;
        state.word81 = state.word102 | state.word109;
        // word11, word39 and word112 each combine word109 with another field, are offset, and are
        // then ORed with word113. word116 takes the same OR step before its XOR with word108. In
        // lanes where word113 is 1, each OR forces its term to 1 at that step.
        state.word11 = state.word109 & ~state.word111;
        state.word11 = state.word112 ^ state.word11;
        state.word11 = state.word113 | state.word11;
        state.word39 = state.word114 & ~state.word109;
        state.word39 = state.word115 ^ state.word39;
        state.word39 = state.word113 | state.word39;
        state.word116 = state.word109 & ~state.word116;
        state.word116 = state.word117 ^ state.word116;
        state.word11 = state.word116 ^ state.word11;
        state.word116 = state.word109 & state.word118;
        state.word116 = state.word119 ^ state.word116;
        state.word116 = state.word113 | state.word116;
        state.word116 = state.word108 ^ state.word116;
        state.word112 = state.word109 & ~state.word112;
        state.word112 = state.word111 ^ state.word112;
        state.word112 = state.word113 | state.word112;
        state.word111 = state.word109 & state.word114;
        state.word111 = state.word114 ^ state.word111;
        // (word111 & ~word113) ^ word111 reduces to word111 & word113, which is then widened by
        // word47.
        state.word108 = state.word111 & ~state.word113;
        state.word108 = state.word111 ^ state.word108;
        state.word108 = state.word108 | state.word47;
        state.word111 = state.word109 & ~state.word42;
        state.word119 = state.word41 & state.word111;
        state.word117 = state.word111 ^ state.word41;
        state.word117 = state.word117 & state.word102;
        state.word117 = state.word117 & ~state.word115;
        state.word79 = state.word111 & state.word102;
        state.word120 = state.word109 & ~state.word120;
        state.word120 = state.word121 ^ state.word120;
        state.word122 = state.word120 ^ state.word122;
        state.word108 = state.word122 ^ state.word108;
        state.word123 = state.word108 ^ state.word123;
        state.word108 = state.word46 ^ state.word123;
        state.word122 = state.word108 ^ state.word107;
        state.word122 = state.word122 | state.word89;
        state.word120 = state.word107 & ~state.word108;
        state.word121 = state.word107 & ~state.word108;
        state.word121 = state.word108 ^ state.word121;
        state.word121 = state.word121 | state.word89;
        state.word69 = state.word123 & ~state.word46;
        state.word12 = state.word69 ^ state.word12;
        state.word12 = state.word89 & state.word12;
        state.word12 = state.word61 ^ state.word12;
        state.word77 = state.word123 & ~state.word69;
        state.word77 = state.word107 & ~state.word77;
        state.word77 = state.word69 ^ state.word77;
        state.word77 = state.word77 | state.word89;
        state.word80 = state.word107 & state.word69;
        state.word80 = state.word80 & ~state.word89;
        state.word63 = state.word69 & ~state.word89;
        state.word63 = state.word107 ^ state.word63;
        state.word74 = state.word69 ^ state.word107;
        state.word24 = state.word74 | state.word89;
        state.word24 = state.word61 ^ state.word24;
        state.word61 = state.word107 & ~state.word69;
        state.word61 = state.word108 ^ state.word61;
        state.word108 = state.word61 | state.word89;
        state.word61 = state.word61 ^ state.word89;
        state.word124 = state.word46 & ~state.word123;
        state.word120 = state.word124 ^ state.word120;
        state.word16 = state.word120 ^ state.word16;
        state.word120 = state.word123 | state.word124;
        state.word125 = state.word107 & state.word120;
        state.word125 = state.word124 ^ state.word125;
        state.word126 = state.word89 & state.word120;
        state.word126 = state.word74 ^ state.word126;
        state.word74 = state.word107 & state.word120;
        state.word74 = state.word69 ^ state.word74;
        state.word74 = state.word74 ^ state.word89;
        state.word127 = state.word107 & state.word120;
        state.word127 = state.word123 ^ state.word127;
        state.word127 = state.word127 | state.word89;
        state.word124 = state.word107 & state.word124;
        state.word124 = state.word69 ^ state.word124;
        state.word127 = state.word124 ^ state.word127;
        state.word124 = state.word107 & state.word123;
        state.word77 = state.word124 ^ state.word77;
        state.word124 = state.word107 & state.word123;
        state.word69 = state.word46 & state.word123;
        state.word124 = state.word69 ^ state.word124;
        state.word121 = state.word124 ^ state.word121;
        state.word69 = state.word69 ^ state.word107;
        state.word108 = state.word69 ^ state.word108;
        state.word69 = state.word123 | state.word46;
        state.word69 = state.word107 & ~state.word69;
        state.word69 = state.word120 ^ state.word69;
        state.word69 = state.word69 & ~state.word89;
        state.word69 = state.word125 ^ state.word69;
        state.word128 = state.word109 & ~state.word128;
        state.word128 = state.word129 ^ state.word128;
        state.word128 = state.word128 & ~state.word113;
        state.word129 = state.word42 ^ state.word109;
        state.word79 = state.word129 ^ state.word79;
        state.word79 = state.word115 | state.word79;
        state.word125 = state.word41 & state.word109;
        state.word120 = state.word42 & state.word109;
        state.word125 = state.word120 ^ state.word125;
        state.word125 = state.word102 | state.word125;
        state.word124 = state.word41 & ~state.word120;
        state.word124 = state.word120 ^ state.word124;
        state.word124 = state.word124 & ~state.word115;
        state.word130 = state.word41 & ~state.word120;
        state.word130 = state.word111 ^ state.word130;
        state.word130 = state.word130 & ~state.word102;
        state.word131 = state.word41 & ~state.word120;
        state.word131 = state.word109 ^ state.word131;
        state.word130 = state.word131 ^ state.word130;
        state.word117 = state.word130 ^ state.word117;
        state.word117 = state.word103 | state.word117;
        state.word130 = state.word41 & state.word120;
        state.word130 = state.word111 ^ state.word130;
        state.word130 = state.word130 & ~state.word102;
        state.word131 = state.word109 & ~state.word120;
        state.word131 = state.word41 & ~state.word131;
        state.word132 = state.word41 & state.word120;
        state.word132 = state.word102 | state.word132;
        state.word132 = state.word129 ^ state.word132;
        state.word124 = state.word132 ^ state.word124;
        state.word117 = state.word124 ^ state.word117;
        // word133 absorbs the word117 chain. Lines up to 746 gate many terms by word133 and
        // combine them with word88, word56, word53 and word64, folding into word118, word85,
        // word16 and word24.
        state.word133 = state.word117 ^ state.word133;
        state.word38 = state.word133 & state.word38;
        state.word38 = state.word19 ^ state.word38;
        state.word38 = state.word88 | state.word38;
        state.word117 = state.word133 & ~state.word19;
        state.word117 = state.word19 ^ state.word117;
        state.word124 = state.word88 | state.word117;
        state.word132 = state.word133 & ~state.word19;
        state.word129 = state.word133 & state.word19;
        state.word129 = state.word53 ^ state.word129;
        state.word77 = state.word133 & state.word77;
        state.word77 = state.word108 ^ state.word77;
        state.word108 = state.word133 & state.word64;
        state.word108 = state.word58 ^ state.word108;
        state.word134 = state.word88 | state.word108;
        state.word135 = state.word88 | state.word108;
        state.word136 = state.word133 & state.word58;
        state.word23 = state.word136 ^ state.word23;
        state.word136 = state.word133 & state.word33;
        state.word137 = state.word133 & state.word64;
        state.word137 = state.word137 & ~state.word88;
        state.word137 = state.word129 ^ state.word137;
        state.word122 = state.word133 & ~state.word122;
        state.word122 = state.word63 ^ state.word122;
        state.word122 = state.word56 & state.word122;
        state.word33 = state.word33 ^ state.word133;
        state.word33 = state.word88 | state.word33;
        state.word33 = state.word117 ^ state.word33;
        state.word117 = state.word133 & state.word19;
        state.word117 = state.word19 ^ state.word117;
        state.word117 = state.word117 & ~state.word88;
        state.word63 = state.word88 & ~state.word133;
        state.word19 = state.word133 & state.word19;
        state.word19 = state.word64 ^ state.word19;
        state.word19 = state.word88 | state.word19;
        state.word129 = state.word133 & ~state.word64;
        state.word129 = state.word53 ^ state.word129;
        state.word138 = state.word129 & state.word88;
        state.word138 = state.word108 ^ state.word138;
        state.word135 = state.word129 ^ state.word135;
        state.word97 = state.word133 & state.word97;
        state.word97 = state.word9 ^ state.word97;
        state.word134 = state.word97 ^ state.word134;
        state.word97 = state.word133 & ~state.word53;
        state.word97 = state.word64 ^ state.word97;
        state.word19 = state.word97 ^ state.word19;
        state.word127 = state.word133 & ~state.word127;
        state.word127 = state.word69 ^ state.word127;
        state.word97 = state.word133 & ~state.word64;
        state.word97 = state.word9 ^ state.word97;
        state.word80 = state.word133 & ~state.word80;
        state.word80 = state.word61 ^ state.word80;
        state.word122 = state.word80 ^ state.word122;
        state.word118 = state.word122 ^ state.word118;
        state.word122 = state.word133 & ~state.word58;
        state.word122 = state.word10 ^ state.word122;
        state.word122 = state.word88 | state.word122;
        state.word122 = state.word97 ^ state.word122;
        state.word97 = state.word133 & state.word64;
        state.word97 = state.word64 ^ state.word97;
        state.word124 = state.word97 ^ state.word124;
        state.word74 = state.word74 | state.word133;
        state.word74 = state.word69 ^ state.word74;
        state.word121 = state.word133 & ~state.word121;
        state.word121 = state.word12 ^ state.word121;
        state.word121 = state.word121 & state.word56;
        state.word121 = state.word77 ^ state.word121;
        state.word85 = state.word121 ^ state.word85;
        state.word16 = state.word133 & state.word16;
        state.word16 = state.word32 ^ state.word16;
        state.word16 = state.word56 & ~state.word16;
        state.word16 = state.word127 ^ state.word16;
        // After XOR with word139, word127 stores the bitwise complement of word16; word74 does the
        // same for word24 a few lines below.
        state.word16 = state.word16 ^ state.word139;
        state.word127 = ~state.word16;
        state.word24 = state.word133 & ~state.word24;
        state.word24 = state.word126 ^ state.word24;
        state.word24 = state.word56 & ~state.word24;
        state.word24 = state.word74 ^ state.word24;
        state.word24 = state.word24 ^ state.word102;
        state.word74 = ~state.word24;
        state.word58 = state.word58 ^ state.word133;
        state.word38 = state.word58 ^ state.word38;
        state.word140 = state.word109 & state.word140;
        state.word140 = state.word115 ^ state.word140;
        state.word112 = state.word140 ^ state.word112;
        state.word112 = state.word47 | state.word112;
        // word41 & word109 XOR word109 reduces to word109 & ~word41, which is then masked by
        // ~word102 and offset by word42.
        state.word140 = state.word41 & state.word109;
        state.word140 = state.word109 ^ state.word140;
        state.word140 = state.word140 & ~state.word102;
        state.word140 = state.word42 ^ state.word140;
        state.word140 = state.word115 | state.word140;
        state.word58 = state.word41 & ~state.word109;
        state.word58 = state.word58 & ~state.word102;
        state.word110 = state.word109 & ~state.word110;
        state.word110 = state.word141 ^ state.word110;
        state.word39 = state.word110 ^ state.word39;
        state.word112 = state.word39 ^ state.word112;
        // word37, read as an input throughout the earlier blocks, absorbs word112 here. Later
        // reads, including those that update word27 and the lines after, see the updated value.
        state.word37 = state.word112 ^ state.word37;
        state.word112 = state.word37 & ~state.word71;
        state.word39 = state.word37 & ~state.word71;
        state.word142 = state.word109 & ~state.word142;
        state.word142 = state.word114 ^ state.word142;
        state.word142 = state.word142 & ~state.word113;
        state.word143 = state.word109 & ~state.word143;
        state.word143 = state.word144 ^ state.word143;
        state.word128 = state.word143 ^ state.word128;
        state.word128 = state.word128 & ~state.word47;
        state.word128 = state.word11 ^ state.word128;
        // word145 absorbs word128 and gates four updates that fold into word5, word17, word146 and
        // word86. word13, word26 and word95 then hold the complements of the first three results.
        state.word145 = state.word128 ^ state.word145;
        state.word13 = state.word145 & ~state.word13;
        state.word13 = state.word93 ^ state.word13;
        state.word5 = state.word13 ^ state.word5;
        state.word13 = ~state.word5;
        state.word17 = state.word145 & state.word17;
        state.word17 = state.word26 ^ state.word17;
        state.word17 = state.word17 ^ state.word115;
        state.word26 = ~state.word17;
        state.word95 = state.word145 & ~state.word95;
        state.word95 = state.word94 ^ state.word95;
        state.word146 = state.word95 ^ state.word146;
        state.word95 = ~state.word146;
        state.word96 = state.word145 & state.word96;
        state.word96 = state.word68 ^ state.word96;
        state.word86 = state.word96 ^ state.word86;
        state.word96 = state.word109 ^ state.word41;
        state.word125 = state.word96 ^ state.word125;
        state.word96 = state.word42 | state.word109;
        state.word68 = state.word41 & ~state.word96;
        state.word68 = state.word120 ^ state.word68;
        state.word120 = state.word41 & state.word96;
        state.word120 = state.word96 ^ state.word120;
        state.word120 = state.word102 | state.word120;
        state.word120 = state.word68 ^ state.word120;
        state.word119 = state.word96 ^ state.word119;
        state.word119 = state.word119 & ~state.word115;
        state.word119 = state.word120 ^ state.word119;
        state.word120 = state.word41 & ~state.word96;
        state.word120 = state.word42 ^ state.word120;
        state.word120 = state.word120 & ~state.word102;
        state.word120 = state.word18 ^ state.word120;
        state.word79 = state.word120 ^ state.word79;
        state.word120 = state.word41 & ~state.word96;
        state.word120 = state.word111 ^ state.word120;
        state.word120 = state.word120 & state.word102;
        state.word120 = state.word42 ^ state.word120;
        state.word140 = state.word120 ^ state.word140;
        state.word140 = state.word140 | state.word103;
        state.word140 = state.word119 ^ state.word140;
        state.word27 = state.word140 ^ state.word27;
        state.word140 = state.word27 & ~state.word40;
        state.word119 = state.word27 & ~state.word71;
        // Since word119 = word27 & ~word71, word27 & ~word119 simplifies to word27 & word71.
        state.word120 = state.word27 & ~state.word119;
        state.word120 = state.word37 & ~state.word120;
        state.word39 = state.word119 ^ state.word39;
        state.word111 = state.word119 ^ state.word37;
        state.word18 = state.word37 & state.word119;
        state.word68 = state.word37 & state.word119;
        state.word94 = state.word27 & ~state.word40;
        state.word94 = state.word28 ^ state.word94;
        state.word93 = state.word27 & ~state.word28;
        state.word128 = state.word27 ^ state.word28;
        state.word11 = state.word40 | state.word128;
        state.word143 = state.word128 & ~state.word40;
        state.word144 = state.word40 | state.word128;
        state.word114 = state.word128 & ~state.word40;
        state.word110 = state.word37 & state.word27;
        state.word126 = state.word37 & ~state.word27;
        state.word32 = state.word40 | state.word27;
        state.word32 = state.word128 ^ state.word32;
        state.word128 = state.word28 | state.word27;
        state.word121 = state.word40 | state.word128;
        state.word128 = state.word128 & ~state.word28;
        state.word77 = state.word40 | state.word128;
        state.word121 = state.word128 ^ state.word121;
        state.word128 = state.word37 & state.word27;
        state.word12 = state.word37 & ~state.word27;
        state.word69 = state.word71 | state.word27;
        state.word97 = state.word69 ^ state.word37;
        state.word10 = state.word37 & ~state.word69;
        state.word10 = state.word71 ^ state.word10;
        state.word80 = state.word37 & ~state.word69;
        state.word112 = state.word69 ^ state.word112;
        state.word112 = state.word64 & ~state.word112;
        state.word69 = state.word37 & ~state.word27;
        state.word69 = state.word119 ^ state.word69;
        state.word61 = state.word27 & state.word28;
        state.word9 = state.word28 & ~state.word61;
        state.word11 = state.word9 ^ state.word11;
        state.word114 = state.word9 ^ state.word114;
        state.word129 = state.word40 | state.word9;
        state.word129 = state.word9 ^ state.word129;
        state.word3 = state.word61 ^ state.word3;
        state.word61 = state.word71 & ~state.word27;
        state.word9 = state.word37 & ~state.word61;
        state.word120 = state.word61 ^ state.word120;
        state.word128 = state.word61 ^ state.word128;
        state.word68 = state.word61 ^ state.word68;
        state.word108 = state.word61 | state.word27;
        state.word18 = state.word108 ^ state.word18;
        state.word9 = state.word108 ^ state.word9;
        state.word9 = state.word64 & state.word9;
        state.word108 = state.word37 & ~state.word61;
        state.word108 = state.word61 ^ state.word108;
        state.word147 = state.word37 & state.word61;
        state.word147 = state.word119 ^ state.word147;
        state.word12 = state.word61 ^ state.word12;
        state.word148 = state.word61 ^ state.word37;
        state.word149 = state.word37 & state.word27;
        state.word149 = state.word71 ^ state.word149;
        state.word150 = state.word71 ^ state.word27;
        state.word151 = state.word37 & state.word150;
        state.word151 = state.word71 ^ state.word151;
        state.word152 = state.word150 ^ state.word37;
        state.word126 = state.word150 ^ state.word126;
        state.word150 = state.word28 & ~state.word27;
        state.word140 = state.word150 ^ state.word140;
        state.word153 = state.word27 ^ state.word40;
        state.word96 = state.word96 & ~state.word109;
        state.word102 = state.word102 | state.word96;
        state.word102 = state.word131 ^ state.word102;
        state.word102 = state.word102 & ~state.word115;
        state.word131 = state.word41 & ~state.word109;
        state.word131 = state.word109 ^ state.word131;
        state.word130 = state.word131 ^ state.word130;
        state.word102 = state.word130 ^ state.word102;
        state.word102 = state.word102 & ~state.word103;
        state.word102 = state.word79 ^ state.word102;
        state.word154 = state.word102 ^ state.word154;
        // word102, word131 and word156 take the same value, word87 & ~word154, while word130 and
        // word155 both take word154 | word87. word157 becomes word87 & word154 after its XOR, is
        // masked by word123, and is finally cleared by word89.
        state.word102 = state.word87 & ~state.word154;
        state.word79 = state.word87 ^ state.word154;
        state.word130 = state.word154 | state.word87;
        state.word131 = state.word87 & ~state.word154;
        state.word155 = state.word154 | state.word87;
        state.word156 = state.word87 & ~state.word154;
        state.word157 = state.word87 & ~state.word154;
        state.word157 = state.word87 ^ state.word157;
        state.word157 = state.word157 & state.word123;
        state.word157 = state.word89 & ~state.word157;
        state.word158 = state.word109 & ~state.word158;
        state.word158 = state.word141 ^ state.word158;
        state.word142 = state.word158 ^ state.word142;
        state.word142 = state.word142 | state.word47;
        state.word142 = state.word116 ^ state.word142;
        // word31, read as an input in the early block, absorbs word142 here. Lines up to 1001
        // combine it with word29, word57, word100 and word106.
        state.word31 = state.word142 ^ state.word31;
        state.word142 = state.word20 & ~state.word31;
        state.word142 = state.word29 ^ state.word142;
        state.word142 = state.word100 | state.word142;
        // (word51 & ~word31) ^ word51 reduces to word51 & word31.
        state.word116 = state.word51 & ~state.word31;
        state.word116 = state.word51 ^ state.word116;
        state.word158 = state.word116 & ~state.word100;
        state.word93 = state.word93 & state.word31;
        state.word93 = state.word129 ^ state.word93;
        state.word93 = state.word29 & state.word93;
        state.word141 = state.word31 | state.word20;
        state.word141 = state.word57 ^ state.word141;
        state.word141 = state.word100 & ~state.word141;
        state.word143 = state.word31 & ~state.word143;
        state.word143 = state.word121 ^ state.word143;
        state.word121 = state.word25 & ~state.word31;
        state.word159 = state.word31 | state.word29;
        state.word159 = state.word29 ^ state.word159;
        state.word158 = state.word159 ^ state.word158;
        state.word15 = state.word159 ^ state.word15;
        state.word15 = state.word106 & ~state.word15;
        state.word15 = state.word158 ^ state.word15;
        state.word159 = state.word159 & ~state.word100;
        state.word158 = state.word31 | state.word57;
        state.word160 = state.word100 & ~state.word158;
        state.word160 = state.word25 ^ state.word160;
        state.word160 = state.word106 & state.word160;
        state.word161 = state.word100 & ~state.word158;
        state.word161 = state.word121 ^ state.word161;
        state.word160 = state.word161 ^ state.word160;
        state.word158 = state.word100 & ~state.word158;
        state.word158 = state.word29 ^ state.word158;
        state.word158 = state.word106 & ~state.word158;
        state.word55 = state.word31 | state.word55;
        state.word55 = state.word20 ^ state.word55;
        state.word22 = state.word55 ^ state.word22;
        state.word158 = state.word22 ^ state.word158;
        state.word22 = state.word67 ^ state.word31;
        state.word159 = state.word22 ^ state.word159;
        state.word11 = state.word11 & ~state.word31;
        state.word11 = state.word129 ^ state.word11;
        state.word11 = state.word29 & ~state.word11;
        state.word129 = state.word70 & ~state.word31;
        state.word129 = state.word51 ^ state.word129;
        state.word73 = state.word129 ^ state.word73;
        state.word73 = state.word106 & state.word73;
        state.word142 = state.word129 ^ state.word142;
        state.word70 = state.word70 & ~state.word31;
        state.word70 = state.word100 & ~state.word70;
        state.word70 = state.word22 ^ state.word70;
        state.word94 = state.word31 & state.word94;
        state.word94 = state.word153 ^ state.word94;
        state.word153 = state.word100 | state.word31;
        state.word73 = state.word153 ^ state.word73;
        state.word144 = state.word31 | state.word144;
        state.word144 = state.word150 ^ state.word144;
        state.word144 = state.word29 & state.word144;
        state.word144 = state.word94 ^ state.word144;
        state.word150 = state.word31 & state.word150;
        state.word150 = state.word77 ^ state.word150;
        state.word150 = state.word29 & ~state.word150;
        state.word150 = state.word143 ^ state.word150;
        state.word143 = state.word51 & ~state.word31;
        state.word143 = state.word67 ^ state.word143;
        state.word143 = state.word143 & ~state.word100;
        state.word143 = state.word116 ^ state.word143;
        state.word143 = state.word106 & ~state.word143;
        state.word140 = state.word31 & state.word140;
        state.word140 = state.word32 ^ state.word140;
        state.word11 = state.word140 ^ state.word11;
        state.word114 = state.word31 & ~state.word114;
        state.word114 = state.word3 ^ state.word114;
        state.word93 = state.word114 ^ state.word93;
        state.word114 = state.word20 & ~state.word31;
        state.word114 = state.word25 ^ state.word114;
        state.word114 = state.word114 & ~state.word100;
        state.word114 = state.word22 ^ state.word114;
        state.word143 = state.word114 ^ state.word143;
        state.word67 = state.word31 | state.word67;
        state.word67 = state.word20 ^ state.word67;
        state.word141 = state.word67 ^ state.word141;
        state.word141 = state.word106 & ~state.word141;
        state.word141 = state.word159 ^ state.word141;
        state.word159 = state.word57 & ~state.word31;
        state.word159 = state.word57 ^ state.word159;
        state.word159 = state.word159 & ~state.word100;
        state.word159 = state.word31 ^ state.word159;
        state.word159 = state.word106 & state.word159;
        state.word159 = state.word142 ^ state.word159;
        // word51 keeps only lanes where word31 is 0 and word100 is 1, is inverted under word106,
        // and is then offset by word70.
        state.word51 = state.word51 & ~state.word31;
        state.word51 = state.word51 & state.word100;
        state.word51 = state.word106 & ~state.word51;
        state.word51 = state.word70 ^ state.word51;
        // word70 becomes word41 & word42 & ~word109, and it feeds both the word81 chain and the
        // word58 chain before they are merged into word162.
        state.word70 = state.word42 & ~state.word109;
        state.word70 = state.word41 & state.word70;
        state.word81 = state.word70 ^ state.word81;
        state.word81 = state.word115 | state.word81;
        state.word81 = state.word96 ^ state.word81;
        state.word81 = state.word81 & ~state.word103;
        state.word58 = state.word70 ^ state.word58;
        state.word58 = state.word115 | state.word58;
        state.word58 = state.word125 ^ state.word58;
        state.word81 = state.word58 ^ state.word81;
        state.word162 = state.word81 ^ state.word162;
        state.word82 = state.word35 & ~state.word82;
    }
}
