/*
 * Lifecycle states with display strings; CANCELED carries "Cancelled" with a double l, and with no
 * SerializedName annotations Gson would use the constant names, not these values.
 */
package dk.privifen.common.model.rest.data.enclosed;

public enum Status {
    ACTIVE("Active"),
    COMPLETED("Completed"),
    CANCELED("Cancelled"),
    EXPIRED("Expired");

    public final String getValue() {
        return value;
    }

    Status(String status) {
        this.value = status;
    }

    private final String value;
}
