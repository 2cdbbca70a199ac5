/*
 * Runs one fixed, straight-line boolean circuit over the numbered slice words of a CipherState
 * that is shared by reference. Every bit position of those words is an independent lane, and all
 * lanes are computed in parallel. The single transform method is the whole path: it reads words
 * loaded before the call, combines them with AND, OR, XOR and AND-NOT, and writes each result back
 * into a field of the same object. Many fields act first as inputs, then as scratch, and finally
 * as finished values folded in with XOR. The order of statements is therefore the data flow, and
 * callers see the results only through the shared state.
 */
package unnamed;

/**
 * Bitsliced boolean circuit applied in place to the words held by the shared
 * {@link CipherState}; the byte buffers passed in are not touched here.
 */
final class BitsliceRoundFunction implements BlockTransform {
    /**
     * All values of the computation live in this object, and transform reads and overwrites its
     * fields in place. Any other holder of the same CipherState sees each write as soon as it
     * happens. Two transform calls, or a transform call and a caller loading words, must therefore
     * not run at the same time on one state.
     */
    private final CipherState state;

    /**
     * Keeps the given reference, not a copy. Words the caller stores into cipherState before
     * transform are the very words this circuit reads, and results appear in that same object
     * afterwards. A null argument is stored as is and fails with a NullPointerException only when
     * transform first reads state.
     */
    BitsliceRoundFunction(CipherState cipherState) {
        state = cipherState;
    }

