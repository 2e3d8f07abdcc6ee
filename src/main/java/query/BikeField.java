package query;

/**
 * Bike document fields that queries filter on; the names are those BikeFirestore reads.
 */
public enum BikeField {
    BIKE_ID("BikeId"),
    VISUAL_ID("VisualId"),
    TABLET_IMEI("TabletImei");

    private final String fieldName;

    BikeField(String fieldName) {
        this.fieldName = fieldName;
    }

    public final String getFieldName() {
        return this.fieldName;
    }
}
