package unnamed;

/**
 * One step over a CipherState; the six bitsliced classes each implement it.
 */
interface BlockTransform {
    void transform(byte[] in, byte[] out);
}
