package query;

/**
 * Fields every Firestore document carries, whatever its collection.
 */
public enum CommonField {
    TENANT("Tenant"),
    FLEET("Fleet");

    private final String fieldName;

    CommonField(String fieldName) {
        this.fieldName = fieldName;
    }

    public final String getFieldName() {
        return this.fieldName;
    }
}
