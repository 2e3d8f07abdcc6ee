/*
 * Holds a bike as the UI needs to show it, together with the optional subscription details and the
 * action to offer for it. The constructor copies the displayed fields out of the bike once and
 * derives a description text from the subscription price list that matches the bike's category.
 * Equality, hashing and text form depend only on the bike, the subscription and the action. The
 * derived fields do not take part.
 */
package norsadex;

import dk.privifen.common.model.rest.data.SubscriptionDetailsData;
import dk.privifen.common.model.rest.data.enclosed.subscription.PriceList;
import dk.privifen.mobile.model.BikeFirestore;
import dk.privifen.mobile.model.IAsset;
import dk.privifen.mobile.ui.widget.VehicleCategory;

import kotlin.jvm.internal.Intrinsics;

public final class AssetUiState {
    /**
     * The only field that is not final, although nothing in this class assigns it after the
     * constructor.
     */
    private BikeAction action;
    private final BikeFirestore bike;
    private final String bikeId;
    private final boolean bikeAvailable;
    private final Integer batteryPercentage;
    private final boolean booked;
    private final VehicleCategory categoryEnum;
    private final String visualId;
    private final IAsset.Model modelEnum;
    private final String category;
    private final String model;
    private final Integer remainingDistance;
    private final BikeFirestore rawBike;
    /**
     * May be null. When it is null, the description is empty or null, as shown in the constructor.
     */
    private final SubscriptionDetailsData subscription;
    /**
     * Null when the bike has no category. Empty when no description can be found for the category.
     * Otherwise the text from the category's price list.
     */
    private final String description;


    /**
     * bike and action must be non-null; subscriptionDetails may be null.
     */
    public AssetUiState(BikeFirestore bike, SubscriptionDetailsData subscriptionDetails, BikeAction action) {
        String str;
        Intrinsics.checkNotNullParameter(bike, "bike");
        Intrinsics.checkNotNullParameter(action, "action");
        this.bike = bike;
        this.subscription = subscriptionDetails;
        this.action = action;
        this.bikeId = String.valueOf(bike.getBikeId());
        this.model = bike.getModel();
        this.category = bike.getCategory();
        this.visualId = bike.getVisualId();
        this.batteryPercentage = bike.getBatteryPercentage();
        this.remainingDistance = bike.getRemainingDistance();
        // Three cases. With no category enum the description is null. With a category but no
        // subscription it is "". With both, it is the description of the price list looked up by
        // the category label, and a missing price list or a missing description becomes "".
        VehicleCategory vehicleCategory = bike.getCategoryEnum();
        if (vehicleCategory == null) {
            str = null;
        } else if (subscriptionDetails != null) {
            PriceList vehicleCategoryData = subscriptionDetails.getPriceListForCategory(vehicleCategory.getLabel());
            String description = vehicleCategoryData != null  ? vehicleCategoryData.getDescription() : null;
            str = description == null ? "" : description;
        } else {
            str = "";
        }

        this.description = str;
        this.categoryEnum = bike.getCategoryEnum();
        this.modelEnum = bike.getModelEnum();
        this.bikeAvailable = bike.isBikeAvailable();
        this.booked = bike.isBooked();
        // The same reference as bike. getRawBike returns the object passed in.
        this.rawBike = bike;
    }

    public final BikeFirestore getRawBike() {
        return this.rawBike;
    }

    public final VehicleCategory getCategoryEnum() {
        return this.categoryEnum;
    }

    public final String getVisualId() {
        return this.visualId;
    }

    public final Integer getBatteryPercentage() {
        return this.batteryPercentage;
    }

    public final String getDescription() {
        return this.description;
    }

    /**
     * Compares only bike, subscription and action. The fields copied from the bike are not
     * compared.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AssetUiState)) {
            return false;
        }
        AssetUiState assetUiState = (AssetUiState) other;
        return Intrinsics.areEqual(this.bike, assetUiState.bike) && Intrinsics.areEqual(this.subscription, assetUiState.subscription) && this.action == assetUiState.action;
    }

    public final boolean isBikeAvailable() {
        return this.bikeAvailable;
    }

    /**
     * Follows the same three fields as equals, with a null subscription counting as 0. Example:
     * bike hash 2, subscription null and action hash 5 give (2*31 + 0)*31 + 5 = 1927.
     */
    public int hashCode() {
        int iHashCode = this.bike.hashCode() * 31;
        SubscriptionDetailsData subscriptionDetailsData = this.subscription;
        return ((iHashCode + (subscriptionDetailsData == null ? 0 : subscriptionDetailsData.hashCode())) * 31) + this.action.hashCode();
    }

    /**
     * Lists the same three fields that equals uses.
     */
    public String toString() {
        BikeFirestore bikeFirestore = this.bike;
        SubscriptionDetailsData subscriptionDetailsData = this.subscription;
        BikeAction bikeAction = this.action;
        return "AssetUiState(bike=" + bikeFirestore + ", subscription=" + subscriptionDetailsData + ", action=" + bikeAction + ")";
    }
}
