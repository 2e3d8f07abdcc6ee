/*
 * Wires a trip screen's twelve views to its parent binding class, without binding data.
 * mapBindings fills twelve slots from VIEWS_WITH_IDS, with the RelativeLayout root in slot 0. The
 * private constructor passes all slots, the root included, to the parent in its parameter order.
 * It then clears the root's tag, registers the binding and calls invalidateAll. This class keeps
 * no root field of its own; the dirty flags are its only state.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.vaimoo.barisharing.R;

import dk.privifen.mobile.ui.widget.GoBikeTripInfoSection;
import dk.privifen.mobile.ui.widget.GobikeIconWithText;
import dk.privifen.mobile.ui.widget.GobikeTextView;
import dk.privifen.mobile.ui.widget.RideCardInfo;
import dk.privifen.mobile.ui.widget.UikitHomePage;

public class TripActivityBinding extends ActiveRideBinding {

@Nullable
private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

@Nullable
private static final SparseIntArray VIEWS_WITH_IDS;

static {
// Eleven ids fill slots 1 to 11; slot 0 is the RelativeLayout root.
VIEWS_WITH_IDS = new SparseIntArray();
VIEWS_WITH_IDS.put(R.id.activity_trip_trip_details, 1);
VIEWS_WITH_IDS.put(R.id.activity_trip_map, 2);
VIEWS_WITH_IDS.put(R.id.bannerMessage, 3);
VIEWS_WITH_IDS.put(R.id.background_popup_ride_mode, 4);
VIEWS_WITH_IDS.put(R.id.actionProgress, 5);
VIEWS_WITH_IDS.put(R.id.actionProgressMessage, 6);
VIEWS_WITH_IDS.put(R.id.activity_trip_icon_no_parking, 7);
VIEWS_WITH_IDS.put(R.id.activity_trip_icon_no_access, 8);
VIEWS_WITH_IDS.put(R.id.activity_trip_icon_speed_limit, 9);
VIEWS_WITH_IDS.put(R.id.vaimoo_menu_toolbar, 10);
VIEWS_WITH_IDS.put(R.id.ride_info_card, 11);
}

    /**
     * -1 sets every bit, so the binding is pending until executeBindings writes 0.
     */
    private long mDirtyFlags = -1L;

    public TripActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the eleven ids plus the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, INCLUDES, VIEWS_WITH_IDS));
    }

                @Override
                public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
                    // Accepts any id and value; nothing is stored, and the result is always true.
                    boolean variableSet = true;
                    return variableSet;
                }

                @Override
                protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
                                        return false;
                }

                // Nothing is bound here; only the dirty flags are cleared.
                @Override
                protected void executeBindings() {
                        // Same lock as the other flag methods, so the cleared value is visible to
                        // hasPendingBindings.
                        synchronized (this) {
                    mDirtyFlags = 0;
                                                }
                }

                @Override
                public void invalidateAll() {
                        synchronized (this) {
                    // Replaces the flags with a single set bit, then asks the library to run the
                    // bindings again.
                    mDirtyFlags = 0x1L;
                                                }
                        requestRebind();
                    }

                @Override
                public boolean hasPendingBindings() {
                        synchronized (this) {
                            if (mDirtyFlags != 0) {
                                                return true;
                                                }
                                                }
                        return false;
                    }

    @SuppressWarnings("unchecked")
                private TripActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] views) {
                // R.id.actionProgress sits at slot 5, so the first argument is views[5] cast to
                // LinearLayout. The root, views[0], is the seventh argument. A cast that does not
                // match the layout's view type throws ClassCastException here.
                super(bindingComponent, root, 0
                        , (LinearLayout) views[5]
                        , (GobikeTextView) views[6]
                        , (ImageView) views[8]
                        , (ImageView) views[7]
                        , (GobikeIconWithText) views[9]
                        , (FragmentContainerView) views[2]
                        , (RelativeLayout) views[0]
                        , (GoBikeTripInfoSection) views[1]
                        , (ConstraintLayout) views[4]
                        , (GobikeTextView) views[3]
                        , (RideCardInfo) views[11]
                        , (UikitHomePage) views[10]
                );
                    // The root is the inherited relativeLayout. Its tag is cleared before setRootTag
                    // ties the binding to the view.
                    this.relativeLayout.setTag(null);
                setRootTag(root);
                    // Sets the flags to 1 and requests the first rebind; executeBindings then
                    // clears them.
                    invalidateAll();
                    }

                }
