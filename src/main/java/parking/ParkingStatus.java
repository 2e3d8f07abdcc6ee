/*
 * Maps trip error codes to fixed parking states. Each state is a singleton subclass whose title,
 * message, info and icon resources, trip error type, visibility and color are static constants.
 * Finder resolves a code in two ways. findKnownByCode switches over six fixed numbers. findByCode
 * scans a list of four states and matches on each one's getCodes list, which only BodLimitFull and
 * VehicleNotInServiceArea fill from BikeFirestore error codes. States that do not override
 * isHidden or getColorRes get the base values: visible and black.
 */
package parking;

import app.analytics.TripErrorType;

import com.vaimoo.barisharing.R;

import dk.privifen.mobile.model.BikeFirestore;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Parking related trip states, each identified by an error code.
 *
 * [getTitleRes] provides message to be used as title
 *
 * [getReason] gives the matching [TripErrorType]
 *
 * [getMessageRes] provides default message to be shown user
 * [getIconRes] provides icon to be shown to user
 */
public abstract class ParkingStatus {

    /**
     * Info, icon and message are boxed so a state can return null when it has none, while the
     * title below is a plain int that every state supplies.
     */
    public abstract Integer getInfoRes();

    public abstract Integer getIconRes();

    public abstract Integer getMessageRes();

    public abstract int getTitleRes();

    /**
     * Every state sets its trip error type once in its static block.
     */
    public abstract TripErrorType getReason();

    /**
     * These are the codes findByCode matches against. The list is empty by default, so a state
     * that does not override this is never found by that search.
     */
    public List<Integer> getCodes() {return CollectionsKt.emptyList();}

    /**
     * hidden is never assigned in this class, so this returns false unless a subclass overrides
     * it.
     */
    public boolean isHidden() {
        return hidden;
    }

    public int getColorRes() {
        return colorRes;
    }

    private boolean hidden;
    private final int colorRes;

    /**
     * The constructor is private, so only the nested states can extend this class, and every state
     * starts with black as its base color.
     */
    private ParkingStatus() {
        colorRes = R.color.colorBlack;
    }

    /**
     * Shared lookup object, and the one Finder instance this class creates.
     */
    public static final ParkingStatus.Finder finder = new ParkingStatus.Finder();

    public static final class Finder {
        /**
         * A new list is built on each call, and its order decides which state wins if two share a
         * code. FreeFloatingBodLimit and OtherServiceArea are absent, so findByCode never returns
         * them.
         */
        private final List<ParkingStatus> allStatuses() {
            return CollectionsKt.listOf(
                    ParkingStatus.VehicleInNoParking.INSTANCE,
                    ParkingStatus.VehicleNotInServiceArea.INSTANCE,
                    ParkingStatus.BodLimitFull.INSTANCE,
                    ParkingStatus.OutOfAreaParking.INSTANCE
            );
        }

        /**
         * Returns the first listed state whose getCodes contains the code, or null. Only
         * VehicleNotInServiceArea and BodLimitFull override getCodes, so a code in neither of
         * their lists yields null, even one that findKnownByCode maps.
         */
        public final ParkingStatus findByCode(int code) {

            for (ParkingStatus parkingStatus : allStatuses()) {
                // The int is boxed and compared by equals against each Integer in the list.
                if (parkingStatus.getCodes().contains(code)) {
                    return parkingStatus;
                }
            }

            return null;
        }

        /**
         * Maps six fixed codes, the same numbers the states return from getCode, straight to their
         * singletons, and any other code gives null. For example, 1352 gives FreeFloatingBodLimit,
         * which findByCode can never return.
         */
        public final ParkingStatus findKnownByCode(int code) {

            switch (code) {
                case 12000:
                    return ParkingStatus.VehicleInNoParking.INSTANCE;
                case 12001:
                    return ParkingStatus.VehicleNotInServiceArea.INSTANCE;
                case 12002:
                    return ParkingStatus.OtherServiceArea.INSTANCE;
                case 1351:
                    return ParkingStatus.BodLimitFull.INSTANCE;
                case 1352:
                    return ParkingStatus.FreeFloatingBodLimit.INSTANCE;
                case 1353:
                    return ParkingStatus.OutOfAreaParking.INSTANCE;
                default:
                    return null;
            }

        }

        private Finder() {
        }
    }

    /**
     * Bod limit state for code 1352 with no message, icon or info. Its title is the same no-park
     * string VehicleInNoParking uses, and it keeps the base color and visibility.
     */
    public static final class FreeFloatingBodLimit extends ParkingStatus {

        public int getCode() {
            return code;
        }

