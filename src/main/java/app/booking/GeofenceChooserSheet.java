/*
 * A bottom sheet that lets the user pick one Geofence from a list sorted by name. The caller
 * stores the list, the starting choice and a callback with setItems before the view is created.
 * onCreateView sets up the sheet, inflates the binding, and hands the rows to the shared
 * CheckedChangeHandler. Each selection is recorded in selectedGeofence through GeofenceSelected.
 * The action button passes the recorded geofence to onItemSelection only when it is non-null, and
 * both buttons dismiss the sheet.
 */
package app.booking;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.core.CheckedChangeHandlers;
import app.ui.binding.CloseableScrollBinding;
import app.ui.sheet.BottomSheetFragment;

import com.vaimoo.barisharing.R;

import dk.privifen.mobile.model.geofence.data.Geofence;

import java.util.Comparator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GeofenceChooserSheet extends BottomSheetFragment {
    /**
     * Given to the handler as the starting choice. It may be null.
     */
    private Geofence initialGeofence;
    private List<? extends Geofence> geofences;
    /**
     * Written only by the GeofenceSelected callback and read by the action button.
     */
    private Geofence selectedGeofence;
    private CloseableScrollBinding binding;
    private Function1<? super Geofence, Unit> onItemSelection;

    public GeofenceChooserSheet() {
        this.onItemSelection = NoOpGeofenceListener.INSTANCE;
    }

    private final void setupList() {
        List<? extends Geofence> value = geofences;
        // sortedWith returns a new list, so the caller's list keeps its order. Geofences with a
        // null name sort first.
        if (value != null)
            value = CollectionsKt.sortedWith(value, new GeofenceNameComparator());
        final Context context = this.getContext();
        final List items = value;
        // With no context, or when setItems was never called, no rows are built.
        if (context == null || items == null) {
            return;
        }

        CheckedChangeHandlers.CheckedChangeHandler handler = CheckedChangeHandlers.handler;
        CloseableScrollBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        ScrollView chooseServiceAreaRecyclerView = binding.scrollView;
        Intrinsics.checkNotNullExpressionValue(chooseServiceAreaRecyclerView, "chooseServiceAreaRecyclerView");
        // Only records the tapped geofence. Nothing is reported to onItemSelection until the
        // action button is pressed.
        final class GeofenceSelected extends Lambda implements Function1 {
            GeofenceSelected() {
                super(1);
            }

            public final void onItemSelected(Geofence it) {
                Intrinsics.checkNotNullParameter(it, "it");
                GeofenceChooserSheet.this.selectedGeofence = it;
            }

            @Override
            public Object invoke(Object o) {
                onItemSelected((Geofence) o);
                return Unit.INSTANCE;
            }
        }
        CheckedChangeHandlers.CheckedChangeHandler.setup$default(
                handler,
                chooseServiceAreaRecyclerView,
                items,
                context,
                this.initialGeofence,
                0,
                new GeofenceSelected(),
                16,
                (Object) null);

    }

    private final void inflateBinding(LayoutInflater inflater, ViewGroup container) {
        ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.fragment_choose_service_areas_bottom_sheet, container, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(...)");
        this.binding = (CloseableScrollBinding) inflated;
        CloseableScrollBinding current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            current = null;
        }

        current.setLifecycleOwner(this);
    }

    /**
     * The close button dismisses without calling the callback. Only the action button reports a
     * choice.
     */
    private final void setupClickListeners() {
        CloseableScrollBinding current = this.binding;
        CloseableScrollBinding actionBinding = null;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            current = null;
        }

        current.closeButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                GeofenceChooserSheet.this.dismiss();
            }
        });
        CloseableScrollBinding latest = this.binding;
        if (latest == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            actionBinding = latest;
        }

        actionBinding.actionButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                Geofence geofence = GeofenceChooserSheet.this.selectedGeofence;
                if (geofence != null) {
                    // The callback runs before dismiss. With no recorded selection, it is skipped
                    // but the sheet still closes.
                    onItemSelection.invoke(geofence);
                }
                GeofenceChooserSheet.this.dismiss();
            }
        });
    }

    /**
     * Only stores the values. setupList reads them once during onCreateView, so this must be
     * called before the sheet is shown.
     */
    public final void setItems(List<? extends Geofence> items, Geofence selectedGeofence, Function1<? super Geofence, Unit> onItemSelection) {
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(onItemSelection, "onItemSelection");
        this.geofences = items;
        this.initialGeofence = selectedGeofence;
        this.onItemSelection = onItemSelection;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Sheet setup runs before inflation and list building, so it comes first in creation.
        BottomSheetFragment.setupSheet$default(this, true, null, 2, null);
        this.inflateBinding(inflater, container);
        this.setupList();
        this.setupClickListeners();
        ViewDataBinding current = this.binding;
        ViewDataBinding rootBinding = null;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            rootBinding = current;
        }

        View root = rootBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    static final class NoOpGeofenceListener extends Lambda implements Function1 {
        public static final NoOpGeofenceListener INSTANCE = new NoOpGeofenceListener();

        NoOpGeofenceListener() {
            super(1);
        }

        public final void onItemSelected(Geofence item) {
            Intrinsics.checkNotNullParameter(item, "it");
        }

        @Override
        public Object invoke(Object p1) {
            this.onItemSelected((Geofence)p1);
            return Unit.INSTANCE;
        }
    }

    /**
     * Casts both arguments to Geofence, so it only works on geofence lists. compareValues orders a
     * null name before any non-null name.
     */
    public static final class GeofenceNameComparator<T> implements Comparator<T> {
        @Override
        public final int compare(T o1, T o2) {
            Geofence first = (Geofence)o1;
            return ComparisonsKt.compareValues(first.getName(), ((Geofence)o2).getName());
        }
    }
}
