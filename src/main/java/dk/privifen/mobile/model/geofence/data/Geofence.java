/*
 * Base model for map geofences. Subclasses supply the shape-specific data and the shared
 * attributes, while this class fixes identity by id and builds a tenant path string. The nested
 * Point holds a coordinate and converts from Firestore GeoPoint and to Google Maps LatLng. The
 * nested Rule describes a zone kind through its fill and stroke colors, stroke width and priority,
 * and its Companion reports whether a list of rules permits ending or pausing. Type separates
 * polygon fences from circular ones.
 */
package dk.privifen.mobile.model.geofence.data;

import com.google.android.gms.maps.model.LatLng;
import com.vaimoo.barisharing.R;

import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;

import com.google.firebase.firestore.GeoPoint;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class Geofence {

    /**
     * Immutable coordinate holding latitude, longitude and altitude, where altitude falls back to
     * 0 in the shorter constructors.
     */
    public static final class Point {
        public static final Companion Companion = new Companion(null);
        private final double altitude;
        private final double latitude;
        private final double longitude;

        public static final class Companion {
            public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
                this();
            }

            private Companion() {
            }

            /**
             * Copies latitude and longitude from a Firestore GeoPoint, and mask 4 sets altitude to
             * 0. For example, GeoPoint(55.6, 12.5) becomes Point(55.6, 12.5, 0.0).
             */
            public final Point from(GeoPoint point) {
                Intrinsics.checkNotNullParameter(point, "point");
                return new Point(point.getLatitude(), point.getLongitude(), 0.0d, 4, null);
            }
        }

        /** Altitude defaults to 0, as in the default-argument constructor. */
        public Point(double latitude, double longitude) {
            this(latitude, longitude, 0.0d);
        }

        public Point(double latitude, double longitude, double altitude) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.altitude = altitude;
        }

        /**
         * Bit 4 of mask replaces altitude with 0.0, while latitude and longitude are always used
         * as passed. The marker argument is ignored.
         */
        public /* synthetic */ Point(double latitude, double longitude, double altitude, int mask, DefaultConstructorMarker defaultConstructorMarker) {
            this(latitude, longitude, (mask & 4) != 0 ? 0.0d : altitude);
        }

        public final double getAltitude() {
            return this.altitude;
        }

        public final double getLatitude() {
            return this.latitude;
        }

        public final double getLongitude() {
            return this.longitude;
        }

        /**
         * Altitude is dropped, because LatLng carries only latitude and longitude.
         */
        public final LatLng toGoogleMapsPoint() {
            return new LatLng(this.latitude, this.longitude);
        }
    }

    /**
     * Zone kind with drawing attributes. Dropzone, NoAccess, NoParking and ServiceArea are
     * singletons reached through INSTANCE, while SpeedLimit is constructed for each limit value.
     */
    public static abstract class Rule {
        public static final Companion Companion = new Companion(null);

        public static final class Companion {
            public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
                this();
            }

            private Companion() {
            }

            /**
             * Converts the list to a set, so duplicates and order do not matter. It then requires
             * both Dropzone and ServiceArea and forbids NoAccess and NoParking. For example,
             * [ServiceArea, Dropzone, SpeedLimit(20)] gives true, adding NoParking gives false,
             * [Dropzone] alone gives false and an empty list gives false.
             */
            public final boolean canEnd(List<? extends Rule> rules) {
                Intrinsics.checkNotNullParameter(rules, "rules");
                Set<Rule> set = CollectionsKt.toSet(rules);
                // Rule does not override equals, so membership is by identity. This works only
                // because each of these kinds has a single shared INSTANCE.
                boolean containsAll = set.containsAll(CollectionsKt.listOf(new Rule[]{Dropzone.INSTANCE, ServiceArea.INSTANCE}));
                return containsAll && !set.contains(NoAccess.INSTANCE) && !set.contains(NoParking.INSTANCE);
            }

            /**
             * Same test as canEnd without the Dropzone requirement: ServiceArea must be present
             * and NoAccess and NoParking absent. For example, [ServiceArea, SpeedLimit(15)] gives
             * true, [ServiceArea, NoAccess] gives false and [] gives false.
             */
            public final boolean canPause(List<? extends Rule> rules) {
                Intrinsics.checkNotNullParameter(rules, "rules");
                Set<Rule> set = CollectionsKt.toSet(rules);
                boolean containsAll = set.containsAll(CollectionsKt.listOf(ServiceArea.INSTANCE));
                return containsAll && !set.contains(NoAccess.INSTANCE) && !set.contains(NoParking.INSTANCE);
            }
        }

        public static final class Dropzone extends Rule {
            /**
             * Shared instance that canEnd and canPause match by identity.
             */
            public static final Dropzone INSTANCE = new Dropzone();
            private static final Integer fillColorResource = Integer.valueOf((int) R.color.geofence_drop_zone_fill);
            private static final int priority = 2;
            private static final int strokeColorResource = R.color.geofence_drop_zone_stroke;
            private static final int strokeWidth = 5;

            private Dropzone() {
                super(null);
            }

            @Override
            public Integer getFillColorResource() {
                return fillColorResource;
            }

            @Override
            public int getPriority() {
                return priority;
            }

            @Override
            public int getStrokeColorResource() {
                return strokeColorResource;
            }

            @Override
            public int getStrokeWidth() {
                return strokeWidth;
            }
        }

        public static final class NoAccess extends Rule {
            public static final NoAccess INSTANCE = new NoAccess();
            private static final Integer fillColorResource = Integer.valueOf((int) R.color.geofence_no_access_fill);
            private static final int priority = 5;
            private static final int strokeColorResource = R.color.geofence_no_access_stroke;
            private static final int strokeWidth = 5;

            private NoAccess() {
                super(null);
            }

            @Override
            public Integer getFillColorResource() {
                return fillColorResource;
            }

            @Override
            public int getPriority() {
                return priority;
            }

            @Override
            public int getStrokeColorResource() {
                return strokeColorResource;
            }

            @Override
            public int getStrokeWidth() {
                return strokeWidth;
            }
        }

        public static final class NoParking extends Rule {
            public static final NoParking INSTANCE = new NoParking();
            private static final Integer fillColorResource = Integer.valueOf((int) R.color.geofence_no_parking_fill);
            private static final int priority = 4;
            private static final int strokeColorResource = R.color.geofence_no_parking_stroke;
            private static final int strokeWidth = 5;

            private NoParking() {
                super(null);
            }

            @Override
            public Integer getFillColorResource() {
                return fillColorResource;
            }

            @Override
            public int getPriority() {
                return priority;
            }

            @Override
            public int getStrokeColorResource() {
                return strokeColorResource;
            }

            @Override
            public int getStrokeWidth() {
                return strokeWidth;
            }
        }

        public static final class ServiceArea extends Rule {
            private static final Integer fillColorResource = null;
            public static final ServiceArea INSTANCE = new ServiceArea();
            private static final int priority = 1;
            private static final int strokeColorResource = R.color.geofence_service_area_stroke;
            private static final int strokeWidth = 10;

            private ServiceArea() {
                super(null);
            }

            @Override
            public Integer getFillColorResource() {
                return fillColorResource;
            }

            @Override
            public int getPriority() {
                return priority;
            }

            @Override
            public int getStrokeColorResource() {
                return strokeColorResource;
            }

            @Override
            public int getStrokeWidth() {
                return strokeWidth;
            }
        }

        /**
         * Unlike the other kinds, each SpeedLimit is a separate object, and equals is not
         * overridden. So two SpeedLimit(30) objects are distinct set members, and neither affects
         * canEnd or canPause.
         */
        public static final class SpeedLimit extends Rule {
            private final Integer fillColorResource;
            private final int limit;
            private final int priority;
            private final int strokeColorResource;
            private final int strokeWidth;

            public SpeedLimit(int limit) {
                super(null);
                this.limit = limit;
                // Colors, priority and stroke width are the same for every SpeedLimit; only limit
                // differs between instances.
                this.fillColorResource = Integer.valueOf((int) R.color.geofence_speed_limit_fill);
                this.priority = 3;
                this.strokeColorResource = R.color.geofence_speed_limit_stroke;
                this.strokeWidth = 5;
            }

            @Override
            public Integer getFillColorResource() {
                return this.fillColorResource;
            }

            public final int getLimit() {
                return this.limit;
            }

            @Override
            public int getPriority() {
                return this.priority;
            }

            @Override
            public int getStrokeColorResource() {
                return this.strokeColorResource;
            }

            @Override
            public int getStrokeWidth() {
                return this.strokeWidth;
            }
        }

        private Rule() {
        }

        public /* synthetic */ Rule(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Android color resource id used for the area fill, or null for no fill. ServiceArea is
         * the only kind that returns null.
         */
        public abstract Integer getFillColorResource();

        /**
         * Fixed rank for each kind: ServiceArea 1, Dropzone 2, SpeedLimit 3, NoParking 4, NoAccess
         * 5.
         */
        public abstract int getPriority();

        public abstract int getStrokeColorResource();

        /**
         * ServiceArea returns 10 and every other kind returns 5.
         */
        public abstract int getStrokeWidth();
    }

    /**
     * Shape tag that subclasses store exactly as passed to their constructors.
     */
    public enum Type {
        Polygon,
        Circle;

        /**
         * Built once from values() and then returned by getEntries on every call.
         */
        private static final EnumEntries<Type> $ENTRIES = EnumEntriesKt.enumEntries(values());

        public static EnumEntries<Type> getEntries() {
            return $ENTRIES;
        }
    }

    /**
     * Two geofences are equal whenever their ids match, whatever their subclass, name, rule or
     * shape. For example, a CircleGeofence and a PolygonGeofence that both have id 7 are equal.
     */
    @Override
    public boolean equals(Object obj) {
        return (obj instanceof Geofence) && getId() == ((Geofence) obj).getId();
    }

    public abstract String getCustomerCareOpenHours();

    public abstract Integer getDockingStationId();

    public abstract String getFleet();

    public abstract int getId();

    public abstract String getName();

    public abstract Rule getRule();

    public abstract String getServiceOpenHours();

    public abstract String getTenant();

    /**
     * Joins tenant, fleet and a slash with no separator between tenant and fleet. For example,
     * tenant "t1" and fleet "f2" give "t1f2/". String concatenation turns a null fleet into the
     * text "null", giving "t1null/".
     */
    public final String getTenantId() {
        return getTenant() + getFleet() + "/";
    }

    public abstract String getTimeZone();

    public abstract Type getType();

    /**
     * Returns the id, which keeps the hash code consistent with equals, so fences with equal ids
     * always hash alike.
     */
    @Override
    public int hashCode() {
        return getId();
    }

    public abstract boolean isActive();

    public abstract void setActive(boolean active);

    public abstract void setName(String name);
}
