/*
 * Terms state held in boxed Integer and Boolean fields, so each may be null; getHasToBeAccepted
 * must be null-checked before it is unboxed to boolean.
 */
package dk.privifen.common.model.rest.data.enclosed;

public final class TermsAgreement {
    private final Integer latestEulaId;
    private final Boolean hasToBeAccepted;

    public final Boolean getHasToBeAccepted() { return hasToBeAccepted; }

    public final Integer getLatestEulaId() { return latestEulaId; }

    public TermsAgreement(Integer latestEulaId, Boolean hasToBeAccepted) {
        this.latestEulaId = latestEulaId;
        this.hasToBeAccepted = hasToBeAccepted;
    }
}
