package query;

/**
 * Firestore collections the app reads: bikes and docking stations.
 */
public enum FirestoreCollection {
    BIKES("bikes"),
    DOCKING_STATION("dockingStations");

    private final String collectionName;

    FirestoreCollection(String collectionName) {
        this.collectionName = collectionName;
    }

    public final String getCollectionName() {
        return this.collectionName;
    }
}
