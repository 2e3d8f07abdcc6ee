/*
 * Deletion reasons without Gson annotations; each value string equals its constant name, so name()
 * and getValue() give the same text.
 */
package dk.privifen.common.model.rest.data.enclosed;

public enum ReasonDelete {
    BIKEPASS_COST("BIKEPASS_COST"),
    APP_NOT_WORK("APP_NOT_WORK"),
    BAD_VEHICLE("BAD_VEHICLE"),
    OTHER_ACCOUNT("OTHER_ACCOUNT"),
    NOT_USE("NOT_USE"),
    NO_DECLARATION("NO_DECLARATION"),
    OTHER("OTHER");

    private final String value;

    ReasonDelete(String value) {
        this.value = value;
    }

    public final String getValue() { return value; }
}