    /**
     * Performs one thousand assignments in a fixed order, and each replaces one field with a
     * bitwise function of two fields. Bit i of every result therefore depends only on bit i of its
     * operands. The fields slice2, slice5 and slice6 are read before anything here writes them, so
     * they must be loaded beforehand. The order cannot change, because a name like slice3 holds
     * several unrelated values in turn, and moving a line makes a later line read the wrong one.
     */
    @Override
    public final void transform(byte[] input, byte[] output) {
        // XOR sets exactly the bits where two words differ. With slice1 = 0110 and slice0 = 1010
        // in the low four bits, slice0 becomes 1100. The next two steps refine slice0 in place, so
        // each of them reads the previous step's result rather than the loaded value.
        state.slice0 = state.slice1 ^ state.slice0;
        // a & ~b keeps the bits of a where b is clear. Continuing the example with slice2 = 1100,
        // ~slice0 has low bits 0011, so slice0 becomes 0000; with slice2 = 1111 it would become
        // 0011.
        state.slice0 = state.slice2 & ~state.slice0;
        state.slice0 = state.slice3 ^ state.slice0;
        // slice4 is updated in place, and every later read of slice4 sees this new word. It is the
        // word that the following table of slice5, slice6 and slice8 combinations is built around.
        state.slice4 = state.slice0 ^ state.slice4;
        // slice0 can be reused here because its previous value now lives in slice4. This OR result
        // then stays in slice0, unread and unchanged, until it is combined with slice15 long after
        // slice152 is formed.
        state.slice0 = state.slice5 | state.slice4;
        // slice3 holds slice6 | slice4 only until slice10 and slice15 have consumed it. slice1
        // holds slice4 & slice6 only until slice7 and the next slice3 have used it. That is why
        // both names are reassigned only after those reads.
        state.slice3 = state.slice6 | state.slice4;
        state.slice1 = state.slice4 & state.slice6;
        state.slice7 = state.slice8 & state.slice1;
        // slice9 lives only until slice10 to slice13 and slice18 are built from it. It is then
        // replaced, so reads of slice9 after that point see slice6 ^ (slice8 & slice4) instead.
        state.slice9 = state.slice6 ^ state.slice4;
        // From here to the start of the slice27 chain, words slice7 and slice9 to slice26 are each
        // built from slice4, slice6 and slice8. They then sit unchanged until the block keyed on
        // slice122, slice71 and slice41, apart from slice24, which is first masked with slice71.
        // Changing one of them changes that later block too.
        state.slice10 = state.slice8 & ~state.slice9;
        state.slice10 = state.slice3 ^ state.slice10;
        state.slice11 = state.slice8 & state.slice9;
        state.slice11 = state.slice9 ^ state.slice11;
        state.slice12 = state.slice8 & ~state.slice9;
        state.slice13 = state.slice9 ^ state.slice8;
        state.slice14 = state.slice8 & ~state.slice4;
        state.slice15 = state.slice8 & state.slice4;
        state.slice15 = state.slice3 ^ state.slice15;
        // slice3 is overwritten only after its OR form has fed slice10 and slice15. Combined with
        // slice1 in the next step, it becomes (slice4 & slice6) ^ (slice8 & slice4), which must
        // survive untouched until it is ANDed with slice122.
        state.slice3 = state.slice8 & state.slice4;
        state.slice3 = state.slice1 ^ state.slice3;
        // The new slice1 is slice4 & slice5. It is next masked by slice66 and then waits until
        // slice0 is folded into it.
        state.slice1 = state.slice4 & state.slice5;
        state.slice16 = state.slice6 & ~state.slice4;
        state.slice17 = state.slice8 & ~state.slice16;
        state.slice18 = state.slice16 | state.slice4;
        state.slice19 = state.slice8 & state.slice18;
        state.slice19 = state.slice16 ^ state.slice19;
        // slice20 is XORed into the value it held on entry rather than being overwritten, and
        // slice24 is treated the same way a few steps later. Whatever the caller left in these two
        // words therefore shapes the result.
        state.slice20 = state.slice18 ^ state.slice20;
        // slice18 is overwritten only after slice19 and slice20 have read its OR form, slice16 |
        // slice4. slice16 is likewise reassigned only after slice17 and slice18 have used its
        // AND-NOT form.
        state.slice18 = state.slice8 & state.slice18;
        state.slice18 = state.slice9 ^ state.slice18;
        state.slice16 = state.slice8 & ~state.slice16;
        state.slice9 = state.slice8 & state.slice4;
        state.slice9 = state.slice6 ^ state.slice9;
        state.slice21 = state.slice8 & ~state.slice4;
        // slice22 is slice4 & ~slice6, so slice23 = slice4 & ~slice22 equals slice4 & slice6. With
        // slice4 = 1100 and slice6 = 1010, slice22 = 0100 and slice23 = 1000.
        state.slice22 = state.slice4 & ~state.slice6;
        state.slice23 = state.slice4 & ~state.slice22;
        state.slice17 = state.slice23 ^ state.slice17;
        state.slice24 = state.slice23 ^ state.slice24;
        state.slice23 = state.slice8 & ~state.slice22;
        state.slice23 = state.slice22 ^ state.slice23;
        state.slice21 = state.slice22 ^ state.slice21;
        state.slice25 = state.slice8 & ~state.slice22;
        state.slice25 = state.slice4 ^ state.slice25;
        state.slice26 = state.slice22 ^ state.slice8;
        // A separate chain starts here from words this call has not yet touched, namely slice27,
        // slice28, slice30 to slice33 and slice36 to slice40. Its finished values are XORed into
        // slice34, slice35 and slice41. slice35 then pairs with slice66, and slice41 becomes a
        // lane mask much further down.
        state.slice27 = state.slice28 ^ state.slice27;
        state.slice29 = state.slice27 & state.slice30;
        state.slice29 = state.slice31 ^ state.slice29;
        // ANDing with slice32 makes the result 0 in every lane where slice32 is 0, whatever the
        // other operand holds. The later steps that AND with slice53, slice111 or slice41 gate
        // lanes the same way.
        state.slice29 = state.slice32 & ~state.slice29;
        state.slice29 = state.slice33 ^ state.slice29;
        state.slice34 = state.slice29 ^ state.slice34;
        state.slice35 = state.slice34 ^ state.slice35;
        state.slice36 = state.slice27 ^ state.slice36;
        state.slice36 = state.slice32 & ~state.slice36;
        state.slice36 = state.slice37 ^ state.slice36;
        // This step reads slice38 as it was loaded. slice38 is replaced far below by a value
        // derived from slice152, and only reads after that point see the new word.
        state.slice36 = state.slice36 & ~state.slice38;
        state.slice39 = state.slice27 ^ state.slice39;
        state.slice40 = state.slice39 ^ state.slice40;
        state.slice36 = state.slice40 ^ state.slice36;
        state.slice41 = state.slice36 ^ state.slice41;
        // slice42 has its bits cleared wherever the loaded slice43 is set. slice42 keeps this
        // value until it feeds slice82 and slice137, and only after that is the name reused as
        // scratch.
        state.slice42 = state.slice42 & ~state.slice43;
        state.slice44 = state.slice42 ^ state.slice44;
        state.slice45 = state.slice44 ^ state.slice45;
        state.slice45 = state.slice46 & ~state.slice45;
        state.slice45 = state.slice47 ^ state.slice45;
        // slice48 is updated in place, and the following steps read the new slice48. slice45 has
        // already been folded into it, so the next step can reuse the name slice45 for slice49 ^
        // slice48.
        state.slice48 = state.slice45 ^ state.slice48;
        state.slice45 = state.slice49 ^ state.slice48;
        // The following steps mostly AND (or AND-NOT) slice48 with a word, XOR the result with
        // another word, and gate it by slice53. slice50, slice51, slice58, slice60, slice62 to
        // slice64, slice67, slice69, slice72, slice74, slice76 and slice80 are each read at their
        // loaded value first and then replaced.
        state.slice50 = state.slice48 & ~state.slice50;
        state.slice51 = state.slice48 & state.slice51;
        state.slice51 = state.slice52 ^ state.slice51;
        state.slice51 = state.slice53 & ~state.slice51;
        state.slice52 = state.slice48 & ~state.slice54;
        state.slice52 = state.slice55 ^ state.slice52;
        state.slice52 = state.slice53 & state.slice52;
        state.slice55 = state.slice48 & state.slice56;
        state.slice55 = state.slice57 ^ state.slice55;
        state.slice58 = state.slice48 & state.slice58;
        state.slice58 = state.slice53 & state.slice58;
        state.slice58 = state.slice50 ^ state.slice58;
        // ORing with slice59 forces a lane to 1 wherever slice59 is set. The same forcing pattern
        // recurs further down with slice97, slice105, slice113, slice144 and slice154.
        state.slice58 = state.slice59 | state.slice58;
        state.slice60 = state.slice48 & state.slice60;
        state.slice60 = state.slice61 ^ state.slice60;
        state.slice62 = state.slice48 & state.slice62;
        state.slice62 = state.slice53 & ~state.slice62;
        state.slice63 = state.slice48 & ~state.slice63;
        state.slice63 = state.slice49 ^ state.slice63;
        state.slice63 = state.slice53 & ~state.slice63;
        state.slice63 = state.slice60 ^ state.slice63;
        state.slice63 = state.slice59 | state.slice63;
        state.slice64 = state.slice48 & ~state.slice64;
        state.slice64 = state.slice65 ^ state.slice64;
        state.slice51 = state.slice64 ^ state.slice51;
        state.slice63 = state.slice51 ^ state.slice63;
        // slice66 is updated in place. The next steps derive a family of words from slice66 and
        // slice35 that are later split again by slice130 and slice181.
        state.slice66 = state.slice63 ^ state.slice66;
        // slice1 still holds slice4 & slice5 here. After this step it is slice66 & ~(slice4 &
        // slice5), and it stays that way until slice0 is XORed into it.
        state.slice1 = state.slice66 & ~state.slice1;
        // With slice66 = 1100 and slice35 = 1010, the next five steps give slice63 = 0100, slice51
        // = 1110, slice64 = 1110 & 0101 = 0100, slice65 = 1000 and slice60 = 0010.
        state.slice63 = state.slice66 & ~state.slice35;
        state.slice51 = state.slice35 | state.slice66;
        state.slice64 = state.slice51 & ~state.slice35;
        state.slice65 = state.slice66 & state.slice35;
        state.slice60 = state.slice35 & ~state.slice66;
        state.slice67 = state.slice48 & state.slice67;
        state.slice67 = state.slice68 ^ state.slice67;
        state.slice52 = state.slice67 ^ state.slice52;
        state.slice52 = state.slice59 | state.slice52;
        state.slice69 = state.slice48 & ~state.slice69;
        state.slice69 = state.slice70 ^ state.slice69;
        state.slice69 = state.slice53 & state.slice69;
        state.slice69 = state.slice55 ^ state.slice69;
        state.slice52 = state.slice69 ^ state.slice52;
        // slice71 is updated in place. It is then used to mask slice24 and later to mask the table
        // built at the top.
        state.slice71 = state.slice52 ^ state.slice71;
        state.slice24 = state.slice71 & ~state.slice24;
        state.slice72 = state.slice48 & state.slice72;
        state.slice72 = state.slice73 ^ state.slice72;
        state.slice72 = state.slice53 & state.slice72;
        state.slice72 = state.slice45 ^ state.slice72;
        state.slice74 = state.slice48 & ~state.slice74;
        state.slice74 = state.slice75 ^ state.slice74;
        state.slice76 = state.slice48 & ~state.slice76;
        state.slice76 = state.slice77 ^ state.slice76;
        state.slice76 = state.slice53 & ~state.slice76;
        state.slice76 = state.slice74 ^ state.slice76;
        state.slice76 = state.slice76 & ~state.slice59;
        state.slice76 = state.slice72 ^ state.slice76;
        // slice78 is updated in place. slice76's value has already been folded into slice78, so
        // the next step can reuse the name slice76 for slice78 | slice79.
        state.slice78 = state.slice76 ^ state.slice78;
        state.slice76 = state.slice78 | state.slice79;
        state.slice80 = state.slice80 & ~state.slice48;
        state.slice80 = state.slice61 ^ state.slice80;
        state.slice62 = state.slice80 ^ state.slice62;
        state.slice58 = state.slice62 ^ state.slice58;
        state.slice81 = state.slice58 ^ state.slice81;
        // slice82 reads the masked slice42 and the loaded slice83. Its chain ends by updating
        // slice86 in place, and from then until slice86 is XORed a second time, every read sees
        // this value.
        state.slice82 = state.slice82 & ~state.slice42;
        state.slice82 = state.slice83 & ~state.slice82;
        state.slice82 = state.slice84 ^ state.slice82;
        state.slice85 = state.slice82 ^ state.slice85;
        state.slice86 = state.slice85 ^ state.slice86;
        // slice82 must read slice85 before slice85 is replaced by slice89 | slice85 in the step
        // after. Swapping those two steps would feed slice82 the OR form instead.
        state.slice85 = state.slice86 & ~state.slice87;
        state.slice85 = state.slice88 ^ state.slice85;
        state.slice82 = state.slice85 & ~state.slice89;
        state.slice85 = state.slice89 | state.slice85;
        state.slice84 = state.slice90 ^ state.slice86;
        state.slice58 = state.slice84 & ~state.slice89;
        state.slice91 = state.slice84 ^ state.slice91;
        state.slice62 = state.slice92 ^ state.slice86;
        state.slice62 = state.slice62 & ~state.slice89;
        // The form (slice86 & a) ^ b picks b in lanes where slice86 is 0 and a ^ b where it is 1.
        // With slice86 = 1100, slice2 = 1010 and slice88 = 0110, the result is 1110: the low lanes
        // show slice88's bits 10, and the high lanes show slice2 ^ slice88 = 1100, bits 11.
        state.slice80 = state.slice86 & state.slice2;
        state.slice80 = state.slice88 ^ state.slice80;
        state.slice93 = state.slice93 | state.slice86;
        state.slice93 = state.slice94 ^ state.slice93;
        state.slice95 = state.slice86 | state.slice95;
        state.slice95 = state.slice96 ^ state.slice95;
        state.slice95 = state.slice97 | state.slice95;
        state.slice96 = state.slice98 ^ state.slice86;
        state.slice99 = state.slice96 ^ state.slice99;
        state.slice96 = state.slice86 & ~state.slice2;
        state.slice96 = state.slice90 ^ state.slice96;
        state.slice100 = state.slice100 | state.slice86;
        state.slice100 = state.slice101 ^ state.slice100;
        state.slice94 = state.slice102 | state.slice86;
        state.slice94 = state.slice97 | state.slice94;
        // slice61 holds slice86 & slice88 until it is XORed into slice98. slice72 is reused here
        // for that value masked by slice89.
        state.slice61 = state.slice86 & state.slice88;
        state.slice72 = state.slice61 & ~state.slice89;
        state.slice74 = state.slice86 & state.slice103;
        state.slice74 = state.slice103 ^ state.slice74;
        state.slice58 = state.slice74 ^ state.slice58;
        state.slice74 = state.slice86 & ~state.slice104;
        state.slice74 = state.slice88 ^ state.slice74;
        state.slice82 = state.slice74 ^ state.slice82;
        state.slice82 = state.slice105 | state.slice82;
        state.slice106 = state.slice86 & state.slice106;
        state.slice106 = state.slice107 ^ state.slice106;
        state.slice74 = state.slice108 & ~state.slice86;
        state.slice74 = state.slice109 ^ state.slice74;
        state.slice74 = state.slice74 & ~state.slice97;
        state.slice74 = state.slice110 ^ state.slice74;
        state.slice74 = state.slice111 & ~state.slice74;
        state.slice74 = state.slice99 ^ state.slice74;
        // slice112 is updated in place. It later gates many terms of the slice121, slice179 and
        // slice83 blocks.
        state.slice112 = state.slice74 ^ state.slice112;
        state.slice74 = state.slice86 & state.slice103;
        state.slice74 = state.slice74 & ~state.slice89;
        state.slice99 = state.slice86 & ~state.slice103;
        state.slice99 = state.slice88 ^ state.slice99;
        state.slice99 = state.slice99 & ~state.slice89;
        state.slice99 = state.slice96 ^ state.slice99;
        state.slice99 = state.slice99 & ~state.slice105;
        state.slice99 = state.slice80 ^ state.slice99;
        state.slice99 = state.slice113 | state.slice99;
        state.slice80 = state.slice86 & state.slice107;
        state.slice94 = state.slice80 ^ state.slice94;
        state.slice94 = state.slice111 & state.slice94;
        state.slice80 = state.slice86 & ~state.slice2;
        state.slice80 = state.slice114 ^ state.slice80;
        state.slice96 = state.slice89 | state.slice80;
        state.slice74 = state.slice80 ^ state.slice74;
        state.slice115 = state.slice115 | state.slice86;
        state.slice115 = state.slice116 ^ state.slice115;
        state.slice115 = state.slice115 & ~state.slice97;
        state.slice115 = state.slice93 ^ state.slice115;
        state.slice93 = state.slice86 & state.slice2;
        state.slice93 = state.slice114 ^ state.slice93;
        state.slice62 = state.slice93 ^ state.slice62;
        state.slice62 = state.slice105 | state.slice62;
        state.slice62 = state.slice58 ^ state.slice62;
        state.slice62 = state.slice62 | state.slice113;
        state.slice58 = state.slice86 & state.slice90;
        state.slice58 = state.slice114 ^ state.slice58;
        state.slice117 = state.slice86 & state.slice117;
        state.slice117 = state.slice118 ^ state.slice117;
        state.slice95 = state.slice117 ^ state.slice95;
        state.slice117 = state.slice86 & ~state.slice114;
        state.slice117 = state.slice90 ^ state.slice117;
        state.slice119 = state.slice117 ^ state.slice119;
        state.slice72 = state.slice117 ^ state.slice72;
        state.slice72 = state.slice72 & ~state.slice105;
        state.slice98 = state.slice98 | state.slice86;
        state.slice98 = state.slice118 ^ state.slice98;
        state.slice98 = state.slice97 | state.slice98;
        state.slice98 = state.slice100 ^ state.slice98;
        state.slice98 = state.slice111 & state.slice98;
        state.slice98 = state.slice95 ^ state.slice98;
        state.slice120 = state.slice98 ^ state.slice120;
        state.slice98 = state.slice86 & state.slice103;
        state.slice98 = state.slice104 ^ state.slice98;
        state.slice104 = state.slice89 & ~state.slice98;
        state.slice104 = state.slice117 ^ state.slice104;
        state.slice104 = state.slice104 & ~state.slice105;
        state.slice104 = state.slice74 ^ state.slice104;
        state.slice104 = state.slice113 | state.slice104;
        state.slice98 = state.slice89 | state.slice98;
        state.slice98 = state.slice61 ^ state.slice98;
        state.slice98 = state.slice105 | state.slice98;
        state.slice98 = state.slice119 ^ state.slice98;
        state.slice98 = state.slice98 & ~state.slice113;
        state.slice119 = state.slice86 & ~state.slice87;
        state.slice119 = state.slice89 | state.slice119;
        state.slice119 = state.slice58 ^ state.slice119;
        state.slice82 = state.slice119 ^ state.slice82;
        state.slice99 = state.slice82 ^ state.slice99;
        // slice121 is updated in place. slice99, slice82, slice119, slice58, slice61 and slice74
        // are then derived from it with slice79 and slice6. Several of these stay parked until
        // slice179 exists.
        state.slice121 = state.slice99 ^ state.slice121;
        state.slice99 = state.slice121 ^ state.slice79;
        state.slice82 = state.slice99 & ~state.slice6;
        state.slice119 = state.slice79 & ~state.slice121;
        state.slice58 = state.slice119 & state.slice6;
        state.slice61 = state.slice79 & ~state.slice121;
        state.slice74 = state.slice79 & state.slice121;
        state.slice74 = state.slice121 ^ state.slice74;
        state.slice82 = state.slice74 ^ state.slice82;
        state.slice82 = state.slice41 & ~state.slice82;
        state.slice108 = state.slice86 & ~state.slice108;
        state.slice108 = state.slice107 ^ state.slice108;
        state.slice108 = state.slice97 | state.slice108;
        state.slice108 = state.slice106 ^ state.slice108;
        state.slice108 = state.slice111 & ~state.slice108;
        state.slice108 = state.slice115 ^ state.slice108;
        // slice122 is updated in place and becomes the lane selector for the table of slice4,
        // slice6 and slice8 combinations built in the first steps.
        state.slice122 = state.slice108 ^ state.slice122;
        // slice3 still holds (slice4 & slice6) ^ (slice8 & slice4) from the top, so nothing
        // between there and here may write slice3. In this block each table word is masked or
        // selected by slice122, then by slice71, then by slice41. The results go into slice123,
        // slice125 and slice59.
        state.slice3 = state.slice3 & state.slice122;
        state.slice3 = state.slice10 ^ state.slice3;
        state.slice3 = state.slice71 & ~state.slice3;
        state.slice16 = state.slice122 | state.slice16;
        state.slice16 = state.slice10 ^ state.slice16;
        state.slice24 = state.slice16 ^ state.slice24;
        state.slice14 = state.slice14 & ~state.slice122;
        state.slice14 = state.slice20 ^ state.slice14;
        state.slice14 = state.slice71 & state.slice14;
        state.slice16 = state.slice17 & state.slice122;
        state.slice16 = state.slice12 ^ state.slice16;
        state.slice3 = state.slice16 ^ state.slice3;
        state.slice3 = state.slice41 & ~state.slice3;
        state.slice3 = state.slice24 ^ state.slice3;
        state.slice123 = state.slice3 ^ state.slice123;
        state.slice3 = state.slice122 & state.slice20;
        state.slice3 = state.slice6 ^ state.slice3;
        state.slice26 = state.slice122 & ~state.slice26;
        state.slice26 = state.slice124 ^ state.slice26;
        state.slice26 = state.slice71 & ~state.slice26;
        state.slice22 = state.slice22 & state.slice122;
        state.slice22 = state.slice19 ^ state.slice22;
        state.slice22 = state.slice71 & ~state.slice22;
        state.slice22 = state.slice3 ^ state.slice22;
        state.slice3 = state.slice21 & state.slice122;
        state.slice3 = state.slice23 ^ state.slice3;
        state.slice3 = state.slice71 & state.slice3;
        state.slice23 = state.slice122 | state.slice6;
        state.slice23 = state.slice13 ^ state.slice23;
        state.slice19 = state.slice122 & ~state.slice13;
        state.slice19 = state.slice9 ^ state.slice19;
        state.slice19 = state.slice71 & state.slice19;
        state.slice19 = state.slice23 ^ state.slice19;
        state.slice25 = state.slice25 & ~state.slice122;
        state.slice25 = state.slice20 ^ state.slice25;
        state.slice17 = state.slice122 & ~state.slice17;
        state.slice17 = state.slice6 ^ state.slice17;
        state.slice26 = state.slice17 ^ state.slice26;
        state.slice26 = state.slice41 & ~state.slice26;
        state.slice26 = state.slice19 ^ state.slice26;
        // Unlike its neighbours, slice26 is not folded into another word. It keeps slice111 XORed
        // in and waits in slice26 for its pairing with slice136.
        state.slice26 = state.slice26 ^ state.slice111;
        state.slice15 = state.slice122 & ~state.slice15;
        state.slice15 = state.slice13 ^ state.slice15;
        state.slice14 = state.slice15 ^ state.slice14;
        state.slice7 = state.slice7 & state.slice122;
        state.slice7 = state.slice11 ^ state.slice7;
        state.slice3 = state.slice7 ^ state.slice3;
        state.slice3 = state.slice41 & ~state.slice3;
        state.slice3 = state.slice22 ^ state.slice3;
        state.slice125 = state.slice3 ^ state.slice125;
        state.slice21 = state.slice21 & state.slice122;
        state.slice21 = state.slice18 ^ state.slice21;
        state.slice21 = state.slice71 & ~state.slice21;
        state.slice21 = state.slice25 ^ state.slice21;
        state.slice21 = state.slice41 & state.slice21;
        state.slice21 = state.slice14 ^ state.slice21;
        // slice59 is updated in place. The earlier gates that ORed with slice59 saw the loaded
        // value, while the gates after this point see the new one.
        state.slice59 = state.slice21 ^ state.slice59;
        state.slice101 = state.slice86 & ~state.slice101;
        state.slice101 = state.slice102 ^ state.slice101;
        state.slice101 = state.slice101 & ~state.slice97;
        state.slice102 = state.slice86 & ~state.slice103;
        state.slice102 = state.slice114 ^ state.slice102;
        state.slice102 = state.slice102 & state.slice89;
        state.slice102 = state.slice84 ^ state.slice102;
        state.slice84 = state.slice86 & ~state.slice2;
        state.slice84 = state.slice92 ^ state.slice84;
        state.slice96 = state.slice84 ^ state.slice96;
        state.slice72 = state.slice96 ^ state.slice72;
        state.slice98 = state.slice72 ^ state.slice98;
        // slice43 is updated in place. Its earlier use as a mask on slice42 saw the loaded value,
        // and every later read sees this result.
        state.slice43 = state.slice98 ^ state.slice43;
        state.slice92 = state.slice86 & state.slice92;
        state.slice92 = state.slice103 ^ state.slice92;
        state.slice92 = state.slice89 | state.slice92;
        state.slice92 = state.slice80 ^ state.slice92;
        state.slice92 = state.slice92 & ~state.slice105;
        state.slice92 = state.slice102 ^ state.slice92;
        state.slice104 = state.slice92 ^ state.slice104;
        state.slice127 = state.slice104 ^ state.slice127;
        state.slice104 = state.slice127 | state.slice128;
        state.slice92 = state.slice129 & ~state.slice127;
        state.slice87 = state.slice86 & ~state.slice87;
        state.slice87 = state.slice126 ^ state.slice87;
        state.slice85 = state.slice87 ^ state.slice85;
        state.slice85 = state.slice105 | state.slice85;
        state.slice85 = state.slice91 ^ state.slice85;
        state.slice62 = state.slice85 ^ state.slice62;
        // slice130 is updated in place. The next steps split the slice66, slice35, slice4 and
        // slice5 family by slice130, reusing the names of the top table, which is safe only
        // because that table was fully consumed above.
        state.slice130 = state.slice62 ^ state.slice130;
        state.slice62 = state.slice130 & ~state.slice66;
        state.slice85 = state.slice130 & state.slice66;
        state.slice85 = state.slice35 ^ state.slice85;
        state.slice91 = state.slice130 & state.slice65;
        state.slice87 = state.slice130 & state.slice66;
        state.slice87 = state.slice51 ^ state.slice87;
        state.slice126 = state.slice4 & ~state.slice130;
        state.slice102 = state.slice130 & ~state.slice5;
        state.slice80 = state.slice130 & state.slice60;
        state.slice80 = state.slice65 ^ state.slice80;
        state.slice98 = state.slice130 & ~state.slice66;
        state.slice98 = state.slice65 ^ state.slice98;
        state.slice72 = state.slice130 & ~state.slice35;
        state.slice72 = state.slice51 ^ state.slice72;
        state.slice96 = state.slice64 ^ state.slice130;
        state.slice84 = state.slice130 | state.slice4;
        state.slice114 = state.slice84 & ~state.slice4;
        state.slice21 = state.slice5 | state.slice84;
        state.slice14 = state.slice84 & ~state.slice5;
        // slice25 is slice130 & slice4, so slice18 = slice4 & ~slice25 equals slice4 & ~slice130.
        // With slice130 = 1100 and slice4 = 1010, slice25 = 1000 and slice18 = 0010.
        state.slice25 = state.slice130 & state.slice4;
        state.slice18 = state.slice4 & ~state.slice25;
        state.slice3 = state.slice18 & ~state.slice5;
        state.slice22 = state.slice5 | state.slice18;
        state.slice7 = state.slice51 ^ state.slice130;
        state.slice11 = state.slice130 & state.slice66;
        state.slice15 = state.slice130 ^ state.slice4;
        state.slice13 = state.slice130 & ~state.slice65;
        state.slice13 = state.slice66 ^ state.slice13;
        state.slice64 = state.slice130 & ~state.slice64;
        state.slice64 = state.slice35 ^ state.slice64;
        state.slice19 = state.slice130 & state.slice60;
        state.slice19 = state.slice66 ^ state.slice19;
        state.slice17 = state.slice130 & ~state.slice4;
        state.slice17 = state.slice17 & ~state.slice5;
        state.slice20 = state.slice130 & state.slice63;
        state.slice20 = state.slice65 ^ state.slice20;
        state.slice23 = state.slice130 & state.slice66;
        state.slice23 = state.slice65 ^ state.slice23;
        // slice65 is reused only after its last reads as slice66 & slice35. Its new value feeds
        // the chain that updates slice181.
        state.slice65 = state.slice86 & ~state.slice103;
        state.slice65 = state.slice110 ^ state.slice65;
        state.slice101 = state.slice65 ^ state.slice101;
        state.slice94 = state.slice101 ^ state.slice94;
        state.slice181 = state.slice94 ^ state.slice181;
        // slice181 now selects between word pairs the way slice86 did above. In these steps a &
        // ~slice131 zeroes the lanes where slice131 is set, slice131 | a forces them to 1, and
        // slice132 & ~a is the final gate before each result is folded into slice133, slice134,
        // slice135 or slice136.
        state.slice94 = state.slice181 & ~state.slice66;
        state.slice94 = state.slice85 ^ state.slice94;
        state.slice19 = state.slice19 & ~state.slice181;
        state.slice19 = state.slice7 ^ state.slice19;
        state.slice7 = state.slice91 & ~state.slice181;
        state.slice7 = state.slice35 ^ state.slice7;
        state.slice7 = state.slice7 & ~state.slice131;
        state.slice20 = state.slice20 & ~state.slice181;
        state.slice20 = state.slice11 ^ state.slice20;
        state.slice51 = state.slice51 | state.slice181;
        state.slice51 = state.slice87 ^ state.slice51;
        state.slice51 = state.slice51 & ~state.slice131;
        state.slice87 = state.slice23 & ~state.slice181;
        state.slice87 = state.slice60 ^ state.slice87;
        state.slice87 = state.slice87 & ~state.slice131;
        state.slice60 = state.slice63 & ~state.slice181;
        state.slice60 = state.slice23 ^ state.slice60;
        state.slice60 = state.slice60 & ~state.slice131;
        state.slice60 = state.slice20 ^ state.slice60;
        state.slice60 = state.slice132 & ~state.slice60;
        state.slice20 = state.slice181 & ~state.slice66;
        state.slice20 = state.slice63 ^ state.slice20;
        state.slice63 = state.slice80 & ~state.slice181;
        state.slice63 = state.slice64 ^ state.slice63;
        state.slice87 = state.slice63 ^ state.slice87;
        state.slice87 = state.slice132 & ~state.slice87;
        state.slice63 = state.slice81 & ~state.slice181;
        state.slice64 = state.slice181 | state.slice96;
        state.slice64 = state.slice64 & ~state.slice131;
        state.slice72 = state.slice72 | state.slice181;
        state.slice72 = state.slice98 ^ state.slice72;
        state.slice72 = state.slice131 | state.slice72;
        state.slice72 = state.slice94 ^ state.slice72;
        state.slice60 = state.slice72 ^ state.slice60;
        state.slice133 = state.slice60 ^ state.slice133;
        state.slice60 = state.slice181 & state.slice62;
        state.slice60 = state.slice60 & ~state.slice131;
        state.slice60 = state.slice20 ^ state.slice60;
        state.slice60 = state.slice132 & ~state.slice60;
        state.slice20 = state.slice13 & ~state.slice181;
        state.slice20 = state.slice85 ^ state.slice20;
        state.slice64 = state.slice20 ^ state.slice64;
        state.slice87 = state.slice64 ^ state.slice87;
        state.slice134 = state.slice87 ^ state.slice134;
        state.slice91 = state.slice181 & ~state.slice91;
        state.slice91 = state.slice13 ^ state.slice91;
        state.slice7 = state.slice91 ^ state.slice7;
        state.slice96 = state.slice181 & ~state.slice96;
        state.slice96 = state.slice85 ^ state.slice96;
        state.slice51 = state.slice96 ^ state.slice51;
        state.slice51 = state.slice132 & ~state.slice51;
        state.slice51 = state.slice7 ^ state.slice51;
        state.slice135 = state.slice51 ^ state.slice135;
        state.slice62 = state.slice181 & state.slice62;
        state.slice62 = state.slice80 ^ state.slice62;
        state.slice62 = state.slice131 | state.slice62;
        state.slice62 = state.slice19 ^ state.slice62;
        state.slice60 = state.slice62 ^ state.slice60;
        state.slice136 = state.slice60 ^ state.slice136;
        // With slice26 = 1100 and slice136 = 1010, the next steps give slice60 = 1110, slice62 =
        // 0110, slice19 = 0100, slice80 = 1110, slice51 = 0010, slice7 = 1000 and slice96 = 1000.
        // These are split again by slice165 below.
        state.slice60 = state.slice26 | state.slice136;
        state.slice62 = state.slice26 ^ state.slice136;
        state.slice19 = state.slice26 & ~state.slice136;
        state.slice80 = state.slice19 | state.slice136;
        state.slice51 = state.slice136 & ~state.slice26;
        state.slice7 = state.slice136 & ~state.slice51;
        state.slice96 = state.slice136 & state.slice26;
        // This block starts from the masked slice42 and the loaded slice83 and slice139. It
        // updates slice140 and slice141, then combines slice141 with slice97, slice142 and
        // slice111 under the gates slice144 and slice146. It ends by updating slice152.
        state.slice137 = state.slice42 ^ state.slice137;
        state.slice138 = state.slice137 ^ state.slice138;
        state.slice138 = state.slice83 & ~state.slice138;
        state.slice138 = state.slice139 ^ state.slice138;
        state.slice140 = state.slice138 ^ state.slice140;
        state.slice141 = state.slice140 ^ state.slice141;
        state.slice140 = state.slice141 & ~state.slice97;
        state.slice138 = state.slice140 & ~state.slice142;
        state.slice140 = state.slice140 & ~state.slice142;
        state.slice139 = state.slice97 | state.slice141;
        state.slice137 = state.slice142 | state.slice139;
        state.slice137 = state.slice139 ^ state.slice137;
        state.slice143 = state.slice137 ^ state.slice143;
        state.slice143 = state.slice144 | state.slice143;
        state.slice137 = state.slice139 & ~state.slice97;
        state.slice137 = state.slice142 | state.slice137;
        state.slice140 = state.slice139 ^ state.slice140;
        state.slice140 = state.slice111 & ~state.slice140;
        state.slice140 = state.slice97 ^ state.slice140;
        state.slice145 = state.slice140 ^ state.slice145;
        state.slice145 = state.slice146 | state.slice145;
        state.slice140 = state.slice97 & ~state.slice141;
        state.slice147 = state.slice140 ^ state.slice147;
        state.slice147 = state.slice111 & state.slice147;
        state.slice143 = state.slice147 ^ state.slice143;
        state.slice143 = state.slice143 & ~state.slice146;
        state.slice147 = state.slice140 & ~state.slice142;
        state.slice147 = state.slice147 & ~state.slice111;
        state.slice147 = state.slice144 | state.slice147;
        state.slice140 = state.slice140 & ~state.slice142;
        state.slice140 = state.slice139 ^ state.slice140;
        state.slice148 = state.slice140 ^ state.slice148;
        state.slice148 = state.slice144 | state.slice148;
        // slice140 is reused for slice141 ^ slice97 only after the values it held earlier have
        // been folded into slice145.
        state.slice140 = state.slice141 ^ state.slice97;
        state.slice42 = state.slice142 | state.slice140;
        state.slice42 = state.slice139 ^ state.slice42;
        state.slice85 = state.slice111 & ~state.slice42;
        state.slice138 = state.slice140 ^ state.slice138;
        state.slice138 = state.slice111 | state.slice138;
        state.slice91 = state.slice141 & state.slice97;
        state.slice149 = state.slice91 ^ state.slice149;
        state.slice149 = state.slice144 | state.slice149;
        state.slice13 = state.slice91 & ~state.slice142;
        state.slice13 = state.slice139 ^ state.slice13;
        state.slice13 = state.slice144 | state.slice13;
        state.slice87 = state.slice142 | state.slice91;
        state.slice87 = state.slice91 ^ state.slice87;
        state.slice150 = state.slice87 ^ state.slice150;
        state.slice150 = state.slice144 | state.slice150;
        state.slice87 = state.slice91 & state.slice111;
        state.slice64 = state.slice142 | state.slice91;
        state.slice64 = state.slice140 ^ state.slice64;
        state.slice87 = state.slice64 ^ state.slice87;
        state.slice147 = state.slice87 ^ state.slice147;
        state.slice87 = state.slice97 & ~state.slice91;
        state.slice64 = state.slice142 | state.slice87;
        state.slice64 = state.slice111 & ~state.slice64;
        state.slice20 = state.slice142 | state.slice87;
        state.slice20 = state.slice139 ^ state.slice20;
        state.slice64 = state.slice20 ^ state.slice64;
        state.slice13 = state.slice64 ^ state.slice13;
        state.slice13 = state.slice13 & ~state.slice146;
        state.slice137 = state.slice87 ^ state.slice137;
        state.slice151 = state.slice137 ^ state.slice151;
        state.slice149 = state.slice151 ^ state.slice149;
        state.slice145 = state.slice149 ^ state.slice145;
        state.slice152 = state.slice145 ^ state.slice152;
        // slice114 here is still slice84 & ~slice4 from the slice130 block. The following steps
        // mix slice152 with that family, slice66 and slice8, and they produce slice38, slice56 and
        // slice89.
        state.slice145 = state.slice114 ^ state.slice152;
        state.slice149 = state.slice5 | state.slice145;
        state.slice151 = state.slice145 & state.slice5;
        state.slice151 = state.slice145 ^ state.slice151;
        state.slice151 = state.slice66 & ~state.slice151;
        state.slice145 = state.slice152 & ~state.slice25;
        state.slice145 = state.slice84 ^ state.slice145;
        state.slice102 = state.slice145 ^ state.slice102;
        state.slice102 = state.slice66 & ~state.slice102;
        state.slice87 = state.slice152 & state.slice15;
        state.slice87 = state.slice84 ^ state.slice87;
        state.slice87 = state.slice5 | state.slice87;
        state.slice64 = state.slice152 & ~state.slice84;
        state.slice64 = state.slice126 ^ state.slice64;
        state.slice149 = state.slice64 ^ state.slice149;
        state.slice149 = state.slice66 & ~state.slice149;
        state.slice64 = state.slice152 & state.slice130;
        state.slice87 = state.slice64 ^ state.slice87;
        state.slice149 = state.slice87 ^ state.slice149;
        state.slice149 = state.slice8 & state.slice149;
        state.slice87 = state.slice152 & ~state.slice25;
        state.slice87 = state.slice126 ^ state.slice87;
        state.slice17 = state.slice87 ^ state.slice17;
        state.slice102 = state.slice17 ^ state.slice102;
        state.slice102 = state.slice8 & state.slice102;
        state.slice17 = state.slice152 & state.slice130;
        state.slice17 = state.slice4 ^ state.slice17;
        state.slice3 = state.slice17 ^ state.slice3;
        state.slice3 = state.slice66 & state.slice3;
        state.slice17 = state.slice152 & ~state.slice84;
        state.slice17 = state.slice114 ^ state.slice17;
        state.slice3 = state.slice17 ^ state.slice3;
        state.slice3 = state.slice8 & ~state.slice3;
        state.slice15 = state.slice152 & ~state.slice15;
        state.slice15 = state.slice25 ^ state.slice15;
        state.slice14 = state.slice15 ^ state.slice14;
        state.slice15 = state.slice152 & state.slice84;
        state.slice15 = state.slice18 ^ state.slice15;
        state.slice22 = state.slice15 ^ state.slice22;
        state.slice22 = state.slice66 & state.slice22;
        // slice0 still holds slice5 | slice4 from the first steps, and slice1 still holds slice66
        // & ~(slice4 & slice5). Both are consumed here and then reassigned, so no step between
        // those points may write them.
        state.slice0 = state.slice15 ^ state.slice0;
        state.slice1 = state.slice0 ^ state.slice1;
        state.slice3 = state.slice1 ^ state.slice3;
        state.slice3 = state.slice3 ^ state.slice142;
        state.slice1 = state.slice152 & state.slice130;
        state.slice1 = state.slice130 ^ state.slice1;
        state.slice1 = state.slice1 & state.slice5;
        state.slice1 = state.slice66 & ~state.slice1;
        state.slice1 = state.slice14 ^ state.slice1;
        state.slice14 = state.slice152 & ~state.slice84;
        state.slice14 = state.slice84 ^ state.slice14;
        state.slice21 = state.slice14 ^ state.slice21;
        state.slice21 = state.slice66 & state.slice21;
        state.slice21 = state.slice8 & ~state.slice21;
        state.slice21 = state.slice1 ^ state.slice21;
        // slice38 is updated in place. For the OR-then-XOR form below, with slice134 = 1100 and
        // slice38 = 1010, slice134 | slice38 = 1110, and XOR with slice38 gives 0100, which equals
        // slice134 & ~slice38.
        state.slice38 = state.slice21 ^ state.slice38;
        state.slice21 = state.slice38 & ~state.slice134;
        state.slice1 = state.slice38 & ~state.slice134;
        state.slice14 = state.slice38 & ~state.slice134;
        state.slice84 = state.slice134 | state.slice38;
        state.slice84 = state.slice38 ^ state.slice84;
        state.slice0 = state.slice134 | state.slice38;
        state.slice15 = state.slice152 & ~state.slice130;
        state.slice15 = state.slice114 ^ state.slice15;
        state.slice114 = state.slice15 ^ state.slice5;
        state.slice22 = state.slice114 ^ state.slice22;
        state.slice102 = state.slice22 ^ state.slice102;
        // slice56 is updated in place; its loaded value was read only while slice48 was being
        // mixed near the top. The next steps derive its pairings with slice135, which are used
        // again once slice48 and slice53 are updated.
        state.slice56 = state.slice102 ^ state.slice56;
        state.slice102 = state.slice135 | state.slice56;
        state.slice22 = state.slice56 & state.slice135;
        state.slice114 = state.slice56 ^ state.slice135;
        state.slice18 = state.slice135 & ~state.slice56;
        state.slice25 = state.slice135 & ~state.slice18;
        state.slice17 = state.slice56 & ~state.slice135;
        state.slice87 = state.slice135 | state.slice17;
        state.slice15 = state.slice5 | state.slice15;
        state.slice15 = state.slice145 ^ state.slice15;
        state.slice151 = state.slice15 ^ state.slice151;
        state.slice149 = state.slice151 ^ state.slice149;
        // slice89 is updated in place. All the masks by slice89 above used the loaded value.
        state.slice89 = state.slice149 ^ state.slice89;
        state.slice137 = state.slice111 | state.slice137;
        state.slice137 = state.slice42 ^ state.slice137;
        state.slice137 = state.slice137 & ~state.slice144;
        state.slice91 = state.slice111 | state.slice91;
        state.slice150 = state.slice91 ^ state.slice150;
        state.slice150 = state.slice146 | state.slice150;
        state.slice150 = state.slice147 ^ state.slice150;
        // slice83 is updated in place. It was read twice earlier at its loaded value, and from
        // here on it is combined with slice79, slice153, slice78, slice154 and the new slice43.
        state.slice83 = state.slice150 ^ state.slice83;
        state.slice150 = state.slice83 & ~state.slice79;
        state.slice147 = state.slice150 & ~state.slice153;
        state.slice147 = state.slice83 ^ state.slice147;
        state.slice91 = state.slice78 | state.slice147;
        state.slice91 = state.slice83 ^ state.slice91;
        state.slice91 = state.slice154 | state.slice91;
        state.slice111 = state.slice150 & ~state.slice78;
        state.slice42 = state.slice150 & ~state.slice78;
        // slice155, slice157 to slice164 and slice172 to slice178 are read in this stretch at
        // their loaded values before their names are reused as scratch. Moving one of these reads
        // below a reuse would change the result.
        state.slice155 = state.slice83 & ~state.slice155;
        state.slice155 = state.slice156 ^ state.slice155;
        state.slice156 = state.slice43 & state.slice155;
        state.slice149 = state.slice83 | state.slice157;
        state.slice149 = state.slice149 & ~state.slice43;
        state.slice149 = state.slice155 ^ state.slice149;
        state.slice155 = state.slice79 & ~state.slice83;
        state.slice151 = state.slice155 & ~state.slice153;
        state.slice15 = state.slice151 & ~state.slice78;
        state.slice151 = state.slice78 | state.slice151;
        state.slice158 = state.slice83 | state.slice158;
        state.slice158 = state.slice159 ^ state.slice158;
        state.slice156 = state.slice158 ^ state.slice156;
        state.slice158 = state.slice79 | state.slice83;
        state.slice145 = state.slice153 | state.slice158;
        state.slice126 = state.slice78 | state.slice158;
        state.slice126 = state.slice158 ^ state.slice126;
        state.slice64 = state.slice158 & ~state.slice153;
        state.slice64 = state.slice79 ^ state.slice64;
        state.slice42 = state.slice64 ^ state.slice42;
        state.slice42 = state.slice154 | state.slice42;
        state.slice64 = state.slice158 & ~state.slice153;
        state.slice20 = state.slice158 & ~state.slice153;
        state.slice139 = state.slice158 & ~state.slice83;
        state.slice72 = state.slice153 | state.slice139;
        state.slice72 = state.slice150 ^ state.slice72;
        state.slice94 = state.slice158 & ~state.slice153;
        state.slice94 = state.slice78 | state.slice94;
        state.slice160 = state.slice83 & state.slice160;
        state.slice160 = state.slice43 & ~state.slice160;
        state.slice98 = state.slice79 & state.slice83;
        state.slice23 = state.slice98 & ~state.slice153;
        state.slice23 = state.slice83 ^ state.slice23;
        state.slice11 = state.slice78 | state.slice23;
        state.slice23 = state.slice23 & state.slice78;
        state.slice23 = state.slice83 ^ state.slice23;
        state.slice23 = state.slice154 | state.slice23;
        state.slice101 = state.slice83 & ~state.slice98;
        state.slice65 = state.slice153 | state.slice101;
        state.slice65 = state.slice158 ^ state.slice65;
        state.slice151 = state.slice65 ^ state.slice151;
        state.slice91 = state.slice151 ^ state.slice91;
        state.slice20 = state.slice101 ^ state.slice20;
        state.slice76 = state.slice20 ^ state.slice76;
        state.slice76 = state.slice76 & ~state.slice154;
        state.slice76 = state.slice126 ^ state.slice76;
        state.slice76 = state.slice112 & ~state.slice76;
        state.slice15 = state.slice98 ^ state.slice15;
        state.slice126 = state.slice98 & ~state.slice153;
        state.slice126 = state.slice155 ^ state.slice126;
        state.slice155 = state.slice153 | state.slice83;
        state.slice155 = state.slice158 ^ state.slice155;
        state.slice155 = state.slice78 & ~state.slice155;
        state.slice155 = state.slice83 ^ state.slice155;
        state.slice155 = state.slice155 & ~state.slice154;
        state.slice161 = state.slice161 & ~state.slice83;
        state.slice162 = state.slice83 & state.slice162;
        state.slice162 = state.slice163 ^ state.slice162;
        state.slice162 = state.slice43 & state.slice162;
        state.slice162 = state.slice164 ^ state.slice162;
        state.slice162 = state.slice78 | state.slice162;
        state.slice162 = state.slice156 ^ state.slice162;
        // slice48 is updated a second time. The steps right after it combine it with slice25,
        // slice56 and slice17 from the slice135 pairing, and slice162 and slice156 then wait for
        // the final steps.
        state.slice48 = state.slice162 ^ state.slice48;
        state.slice162 = state.slice48 & ~state.slice25;
        state.slice162 = state.slice56 ^ state.slice162;
        state.slice162 = state.slice59 | state.slice162;
        state.slice156 = state.slice48 & ~state.slice17;
        state.slice164 = state.slice79 ^ state.slice83;
        state.slice163 = state.slice164 & ~state.slice153;
        state.slice163 = state.slice98 ^ state.slice163;
        state.slice11 = state.slice163 ^ state.slice11;
        state.slice23 = state.slice11 ^ state.slice23;
        state.slice145 = state.slice164 ^ state.slice145;
        state.slice94 = state.slice145 ^ state.slice94;
        state.slice42 = state.slice94 ^ state.slice42;
        state.slice76 = state.slice42 ^ state.slice76;
        // slice165 is updated in place. With slice165 = 1100 and slice26 = 1010, slice165 &
        // slice26 = 1000, and XOR with slice26 gives 0010, which equals slice26 & ~slice165.
        state.slice165 = state.slice76 ^ state.slice165;
        state.slice76 = state.slice165 & state.slice26;
        state.slice76 = state.slice26 ^ state.slice76;
        state.slice42 = state.slice60 ^ state.slice165;
        state.slice94 = state.slice165 & state.slice26;
        state.slice94 = state.slice136 ^ state.slice94;
        state.slice145 = state.slice165 & state.slice51;
        state.slice11 = state.slice165 & ~state.slice26;
        state.slice11 = state.slice26 ^ state.slice11;
        state.slice163 = state.slice165 & state.slice136;
        state.slice163 = state.slice51 ^ state.slice163;
        state.slice98 = state.slice165 & state.slice19;
        state.slice98 = state.slice80 ^ state.slice98;
        state.slice80 = state.slice165 & state.slice80;
        state.slice80 = state.slice96 ^ state.slice80;
        state.slice158 = state.slice165 & ~state.slice62;
        state.slice158 = state.slice51 ^ state.slice158;
        state.slice20 = state.slice165 & ~state.slice26;
        state.slice20 = state.slice136 ^ state.slice20;
        state.slice101 = state.slice165 & ~state.slice26;
        state.slice101 = state.slice19 ^ state.slice101;
        state.slice151 = state.slice165 & state.slice62;
        state.slice151 = state.slice62 ^ state.slice151;
        state.slice65 = state.slice165 & ~state.slice60;
        state.slice65 = state.slice96 ^ state.slice65;
        state.slice96 = state.slice165 & state.slice26;
        state.slice96 = state.slice19 ^ state.slice96;
        state.slice19 = state.slice164 & ~state.slice153;
        state.slice19 = state.slice150 ^ state.slice19;
        state.slice111 = state.slice19 ^ state.slice111;
        state.slice111 = state.slice111 & ~state.slice154;
        state.slice111 = state.slice112 & ~state.slice111;
        state.slice19 = state.slice78 | state.slice164;
        state.slice19 = state.slice147 ^ state.slice19;
        state.slice19 = state.slice19 & ~state.slice154;
        state.slice19 = state.slice15 ^ state.slice19;
        state.slice19 = state.slice112 & state.slice19;
        state.slice19 = state.slice91 ^ state.slice19;
        state.slice166 = state.slice19 ^ state.slice166;
        state.slice64 = state.slice164 ^ state.slice64;
        state.slice64 = state.slice78 | state.slice64;
        state.slice64 = state.slice72 ^ state.slice64;
        state.slice155 = state.slice64 ^ state.slice155;
        state.slice111 = state.slice155 ^ state.slice111;
        // slice144 is updated in place. It acted as an OR gate in the slice141 block above using
        // its loaded value.
        state.slice144 = state.slice111 ^ state.slice144;
        state.slice167 = state.slice167 & ~state.slice83;
        state.slice168 = state.slice83 & state.slice168;
        state.slice168 = state.slice43 & state.slice168;
        state.slice169 = state.slice83 & ~state.slice169;
        state.slice169 = state.slice170 ^ state.slice169;
        state.slice169 = state.slice43 & state.slice169;
        state.slice169 = state.slice161 ^ state.slice169;
        state.slice169 = state.slice78 | state.slice169;
        state.slice171 = state.slice83 & state.slice171;
        state.slice171 = state.slice172 ^ state.slice171;
        state.slice171 = state.slice43 & state.slice171;
        state.slice171 = state.slice167 ^ state.slice171;
        state.slice171 = state.slice78 | state.slice171;
        state.slice171 = state.slice149 ^ state.slice171;
        // slice86 is XORed a second time. Every read of slice86 above saw the earlier value.
        state.slice86 = state.slice171 ^ state.slice86;
        state.slice171 = state.slice78 | state.slice83;
        state.slice171 = state.slice126 ^ state.slice171;
        state.slice171 = state.slice154 | state.slice171;
        state.slice173 = state.slice83 & ~state.slice173;
        state.slice173 = state.slice174 ^ state.slice173;
        state.slice174 = state.slice153 | state.slice83;
        state.slice174 = state.slice78 | state.slice174;
        state.slice174 = state.slice139 ^ state.slice174;
        state.slice171 = state.slice174 ^ state.slice171;
        state.slice171 = state.slice112 & ~state.slice171;
        state.slice171 = state.slice23 ^ state.slice171;
        // slice105 is updated in place. The next steps combine it with slice38 and slice134 and
        // hold the results until slice28 and slice123 are available.
        state.slice105 = state.slice171 ^ state.slice105;
        state.slice171 = state.slice38 | state.slice105;
        state.slice23 = state.slice134 | state.slice171;
        state.slice171 = state.slice134 | state.slice171;
        state.slice171 = state.slice105 ^ state.slice171;
        state.slice174 = state.slice105 ^ state.slice38;
        state.slice139 = state.slice134 | state.slice174;
        state.slice126 = state.slice174 & ~state.slice134;
        state.slice149 = state.slice174 ^ state.slice134;
        state.slice167 = state.slice38 & ~state.slice105;
        state.slice172 = state.slice38 & ~state.slice167;
        state.slice172 = state.slice134 | state.slice172;
        state.slice172 = state.slice167 ^ state.slice172;
        state.slice21 = state.slice167 ^ state.slice21;
        state.slice126 = state.slice167 ^ state.slice126;
        state.slice161 = state.slice105 & state.slice38;
        state.slice161 = state.slice161 ^ state.slice134;
        state.slice170 = state.slice105 & ~state.slice38;
        state.slice111 = state.slice38 | state.slice170;
        state.slice139 = state.slice111 ^ state.slice139;
        state.slice111 = state.slice111 & ~state.slice134;
        state.slice111 = state.slice105 ^ state.slice111;
        state.slice155 = state.slice134 | state.slice170;
        state.slice155 = state.slice174 ^ state.slice155;
        state.slice174 = state.slice170 & ~state.slice134;
        state.slice14 = state.slice170 ^ state.slice14;
        state.slice175 = state.slice83 & ~state.slice175;
        state.slice175 = state.slice129 ^ state.slice175;
        state.slice175 = state.slice43 & ~state.slice175;
        state.slice175 = state.slice173 ^ state.slice175;
        state.slice169 = state.slice175 ^ state.slice169;
        // slice28 is updated in place; its loaded value was read only when the slice27 chain
        // began. The following terms are mostly masked by slice123, which was produced by the
        // slice122 block.
        state.slice28 = state.slice169 ^ state.slice28;
        state.slice171 = state.slice171 & ~state.slice28;
        state.slice171 = state.slice149 ^ state.slice171;
        state.slice169 = state.slice84 & state.slice28;
        state.slice169 = state.slice0 ^ state.slice169;
        state.slice169 = state.slice123 & ~state.slice169;
        state.slice111 = state.slice28 | state.slice111;
        state.slice1 = state.slice28 & ~state.slice1;
        state.slice1 = state.slice139 ^ state.slice1;
        state.slice84 = state.slice84 & state.slice28;
        state.slice84 = state.slice23 ^ state.slice84;
        state.slice169 = state.slice84 ^ state.slice169;
        state.slice84 = state.slice167 & ~state.slice28;
        state.slice84 = state.slice167 ^ state.slice84;
        state.slice84 = state.slice123 & ~state.slice84;
        state.slice84 = state.slice1 ^ state.slice84;
        state.slice155 = state.slice28 & ~state.slice155;
        state.slice155 = state.slice149 ^ state.slice155;
        state.slice0 = state.slice28 & ~state.slice0;
        state.slice0 = state.slice126 ^ state.slice0;
        state.slice0 = state.slice123 & ~state.slice0;
        state.slice0 = state.slice111 ^ state.slice0;
        state.slice167 = state.slice28 & ~state.slice167;
        state.slice167 = state.slice105 ^ state.slice167;
        state.slice167 = state.slice123 & ~state.slice167;
        state.slice167 = state.slice171 ^ state.slice167;
        state.slice172 = state.slice172 ^ state.slice28;
        state.slice171 = state.slice28 & ~state.slice161;
        state.slice171 = state.slice105 ^ state.slice171;
        state.slice171 = state.slice171 & state.slice123;
        state.slice171 = state.slice172 ^ state.slice171;
        state.slice161 = state.slice28 | state.slice161;
        state.slice161 = state.slice149 ^ state.slice161;
        state.slice161 = state.slice123 & ~state.slice161;
        state.slice149 = state.slice38 | state.slice28;
        state.slice14 = state.slice14 & state.slice28;
        state.slice14 = state.slice21 ^ state.slice14;
        state.slice14 = state.slice123 & ~state.slice14;
        state.slice14 = state.slice155 ^ state.slice14;
        state.slice155 = state.slice28 & ~state.slice38;
        state.slice174 = state.slice174 & state.slice28;
        state.slice174 = state.slice38 ^ state.slice174;
        state.slice161 = state.slice174 ^ state.slice161;
        state.slice174 = state.slice28 & ~state.slice38;
        state.slice176 = state.slice83 & state.slice176;
        state.slice176 = state.slice177 ^ state.slice176;
        state.slice168 = state.slice176 ^ state.slice168;
        state.slice168 = state.slice168 & ~state.slice78;
        state.slice159 = state.slice83 & ~state.slice159;
        state.slice159 = state.slice178 ^ state.slice159;
        state.slice160 = state.slice159 ^ state.slice160;
        state.slice168 = state.slice160 ^ state.slice168;
        // slice141 still holds the value formed in the slice141 block, because it is not rewritten
        // until after slice179. The next step also reads it before slice142 is replaced.
        state.slice168 = state.slice168 ^ state.slice141;
        state.slice142 = state.slice141 & ~state.slice142;
        state.slice142 = state.slice140 ^ state.slice142;
        state.slice138 = state.slice142 ^ state.slice138;
        state.slice137 = state.slice138 ^ state.slice137;
        state.slice13 = state.slice137 ^ state.slice13;
        state.slice179 = state.slice13 ^ state.slice179;
        // These steps finish the words left pending after slice121. slice99, slice74, slice119,
        // slice58, slice61 and slice82 still hold what was derived from slice121, slice79 and
        // slice6, and each gains a slice179 term here before the result is folded into slice103.
        state.slice13 = state.slice121 & ~state.slice179;
        state.slice137 = state.slice79 & state.slice13;
        state.slice138 = state.slice179 & state.slice121;
        state.slice140 = state.slice79 & state.slice138;
        state.slice140 = state.slice13 ^ state.slice140;
        state.slice140 = state.slice6 | state.slice140;
        state.slice13 = state.slice121 | state.slice179;
        state.slice13 = state.slice79 & ~state.slice13;
        state.slice13 = state.slice13 & state.slice6;
        state.slice13 = state.slice99 ^ state.slice13;
        state.slice99 = state.slice179 & ~state.slice121;
        state.slice141 = state.slice79 & state.slice99;
        state.slice141 = state.slice99 ^ state.slice141;
        state.slice141 = state.slice141 & state.slice6;
        state.slice137 = state.slice99 ^ state.slice137;
        state.slice160 = state.slice6 | state.slice137;
        state.slice137 = state.slice137 & state.slice6;
        state.slice99 = state.slice121 | state.slice99;
        state.slice159 = state.slice79 & state.slice99;
        state.slice159 = state.slice138 ^ state.slice159;
        state.slice137 = state.slice159 ^ state.slice137;
        state.slice99 = state.slice99 ^ state.slice79;
        state.slice99 = state.slice6 & state.slice99;
        state.slice99 = state.slice74 ^ state.slice99;
        state.slice99 = state.slice41 & ~state.slice99;
        state.slice74 = state.slice179 & ~state.slice6;
        state.slice74 = state.slice119 ^ state.slice74;
        state.slice74 = state.slice41 & ~state.slice74;
        state.slice74 = state.slice137 ^ state.slice74;
        state.slice74 = state.slice74 & ~state.slice112;
        state.slice137 = state.slice179 ^ state.slice121;
        state.slice58 = state.slice137 ^ state.slice58;
        state.slice58 = state.slice41 & state.slice58;
        state.slice58 = state.slice13 ^ state.slice58;
        state.slice13 = state.slice79 & ~state.slice137;
        state.slice13 = state.slice121 ^ state.slice13;
        state.slice119 = state.slice6 | state.slice13;
        state.slice13 = state.slice6 | state.slice13;
        state.slice159 = state.slice79 & ~state.slice137;
        state.slice159 = state.slice179 ^ state.slice159;
        state.slice13 = state.slice159 ^ state.slice13;
        state.slice13 = state.slice41 & ~state.slice13;
        state.slice13 = state.slice160 ^ state.slice13;
        state.slice13 = state.slice13 & ~state.slice112;
        state.slice160 = state.slice79 & ~state.slice137;
        state.slice160 = state.slice6 | state.slice160;
        state.slice138 = state.slice79 & ~state.slice179;
        state.slice138 = state.slice137 ^ state.slice138;
        state.slice138 = state.slice138 ^ state.slice6;
        state.slice61 = state.slice179 ^ state.slice61;
        state.slice140 = state.slice61 ^ state.slice140;
        state.slice82 = state.slice140 ^ state.slice82;
        state.slice13 = state.slice82 ^ state.slice13;
        state.slice103 = state.slice13 ^ state.slice103;
        // The new slice103 clears lanes of slice94, which still holds slice136 ^ (slice165 &
        // slice26).
        state.slice94 = state.slice94 & ~state.slice103;
        state.slice13 = state.slice41 & state.slice61;
        state.slice13 = state.slice138 ^ state.slice13;
        state.slice74 = state.slice13 ^ state.slice74;
        // slice32 is updated in place; its loaded value was read only in the slice27 chain. With
        // slice32 = 1100 and slice28 = 1010, slice138 = 0100, and slice178 = slice28 | slice138 =
        // 1110.
        state.slice32 = state.slice74 ^ state.slice32;
        state.slice74 = state.slice32 ^ state.slice28;
        state.slice13 = state.slice38 | state.slice32;
        state.slice13 = state.slice74 ^ state.slice13;
        state.slice138 = state.slice32 & ~state.slice28;
        state.slice82 = state.slice138 & ~state.slice38;
        state.slice140 = state.slice138 & ~state.slice38;
        state.slice178 = state.slice28 | state.slice138;
        state.slice176 = state.slice178 & ~state.slice38;
        state.slice177 = state.slice178 & ~state.slice38;
        state.slice177 = state.slice28 ^ state.slice177;
        state.slice174 = state.slice138 ^ state.slice174;
        state.slice21 = state.slice138 & ~state.slice38;
        state.slice21 = state.slice28 ^ state.slice21;
        state.slice172 = state.slice32 | state.slice28;
        state.slice149 = state.slice172 ^ state.slice149;
        state.slice172 = state.slice32 & ~state.slice38;
        state.slice111 = state.slice28 & ~state.slice32;
        state.slice140 = state.slice111 ^ state.slice140;
        state.slice126 = state.slice28 & ~state.slice111;
        state.slice176 = state.slice126 ^ state.slice176;
        state.slice1 = state.slice38 | state.slice126;
        state.slice1 = state.slice111 ^ state.slice1;
        state.slice23 = state.slice111 & ~state.slice38;
        state.slice23 = state.slice178 ^ state.slice23;
        state.slice178 = state.slice111 ^ state.slice38;
        state.slice139 = state.slice32 & ~state.slice38;
        state.slice139 = state.slice32 ^ state.slice139;
        state.slice175 = state.slice32 & state.slice28;
        state.slice175 = state.slice175 & ~state.slice38;
        state.slice175 = state.slice126 ^ state.slice175;
        state.slice119 = state.slice61 ^ state.slice119;
        state.slice119 = state.slice41 & state.slice119;
        state.slice160 = state.slice61 ^ state.slice160;
        state.slice119 = state.slice160 ^ state.slice119;
        state.slice119 = state.slice119 | state.slice112;
        state.slice119 = state.slice58 ^ state.slice119;
        state.slice180 = state.slice119 ^ state.slice180;
        state.slice119 = state.slice79 & state.slice179;
        state.slice119 = state.slice137 ^ state.slice119;
        state.slice137 = state.slice6 & state.slice119;
        state.slice137 = state.slice61 ^ state.slice137;
        state.slice99 = state.slice137 ^ state.slice99;
        state.slice119 = state.slice6 & ~state.slice119;
        state.slice119 = state.slice159 ^ state.slice119;
        state.slice119 = state.slice41 & state.slice119;
        state.slice119 = state.slice141 ^ state.slice119;
        state.slice119 = state.slice112 | state.slice119;
        state.slice119 = state.slice99 ^ state.slice119;
        // slice53 is updated in place. Its earlier gates on the slice48 terms saw the loaded
        // value, and the closing steps pair the new slice53 with slice135, slice48, slice56,
        // slice17, slice18 and slice114.
        state.slice53 = state.slice119 ^ state.slice53;
        state.slice119 = state.slice53 & state.slice135;
        state.slice119 = state.slice135 ^ state.slice119;
        state.slice119 = state.slice48 & ~state.slice119;
        state.slice99 = state.slice53 & state.slice17;
        state.slice99 = state.slice135 ^ state.slice99;
        state.slice141 = state.slice48 & ~state.slice99;
        state.slice99 = state.slice48 & ~state.slice99;
        state.slice159 = state.slice135 ^ state.slice53;
        state.slice159 = state.slice48 & ~state.slice159;
        state.slice137 = state.slice53 & state.slice114;
        state.slice137 = state.slice114 ^ state.slice137;
        state.slice61 = state.slice48 & ~state.slice53;
        state.slice58 = state.slice53 & state.slice135;
        state.slice58 = state.slice25 ^ state.slice58;
        state.slice58 = state.slice48 & ~state.slice58;
        state.slice160 = state.slice53 & ~state.slice17;
        state.slice160 = state.slice18 ^ state.slice160;
        state.slice61 = state.slice160 ^ state.slice61;
        state.slice119 = state.slice160 ^ state.slice119;
        state.slice119 = state.slice119 & ~state.slice59;
        state.slice160 = state.slice53 & ~state.slice135;
        state.slice160 = state.slice18 ^ state.slice160;
        state.slice160 = state.slice48 & state.slice160;
        state.slice126 = state.slice53 & state.slice18;
        state.slice126 = state.slice18 ^ state.slice126;
        state.slice173 = state.slice53 & ~state.slice18;
        state.slice173 = state.slice56 ^ state.slice173;
        state.slice159 = state.slice173 ^ state.slice159;
        state.slice159 = state.slice159 & ~state.slice59;
        state.slice102 = state.slice53 & ~state.slice102;
        state.slice102 = state.slice102 & ~state.slice48;
        state.slice102 = state.slice59 | state.slice102;
        state.slice102 = state.slice61 ^ state.slice102;
        state.slice61 = state.slice53 & state.slice56;
        state.slice61 = state.slice25 ^ state.slice61;
        state.slice61 = state.slice48 & ~state.slice61;
        state.slice173 = state.slice53 & state.slice135;
        state.slice173 = state.slice48 & ~state.slice173;
        state.slice173 = state.slice137 ^ state.slice173;
        state.slice173 = state.slice173 & ~state.slice59;
        state.slice170 = state.slice53 & ~state.slice18;
        state.slice170 = state.slice135 ^ state.slice170;
        state.slice156 = state.slice170 ^ state.slice156;
        // slice162 and slice156 have waited here since just after slice48 was updated. This is the
        // last write, so every field this method changes holds its final value once it returns.
        state.slice162 = state.slice156 ^ state.slice162;
    }
}
