package app.booking;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import base.BaseBottomSheetFragment;

import app.ui.binding.FreeBodsBinding2;

import com.vaimoo.barisharing.R;

import app.core.ListViewBuilder;

import dk.privifen.mobile.model.FirebaseStation;
import dk.privifen.mobile.ui.ViewSpanUtils;
import dk.privifen.mobile.ui.widget.FreeBodsInfoBadge;
import dk.privifen.mobile.ui.widget.VehicleCategory;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import logging.Logger;
import logging.LoggerFactory;

/**
 * Bottom sheet that lists vehicle categories for a station, then the booking details of one
 * category. Results go out through the three LiveData fields, not callbacks.
 */
public final class BookingInfoFragment extends BaseBottomSheetFragment {
    private List<? extends VehicleCategory> categories;
    private final MutableLiveData<VehicleCategory> categoryChosen;
    private final MutableLiveData<VehicleCategory> categoryClicked;
    private int createTime;
    private final MutableLiveData<Boolean> dismissResults;
    private boolean dismissResult;
    private final Logger logger = LoggerFactory.Companion.getLogger(BookingInfoFragment.class);
    public FreeBodsBinding2 binding;
    private final int layoutId = R.layout.booking_assets;
    /**
     * Starts empty so onCreateView can bind the title even if setBookingData was never called.
     */
    private String bookingInfo = "";
    private FirebaseStation station;

    public BookingInfoFragment() {
        this.categoryChosen = new MutableLiveData<>();
        this.categoryClicked = new MutableLiveData<>();
        this.dismissResults = new MutableLiveData<>();
    }

