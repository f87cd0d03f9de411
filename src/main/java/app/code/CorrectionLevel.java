/*
 * Four correction levels, each carrying a fixed integer value.
 */
package app.code;

public enum CorrectionLevel {
    L(1),
    M(0),
    Q(3),
    H(2);

    /**
     * Differs from ordinal(): M has ordinal 1 but bits 0.
     */
    final public int bits;

    private CorrectionLevel(int bits) {
        this.bits = bits;
    }
}