        @Override
        public Integer getMessageRes() {
            return noMessage;
        }

        @Override
        public Integer getIconRes() {
            return noIcon;
        }

        @Override
        public Integer getInfoRes() {
            return noInfo;
        }

        @Override
        public int getTitleRes() {
            return messageRes;
        }

        @Override
        public TripErrorType getReason() {
            return reason;
        }

        private FreeFloatingBodLimit() {
        }

        private static final int code;
        private static final int messageRes;
        private static final TripErrorType reason;
        private static final Integer noIcon = null;
        private static final Integer noMessage = null;
        private static final Integer noInfo = null;
        public static final ParkingStatus.FreeFloatingBodLimit INSTANCE;

        static {
            // The instance is created before the constants are assigned. This works because the
            // getters read the statics only when called, after class initialization has completed.
            INSTANCE = new ParkingStatus.FreeFloatingBodLimit();
            code = 1352;
            messageRes = R.string.view_ride_action_noPark_message;
            reason = TripErrorType.DOCKING_STATION_BOD_LIMIT_FULL_FREE_FLOATING;
        }
    }

    /**
     * State for code 12000 with no message, icon or info. It overrides isHidden and getColorRes to
     * return true and a red color instead of the base defaults.
     */
    public static final class VehicleInNoParking extends ParkingStatus {
        public int getCode() {
            return code;
        }

        @Override
        public Integer getMessageRes() {
            return noMessage;
        }

        @Override
        public Integer getIconRes() {
            return noIcon;
        }

        @Override
        public Integer getInfoRes() {
            return noInfo;
        }

        @Override
        public int getTitleRes() {
            return titleRes;
        }

        @Override
        public TripErrorType getReason() {
            return reason;
        }

        @Override
        public boolean isHidden() {
            return hidden;
        }

        @Override
        public int getColorRes() {
            return colorRes;
        }

        private VehicleInNoParking() {
        }

        private static final int code;
        private static final int titleRes;
        private static final TripErrorType reason;
        private static final Integer noIcon = null;
        private static final Integer noMessage = null;
        private static final Integer noInfo = null;
        private static final boolean hidden;
        private static final int colorRes;
        public static final ParkingStatus.VehicleInNoParking INSTANCE;

        static {
            INSTANCE = new ParkingStatus.VehicleInNoParking();
            code = 12000;
            titleRes = R.string.view_ride_action_noPark_message;
            reason = TripErrorType.VEHICLE_IN_NO_PARKING_AREA;
            hidden = true;
            colorRes = R.color.red_100;

        }
    }

    /**
     * State for code 1351 that sets title, message, info and icon. Its getCodes list holds one
     * BikeFirestore error number, which also makes it reachable through findByCode.
     */
    public static final class BodLimitFull extends ParkingStatus {
        public int getCode() {
            return code;
        }

        @Override
        public List<Integer> getCodes() {
            return codes;
        }

        @Override
        public Integer getMessageRes() {
            return messageRes;
        }

        @Override
        public Integer getIconRes() {
            return iconRes;
        }

        @Override
        public Integer getInfoRes() {
            return infoRes;
        }

        @Override
        public int getTitleRes() {
            return titleRes;
        }

        @Override
        public TripErrorType getReason() {
            return reason;
        }

        private BodLimitFull() {
        }

        /**
         * code is what getCode returns, while codes is the separate list findByCode searches, and
         * the two need not hold the same number.
         */
        private static final int code;
        private static final List<Integer> codes;
        private static final int titleRes;
        private static final int iconRes;
        private static final int infoRes;
        private static final int messageRes;
        private static final TripErrorType reason;
        public static final ParkingStatus.BodLimitFull INSTANCE;

        static {
            INSTANCE = new ParkingStatus.BodLimitFull();
            code = 1351;
            codes = CollectionsKt.listOf(BikeFirestore.ErrorCode.EndTripErrorBodOrBods.getErrorNumber());
            titleRes = R.string.view_ride_action_bodlimitfull_title;
            reason = TripErrorType.DOCKING_STATION_BOD_LIMIT_FULL;
            infoRes = R.string.view_ride_parking_area_info;
            iconRes = R.drawable.ic_pin_small;
            messageRes = R.string.view_ride_action_bodlimitfull_message;

        }
    }

    /**
     * State for code 1353 with all four resources, hidden and red. It is in findByCode's list but
     * keeps the empty default codes, so only findKnownByCode reaches it.
     */
    public static final class OutOfAreaParking extends ParkingStatus {

        public int getCode() {
            return code;
        }

        @Override
        public Integer getMessageRes() {
            return messageRes;
        }