    /**
     * attachToRoot is false because onCreateView returns the root itself. The lifecycle owner lets
     * LiveData bound in the layout update the views.
     */
    private final void inflateBinding(LayoutInflater inflater, ViewGroup container) {
        ViewDataBinding inflate = DataBindingUtil.inflate(inflater, this.layoutId, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        setBinding((FreeBodsBinding2) inflate);
        getBinding().setLifecycleOwner(this);
    }

    private static final void onCloseClicked(BookingInfoFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.dismiss();
    }

    private final void setStationEmptyVisible(boolean visible) {
        TextView textView = getBinding().subtitleText;
        Intrinsics.checkNotNullExpressionValue(textView, "stationEmpty");
        ViewSpanUtils.setViewVisibility$default(textView, visible, 0, 2, null);
    }

    private final void bindStation(String bookingInfo2, String stationName) {
        getBinding().titleText.setText(bookingInfo2);
        TextView textView = getBinding().priceText;
        Intrinsics.checkNotNullExpressionValue(textView, "stationName");
        // The station name is hidden when it is null or empty.
        ViewSpanUtils.setViewVisibility$default(textView, true ^ (stationName == null || stationName.length() == 0), 0, 2, null);
        getBinding().priceText.setText(stationName);
        FirebaseStation firebaseStation = this.station;
        if (firebaseStation != null) {
            int availableSpots = firebaseStation.getAvailableSpot();
            // With a count of -1 the badge is neither shown nor updated. Nothing here ever hides
            // it.
            if (availableSpots != -1) {
                FreeBodsInfoBadge freeBodsInfoBadge = getBinding().infoBadge;
                Intrinsics.checkNotNullExpressionValue(freeBodsInfoBadge, "liFreeBodsInfoBadge");
                ViewSpanUtils.setViewVisibility$default(freeBodsInfoBadge, true, 0, 2, null);
                getBinding().infoBadge.setFreeBodsText(availableSpots);
            }
        }
    }

    /**
     * Throws until inflateBinding has run in onCreateView. The null return after the throw is
     * never reached.
     */
    public final FreeBodsBinding2 getBinding() {
        FreeBodsBinding2 freeBodsBinding2 = this.binding;
        if (freeBodsBinding2 != null) {
            return freeBodsBinding2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final MutableLiveData<VehicleCategory> getCategoryChosen() {
        return this.categoryChosen;
    }

    public final MutableLiveData<Boolean> getDismissResults() {
        return this.dismissResults;
    }

    public final MutableLiveData<VehicleCategory> getCategoryClicked() {
        return this.categoryClicked;
    }

    /**
     * Does nothing while the fragment has no context. Unlike showCategory, this does not clear the
     * container first. Clicking an item posts that category to categoryClicked.
     */
    public final void showCategories(List<? extends VehicleCategory> categories2) {
        Intrinsics.checkNotNullParameter(categories2, "categories");
        Context context = getContext();
        if (context != null) {
            setStationEmptyVisible(categories2.isEmpty());
            ListViewBuilder.Companion companion = ListViewBuilder.Companion;
            LinearLayout linearLayout = getBinding().rightContainer;
            Intrinsics.checkNotNullExpressionValue(linearLayout, "bookingAssetsList");
            companion.addItems(linearLayout, categories2, context, new Function1<VehicleCategory, Unit>() {
                @Override
                public Unit invoke(VehicleCategory category) {
                    Intrinsics.checkNotNullParameter(category, "category");
                    getCategoryClicked().postValue(category);
                    return Unit.INSTANCE;
                }
            });
        }
    }

    public final void setBinding(FreeBodsBinding2 freeBodsBinding2) {
        Intrinsics.checkNotNullParameter(freeBodsBinding2, "<set-?>");
        this.binding = freeBodsBinding2;
    }

    public final void setCancelled(boolean isDismiss) {
        this.dismissResult = isDismiss;
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        inflateBinding(inflater, container);
        // Null categories are shown as an empty list.
        List<? extends VehicleCategory> it = this.categories;
        if (it == null) {
            it = CollectionsKt.emptyList();
        }
        showCategories(it);
        bindStation(this.bookingInfo, this.station != null ? this.station.getName() : null);
        getBinding().actionContainer.setOnClickListener(view -> onCloseClicked(this, view));
        FirebaseStation it2 = this.station;
        // This overrides the empty-text visibility that showCategories set above, so the order
        // matters. With a station, the text shows only when zero bikes are available. Without one,
        // it is hidden even for an empty list.
        setStationEmptyVisible(it2 != null ? it2.getAvailableBikes() == 0 : false);
        View root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    /**
     * These values are read only in onCreateView and showCategory. A call after the view exists
     * does not refresh what is shown.
     */
    public final void setBookingData(List<? extends VehicleCategory> categories2, String bookingInfo2, int createTime2, FirebaseStation station2) {
        Intrinsics.checkNotNullParameter(bookingInfo2, "bookingInfo");
        this.categories = categories2;
        this.bookingInfo = bookingInfo2;
        this.createTime = createTime2;
        this.station = station2;
    }

    /**
     * Needs the binding, so it throws if called before onCreateView.
     */
    public final void setLoading(boolean isLoading) {
        getBinding().progressButton.setLoading(isLoading);
    }

    /**
     * Replaces the category list with two detail rows: the category itself and the booking
     * creation time.
     */
    public final void showCategory(VehicleCategory category) {
        Intrinsics.checkNotNullParameter(category, "category");
        String string = getString(category.getTitleRes());
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        // The last two arguments are the default-argument mask and marker
        List<ProductDetails> it = CollectionsKt.listOf(new ProductDetails[]{new ProductDetails(null, string, null, category.getIconRes(), null, false, null, 117, null), new ProductDetails(getString(R.string.view_current_booking_time_booking), getString(R.string.view_booking_view_booking_create_time, Integer.valueOf(this.createTime)), null, Integer.valueOf(R.drawable.icon_clock), null, false, Integer.valueOf(R.color.color_service_hours), 52, null)});
        Context context = getContext();
        if (context != null) {
            getBinding().rightContainer.removeAllViews();
            ListViewBuilder.Companion companion = ListViewBuilder.Companion;
            LinearLayout linearLayout = getBinding().rightContainer;
            Intrinsics.checkNotNullExpressionValue(linearLayout, "bookingAssetsList");
            ListViewBuilder.Companion.addItems$default(companion, linearLayout, it, context, null, 8, null);
        }
        // 0 is View.VISIBLE.
        getBinding().progressButton.setVisibility(0);
        getBinding().progressButton.setOnClickListener(view -> onCategoryClicked(this, category, view));
    }

    private static final void onCategoryClicked(BookingInfoFragment this$0, VehicleCategory $category, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($category, "$category");
        // The button is put into loading before the choice is posted. Nothing in this class clears
        // that state.
        this$0.setLoading(true);
        this$0.categoryChosen.postValue($category);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        super.onDismiss(dialog);
        // Publishes the value setCancelled last stored, or false if it was never called.
        this.dismissResults.postValue(Boolean.valueOf(this.dismissResult));
    }
}
