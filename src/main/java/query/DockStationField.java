package query;

/**
 * Docking-station document fields that queries filter on; the names are those DockStationFirestore
 * holds. ID is also the field a bike document names its station by.
 */
public enum DockStationField {
    ID("DockingStationId"),
    ACTIVE("IsActive"),
    VIRTUAL("IsVirtual");

    private final String fieldName;

    DockStationField(String fieldName) {
        this.fieldName = fieldName;
    }

    public final String getFieldName() {
        return this.fieldName;
    }
}
