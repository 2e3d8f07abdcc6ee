/*
 * Immutable holder of a single double value, exposed through getValue.
 */
package dk.privifen.mobile.model;

public final class WalletData {
    private final double value;

    public WalletData(double value) {
        this.value = value;
    }

    public final double getValue() {
        return this.value;
    }
}
