package unnamed;

/**
 * One round of the block cipher, run over the CipherState that the transform was built on.
 */
interface BlockTransform {
    void transform(byte[] input, byte[] output);
}
