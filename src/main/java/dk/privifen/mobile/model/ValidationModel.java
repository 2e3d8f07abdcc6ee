/*
 * Immutable pair of flags for one contact channel: whether it is validated and whether a
 * validation was already sent; User reads both.
 */
package dk.privifen.mobile.model;

public final class ValidationModel {
    private final boolean isValidated;
    private final boolean isValidationSent;

    public ValidationModel(
            boolean isValidated,
            boolean isValidationSent
    ) {
        this.isValidated = isValidated;
        this.isValidationSent = isValidationSent;
    }

    public final boolean isValidated() {
        return this.isValidated;
    }

    public final boolean isValidationSent() {
        return this.isValidationSent;
    }

}
