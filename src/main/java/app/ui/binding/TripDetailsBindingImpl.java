/*
 * Hooks a scrolling trip-details layout of twenty-six mapped views to its parent binding class,
 * with no data bound. mapBindings fills 27 slots: the ScrollView root takes slot 0, and
 * VIEWS_WITH_IDS places the rest in slots 1 to 26. The private constructor casts every slot into
 * the parent's parameter order and keeps the root. It then clears the root's tag, attaches the
 * binding and calls invalidateAll. mDirtyFlags, guarded by the lock on this, is the only state the
 * methods share.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

import dk.privifen.mobile.ui.widget.GobikeTextView;
import dk.privifen.mobile.ui.widget.HelpRow;
import dk.privifen.mobile.ui.widget.MapWithRouteView;

public class TripDetailsBindingImpl extends TripDetailsBinding {

@Nullable
private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

@Nullable
private static final SparseIntArray VIEWS_WITH_IDS;

static {
// Twenty-six ids, numbered 1 to 26 in the order of these puts; the constructor's argument order is
// different.
VIEWS_WITH_IDS = new SparseIntArray();
VIEWS_WITH_IDS.put(R.id.trip_details_map, 1);
VIEWS_WITH_IDS.put(R.id.trip_details_end, 2);
VIEWS_WITH_IDS.put(R.id.trip_details_from_station_name, 3);
VIEWS_WITH_IDS.put(R.id.trip_details_from_station_address, 4);
VIEWS_WITH_IDS.put(R.id.trip_details_from_dot, 5);
VIEWS_WITH_IDS.put(R.id.trip_details_to_station_name, 6);
VIEWS_WITH_IDS.put(R.id.trip_details_to_station_address, 7);
VIEWS_WITH_IDS.put(R.id.trip_details_to_dot, 8);
VIEWS_WITH_IDS.put(R.id.timeline_line, 9);
VIEWS_WITH_IDS.put(R.id.line_separator, 10);
VIEWS_WITH_IDS.put(R.id.trip_details_ride_time_label, 11);
VIEWS_WITH_IDS.put(R.id.trip_details_ride_time, 12);
VIEWS_WITH_IDS.put(R.id.trip_details_vehicle_label, 13);
VIEWS_WITH_IDS.put(R.id.trip_details_bike_icon, 14);
VIEWS_WITH_IDS.put(R.id.trip_details_bike_in_trip, 15);
VIEWS_WITH_IDS.put(R.id.trip_details_distance_label, 16);
VIEWS_WITH_IDS.put(R.id.row_km_trip_value, 17);
VIEWS_WITH_IDS.put(R.id.trip_details_rent_price_label, 18);
VIEWS_WITH_IDS.put(R.id.trip_details_rent_price, 19);
VIEWS_WITH_IDS.put(R.id.trip_details_fee_label, 20);
VIEWS_WITH_IDS.put(R.id.trip_details_fee, 21);
VIEWS_WITH_IDS.put(R.id.line_separator_2, 22);
VIEWS_WITH_IDS.put(R.id.trip_details_price_label, 23);
VIEWS_WITH_IDS.put(R.id.trip_details_price, 24);
VIEWS_WITH_IDS.put(R.id.receipt, 25);
VIEWS_WITH_IDS.put(R.id.report, 26);
}

    /**
     * All bits set at creation, so the binding reports pending work until executeBindings runs.
     */
    private long mDirtyFlags = -1L;

    /**
     * views[0], the ScrollView root, kept so its tag can be cleared in the constructor.
     */
    @NonNull
                    private final android.widget.ScrollView root;

    public TripDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is the twenty-six ids plus the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, INCLUDES, VIEWS_WITH_IDS));
    }

                @Override
                public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
                    boolean variableSet = true;
                    // Reports true for any variable id and keeps nothing.
                    return variableSet;
                }

                @Override
                protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
                                        // No observed fields are registered, because super
                                        // receives 0, so this always returns false.
                                        return false;
                }

                // Nothing is bound here; only the dirty flags are cleared.
                @Override
                protected void executeBindings() {
                        synchronized (this) {
                    mDirtyFlags = 0;
                                                }
                }

                @Override
                public void invalidateAll() {
                        synchronized (this) {
                    // A single bit marks the binding dirty; requestRebind schedules the pass that
                    // clears it.
                    mDirtyFlags = 0x1L;
                                                }
                        requestRebind();
                    }

                @Override
                public boolean hasPendingBindings() {
                        synchronized (this) {
                            // True for any nonzero value, including the initial -1 and the 1 set
                            // by invalidateAll.
                            if (mDirtyFlags != 0) {
                                                return true;
                                                }
                                                }
                        return false;
                    }

    @SuppressWarnings("unchecked")
                private TripDetailsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] views) {
                // R.id.line_separator is slot 10 and line_separator_2 is slot 22, so the first two
                // arguments are views[10] and views[22], both as plain View. Most slots share one
                // text view type, so a wrong index still compiles and runs but wires the wrong
                // label.
                super(bindingComponent, root, 0
                        , (View) views[10]
                        , (View) views[22]
                        , (HelpRow) views[25]
                        , (HelpRow) views[26]
                        , (GobikeTextView) views[17]
                        , (View) views[9]
                        , (ImageView) views[14]
                        , (GobikeTextView) views[15]
                        , (GobikeTextView) views[16]
                        , (GobikeTextView) views[2]
                        , (GobikeTextView) views[21]
                        , (GobikeTextView) views[20]
                        , (ImageView) views[5]
                        , (GobikeTextView) views[4]
                        , (GobikeTextView) views[3]
                        , (MapWithRouteView) views[1]
                        , (GobikeTextView) views[24]
                        , (GobikeTextView) views[23]
                        , (GobikeTextView) views[19]
                        , (GobikeTextView) views[18]
                        , (GobikeTextView) views[12]
                        , (GobikeTextView) views[11]
                        , (ImageView) views[8]
                        , (GobikeTextView) views[7]
                        , (GobikeTextView) views[6]
                        , (GobikeTextView) views[13]
                );
                    this.root = (android.widget.ScrollView) views[0];
                // Clears the root's plain tag once mapBindings is done, before setRootTag attaches
                // this binding.
                this.root.setTag(null);
                setRootTag(root);
                    // Moves the flags from -1 to 1 and requests the first rebind.
                    invalidateAll();
                    }

                }
