/*
 * Defines the fixed set of results the end-trip photo flow publishes. Uploaded holds the uploaded
 * photo's name, Submitted adds the report id returned for it, and Failed is one shared instance
 * used for every error.
 */
package dk.privifen.mobile.feature.end_trip_photo;

public abstract class ZalreToState {
    /**
     * The private constructor means only the nested classes can extend this type.
     */
    private ZalreToState() {
    }

    public static final class Uploaded extends ZalreToState {
        private final String uriBlob;

        public final String getUriBlob() {
            return this.uriBlob;
        }

        public Uploaded(String uriBlob) {
            super();
            this.uriBlob = uriBlob;
        }
    }

    public static final class Submitted extends ZalreToState {
        private final String uriBlob;
        private final int reportId;

        public final int getReportId() {
            return this.reportId;
        }

        public final String getUriBlob() {
            return this.uriBlob;
        }

        public Submitted(String uriBlob, int reportId) {
            super();
            this.uriBlob = uriBlob;
            this.reportId = reportId;
        }
    }

    public static final class Failed extends ZalreToState {
        public static final Failed INSTANCE;

        private Failed() {
            super();
        }

        static {
            // Failed has no fields, so one instance serves every failure and can be compared by
            // identity.
            Failed failed = new Failed();
            INSTANCE = failed;
        }
    }
}