        @Override
        public Integer getIconRes() {
            return iconRes;
        }

        @Override
        public Integer getInfoRes() {
            return infoRes;
        }

        @Override
        public int getTitleRes() {
            return titleRes;
        }

        @Override
        public TripErrorType getReason() {
            return reason;
        }

        @Override
        public boolean isHidden() {
            return hidden;
        }

        @Override
        public int getColorRes() {
            return colorRes;
        }

        private OutOfAreaParking() {
        }

        private static final int code;
        private static final int titleRes;
        private static final TripErrorType reason;
        private static final int messageRes;
        private static final int iconRes;
        private static final int infoRes;
        private static final boolean hidden;
        private static final int colorRes;
        public static final ParkingStatus.OutOfAreaParking INSTANCE;

        static {
            INSTANCE = new ParkingStatus.OutOfAreaParking();
            code = 1353;
            titleRes = R.string.view_ride_parking_out_of_area_dialog_title;
            reason = TripErrorType.CANNOT_RETURN_OUTSIDE_STATION;
            infoRes = R.string.view_ride_parking_area_info;
            messageRes = R.string.view_ride_parking_out_of_area_dialog_message;
            iconRes = R.drawable.ic_pin_small;
            hidden = true;
            colorRes = R.color.red_100;
        }
    }

    /**
     * State for code 12001 that findByCode matches on the EndTripOutServiceArea and
     * PauseTripOutServiceArea error numbers. It is explicitly not hidden yet red, and has a title
     * and message but no icon or info.
     */
    public static final class VehicleNotInServiceArea extends ParkingStatus {
        public int getCode() {
            return code;
        }

        @Override
        public Integer getMessageRes() {
            return messageRes;
        }

        @Override
        public List<Integer> getCodes() {
            return codes;
        }

        @Override
        public Integer getIconRes() {
            return noIcon;
        }

        @Override
        public Integer getInfoRes() {
            return noInfo;
        }

        @Override
        public int getTitleRes() {
            return titleRes;
        }

        @Override
        public TripErrorType getReason() {
            return reason;
        }

        @Override
        public boolean isHidden() {
            return hidden;
        }

        @Override
        public int getColorRes() {
            return colorRes;
        }

        private VehicleNotInServiceArea() {
        }

        private static final int code;
        private static final int titleRes;
        private static final TripErrorType reason;
        private static final int messageRes;
        private static final List<Integer> codes;
        private static final Integer noIcon = null;
        private static final Integer noInfo = null;
        private static final boolean hidden;
        private static final int colorRes;

        public static final ParkingStatus.VehicleNotInServiceArea INSTANCE;


        static {
            INSTANCE = new ParkingStatus.VehicleNotInServiceArea();
            code = 12001;
            // findByCode only asks whether a code is present, so the order of these two numbers
            // does not matter.
            codes = CollectionsKt.listOf(new Integer[] {BikeFirestore.ErrorCode.EndTripOutServiceArea.getErrorNumber(), BikeFirestore.ErrorCode.PauseTripOutServiceArea.getErrorNumber()});
            titleRes = R.string.view_ride_service_out_of_area_dialog_title;
            reason = TripErrorType.VEHICLE_NOT_IN_SERVICE_AREA;
            messageRes = R.string.view_ride_service_out_of_area_dialog_message;
            hidden = false;
            colorRes = R.color.red_100;
        }
    }

    /**
     * State for code 12002, reached only through findKnownByCode. It has a title and message but
     * no icon or info, and keeps the base black color and visible state.
     */
    public static final class OtherServiceArea extends ParkingStatus {
        public int getCode() {
            return code;
        }

        @Override
        public Integer getMessageRes() {
            return messageRes;
        }

        @Override
        public Integer getIconRes() {
            return noIcon;
        }

        @Override
        public Integer getInfoRes() {
            return noInfo;
        }

        @Override
        public int getTitleRes() {
            return titleRes;
        }

        @Override
        public TripErrorType getReason() {
            return reason;
        }


        private OtherServiceArea() {
        }

        private static final int code;
        private static final int titleRes;
        private static final TripErrorType reason;
        private static final int messageRes;
        private static final Integer noIcon = null;
        private static final Integer noInfo = null;

        public static final ParkingStatus.OtherServiceArea INSTANCE;


        static {
            INSTANCE = new ParkingStatus.OtherServiceArea();
            code = 12002;
            titleRes = R.string.component_popup_other_service_area_title;
            reason = TripErrorType.OTHER_SERVICE_AREA;
            messageRes = R.string.component_popup_other_service_area_message;
        }
    }
}
