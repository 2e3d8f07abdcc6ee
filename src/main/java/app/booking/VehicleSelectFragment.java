/*
 * A bottom sheet that shows either vehicle cards for a station or a single vehicle, and reports
 * user actions through LiveData events. Callers first pass arguments through showVehicle or
 * showSheet. onCreateView then inflates the layout, fills the header from those arguments, wires
 * the type buttons and posts contentReadyEvent. Vehicle batches arrive through onVehiclesLoaded,
 * which merges them into selectedVehicles, picks EBIKE or BIKE and rebuilds the cards, sorted by
 * availability and then battery. Tapping a card posts its vehicle on bikeChosenEvent; dismissing
 * clears the list and posts dismissEvent.
 */
package app.booking;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;

import app.bike.FirestoreChanges;
import app.core.ListViewBuilder;
import logging.Logger;
import logging.LoggerFactory;
import base.BaseBottomSheetFragment;
import app.ui.binding.FreeBodsBinding;
import booking.VehicleSelectArgs;

import norsadex.AssetUiState;
import norsadex.BikeAction;

import com.vaimoo.barisharing.R;

import dk.privifen.mobile.model.BikeFirestore;
import dk.privifen.mobile.ui.ViewSpanUtils;
import dk.privifen.mobile.ui.widget.VehicleCategory;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public final class VehicleSelectFragment extends BaseBottomSheetFragment {
    /**
     * The working list that the cards are rebuilt from. It is replaced with a new list on dismiss,
     * and by showVehicle when an asset is given.
     */
    private List<AssetUiState> selectedVehicles = new ArrayList<>();
    private final MutableLiveData<BikeFirestore> bikeChosenEvent = new MutableLiveData<>();
    private final MutableLiveData<kotlin.Unit> dismissEvent = new MutableLiveData<>();
    private final MutableLiveData<kotlin.Unit> retryEvent = new MutableLiveData<>();
    private final MutableLiveData<Unit> contentReadyEvent = new MutableLiveData<>();
    /**
     * showVehicle sets these two fields before the view may exist; onCreateView and onViewCreated
     * read them. A non-null initialVehicle puts the sheet into single-vehicle mode.
     */
    private VehicleSelectArgs vehicleData;
    private AssetUiState initialVehicle;
    private FreeBodsBinding binding;
    /**
     * Starts as EBIKE. refreshSelection and the two type buttons overwrite it, and list mode
     * filters cards by it.
     */
    private VehicleCategory vehicleType = VehicleCategory.EBIKE;
    private final Logger logger = LoggerFactory.Companion.getLogger(VehicleSelectLogTag.class);

    private final int layoutRes = R.layout.select_assets;

    public final void onVehiclesLoaded(BikeAction action, FirestoreChanges<AssetUiState> model) {
        FreeBodsBinding bg = binding;
        // Batches that arrive before onCreateView has inflated the binding are dropped, not
        // queued.
        if (bg == null) return;

        ViewSpanUtils.setViewVisibilityDefaults(bg.buttonContainer, true, 0, 2, null);
        // A null model only sets the no-vehicles message; the list and the cards are left as they
        // are.
        if (model != null) {
            bg.stationInfo.setText(getString(R.string.view_map_activity_select_vehicle));

            // Only GRAB and TOO_FAR_AWAY batches touch the list. Other actions only reveal the
            // button container and set the title.
            if (action == BikeAction.GRAB || action == BikeAction.TOO_FAR_AWAY) {
                // Both type buttons are hidden first; refreshSelection shows them again if the
                // merged list holds both types.
                updateSelectionHint(false, false);

                if (!model.isEmpty()) {
                    ViewSpanUtils.setViewVisibilityDefaults(bg.scrollView, true, 0, 2, null);
                    // Added, changed and removed entries are all applied in this call. A batch with
                    // added entries carries the station's whole list, so it replaces the list.
                    if (!model.getAdded().isEmpty()) {
                        selectedVehicles.clear();
                        selectedVehicles.addAll(model.getAdded());
                    }
                    if (!model.getChanged().isEmpty()) {
                        // Removing and then re-adding swaps each changed entry for its new state,
                        // as far as AssetUiState equality matches the old entry. The entry's
                        // position changes, but populateCards sorts a copy anyway.
                        selectedVehicles.removeAll(model.getChanged());
                        selectedVehicles.addAll(model.getChanged());
                    }
                    if (!model.getRemoved().isEmpty()) {
                        selectedVehicles.removeAll(model.getRemoved());
                    }
                } else {
                    // An empty batch shows the no-vehicles message and hides the list without
                    // clearing selectedVehicles. refreshSelection still runs afterwards.
                    bg.stationInfo.setText(getString(R.string.view_station_no_vehicles_message));
                    ViewSpanUtils.setViewVisibilityDefaults(bg.scrollView, false, 0, 2, null);
                }

                refreshSelection();
            }
        } else {
            bg.stationInfo.setText(getString(R.string.view_station_no_vehicles_message));
        }
    }

    private void showSingleVehicle(AssetUiState asset) {
        FreeBodsBinding bg = binding;
        if (bg == null) return;
        // The single-card container is shown, and the station text and list are hidden.
        ViewSpanUtils.setViewVisibilityDefaults(bg.buttonContainer, true, 0, 2, null);
        ViewSpanUtils.setViewVisibilityDefaults(bg.stationInfo, false, 0, 2, null);
        ViewSpanUtils.setViewVisibilityDefaults(bg.scrollView, false, 0, 2, null);
        ViewSpanUtils.setViewVisibilityDefaults(bg.cardContainerSingle, true, 0, 2, null);

        bg.stationInfo.setText(getString(R.string.view_map_activity_select_vehicle));

        updateSelectionHint(false, false);
        // The asset is appended, not swapped in. When showVehicle runs before the view exists, the
        // early return above skips this add, so the call from onCreateView adds the asset once.
        selectedVehicles.add(asset);
        // Single mode draws every listed vehicle, whatever vehicleType is.
        populateCards(bg.cardContainerSingle, true);
    }

    /**
     * With no e-bike in the list the type falls back to BIKE. This includes an empty list. With
     * only e-bikes in the list the type switches to EBIKE.
     */
    private void refreshSelection() {
        List<VehicleCategory> availableTypes = collectVehicleTypes();

        if (!availableTypes.contains(VehicleCategory.EBIKE)) {
            vehicleType = VehicleCategory.BIKE;
        } else if (!availableTypes.contains(VehicleCategory.BIKE)) {
            vehicleType = VehicleCategory.EBIKE;
        }

        selectVehicleType(vehicleType);
        updateSelectionHint(availableTypes.contains(VehicleCategory.EBIKE), availableTypes.contains(VehicleCategory.BIKE));
        FreeBodsBinding bg = binding;
        // Mask 2 keeps the container passed in and forces list mode, so only vehicles of
        // vehicleType are drawn.
        populateCardsDefaults(this, bg != null ? bg.cardContainer : null, false, 2, null);
    }

    private void selectVehicleType(VehicleCategory vehicleType) {
        this.vehicleType = vehicleType;

        // EBIKE marks the primary button as selected and BIKE the secondary. Any other category
        // leaves both buttons unchanged.
        switch (vehicleType) {
            case EBIKE:
                if (binding != null) binding.primaryButton.setSelectedState(true);
                if (binding != null) binding.secondaryButton.setSelectedState(false);
                break;
            case BIKE:
                if (binding != null) binding.secondaryButton.setSelectedState(true);
                if (binding != null) binding.primaryButton.setSelectedState(false);
                break;
        }

        // Mask 3 uses the binding's card container in list mode, so switching type redraws the
        // cards filtered to the new type.
        populateCardsDefaults(this, null, false, 3, null);
    }

    // Applies the defaults picked by the mask: bit 1 shows the data's vehicle, bit 2 none
    public static void showVehicleDefaults(VehicleSelectFragment fragment, VehicleSelectArgs data, AssetUiState asset, int mask, Object marker) {
        // Example: mask 2 passes a null asset, which only stores the args and leaves the sheet in
        // list mode. Masks 0 and 1 pass the asset through.
        fragment.showVehicle(data, (mask & 2) != 0 ? null : asset);
    }

    private void updateSelectionHint(boolean hasEbike, boolean hasBike) {
        if (binding != null) ViewSpanUtils.setViewVisibilityDefaults(binding.primaryButton, hasEbike && hasBike, 0, 2, null);
        if (binding != null) ViewSpanUtils.setViewVisibilityDefaults(binding.secondaryButton, hasEbike && hasBike, 0, 2, null);

        // With both types, the buttons show and the generic select prompt is set. With one type,
        // the station's select message is set. With neither, the text is left unchanged, so an
        // earlier message such as no-vehicles stays.
        if (hasEbike && hasBike) {
            if (binding != null) binding.stationInfo.setText(getString(R.string.view_map_activity_select_vehicle));
        } else if (hasEbike || hasBike) {
            if (binding != null) binding.stationInfo.setText(getString(R.string.view_station_select_vehicle_message));
        }
    }

    private List<VehicleCategory> collectVehicleTypes() {
        List<VehicleCategory> result = new java.util.ArrayList<>();

        // Iterates over a copy of the list. Each of EBIKE and BIKE is added at most once, in order
        // of first appearance; other categories are ignored.
        for (AssetUiState asset : CollectionsKt.toList(selectedVehicles)) {
            if (asset.getCategoryEnum() == VehicleCategory.EBIKE && !result.contains(VehicleCategory.EBIKE)) {
                result.add(VehicleCategory.EBIKE);
            }

            if (asset.getCategoryEnum() == VehicleCategory.BIKE && !result.contains(VehicleCategory.BIKE)) {
                result.add(VehicleCategory.BIKE);
            }
        }

        return result;
    }

    private void populateCards(ViewGroup container, boolean single) {
        List<AssetUiState> vehicles;
        // Sorts a copy, available vehicles first and then by battery percentage descending;
        // selectedVehicles itself keeps its order.
        List<AssetUiState> sorted = CollectionsKt.toMutableList(CollectionsKt.sortedWith(selectedVehicles, new ThenByComparator<>(new DescendingNameComparator<>())));

        if (single) {
            vehicles = sorted;
        } else {
            final List<AssetUiState> filtered = new java.util.ArrayList<>();
            for (AssetUiState a : sorted) {
                if (a.getCategoryEnum() == this.vehicleType) filtered.add(a);
            }
            vehicles = CollectionsKt.toMutableList(filtered);
        }

        // With a null container, for example when there is no binding, nothing is drawn.
        if (container != null) {
            kotlin.jvm.functions.Function1<BikeFirestore, Unit> chooser = new kotlin.jvm.functions.Function1<BikeFirestore, Unit>() {
                @Override
                public Unit invoke(BikeFirestore it) {
                    BikeFirestore bf = it;
                    // postValue delivers on the main thread later. If several cards are chosen
                    // before delivery, observers see only the last one.
                    bikeChosenEvent.postValue(bf);
                    return Unit.INSTANCE;
                }
            };
            ListViewBuilder.Companion.addBikeViews(container, getContext(), CollectionsKt.toList(vehicles), chooser);
        }
    }

    // Applies the defaults picked by the mask: bit 1 uses the card container, bit 2 shows only the selected type
    static void populateCardsDefaults(VehicleSelectFragment fragment, ViewGroup container, boolean single, int mask, Object marker) {
        // Example: mask 3 replaces the container passed in with binding.cardContainer, or null
        // when there is no binding, and forces single to false. Mask 2 keeps the container passed
        // in.
        if ((mask & 1) != 0) {
            FreeBodsBinding binding = fragment.binding;
            if (binding != null) {
                container = binding.cardContainer;
            } else {
                container = null;
            }
        }
        fragment.populateCards(container, (mask & 2) != 0 ? false : single);
    }

    public final MutableLiveData<BikeFirestore> getBikeChosenEvent() {
        return bikeChosenEvent;
    }

    public final MutableLiveData<kotlin.Unit> getDismissEvent() {
        return dismissEvent;
    }

    public final MutableLiveData<kotlin.Unit> getRetryEvent() {
        return retryEvent;
    }

    public final MutableLiveData<kotlin.Unit> getContentReadyEvent() {
        return contentReadyEvent;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every later step in this method checks the binding for null, because the inflate result
        // is not checked here.
        inflateBinding(inflater, container);

        // The header values come from the args stored by showVehicle. Without args all three are
        // null, which hides the body view and shows no badge.
        bindHeader(vehicleData != null ? vehicleData.getTitle() : null, vehicleData != null ? vehicleData.getSubtitle() : null, vehicleData != null ? vehicleData.getFreebodsText() : null);

        if (binding != null) ViewSpanUtils.setViewVisibilityDefaults(binding.buttonContainer, false, 0, 2, null);
        BaseBottomSheetFragment.expandSheetDefaults(this, true, null, 2, null);

        if (binding != null) binding.layoutFour.setOnClickListener(v -> dismiss());
        if (binding != null) binding.secondaryButton.setOnClickListener(v -> selectVehicleType(VehicleCategory.BIKE));
        if (binding != null) binding.primaryButton.setOnClickListener(v -> selectVehicleType(VehicleCategory.EBIKE));

        // With the fragment as lifecycle owner, each retry redraws the cards for the current type
        // in cardContainer.
        retryEvent.observe(this, new ObserverAdapter(new kotlin.jvm.functions.Function1<kotlin.Unit, kotlin.Unit>() {
            @Override
            public kotlin.Unit invoke(kotlin.Unit it) {
                populateCardsDefaults(VehicleSelectFragment.this, null, false, 3, null);
                return kotlin.Unit.INSTANCE;
            }
        }));

        // Single-vehicle mode is entered here, once the binding exists, because showVehicle may
        // have run before the view was created.
        if (initialVehicle != null) {
            showSingleVehicle(initialVehicle);
        }

        contentReadyEvent.postValue(kotlin.Unit.INSTANCE);

        return binding == null ? null : binding.getRoot();
    }

    private void inflateBinding(LayoutInflater inflater, ViewGroup container) {
        // The layout is inflated without attaching it to the parent; the root returned from
        // onCreateView is attached by the caller. setHandler exposes this fragment to the layout.
        FreeBodsBinding binding = DataBindingUtil.inflate(inflater, layoutRes, container, false);
        this.binding = binding;
        if (binding != null) {
            binding.setHandler(this);
        }
    }

    public final void showVehicle(VehicleSelectArgs data, AssetUiState asset) {
        vehicleData = data;
        initialVehicle = asset;

        // Only a non-null asset resets the list and shows the single card. With a null asset, the
        // args are just stored for onCreateView.
        if (asset != null) {
            selectedVehicles = new ArrayList<>();
            showSingleVehicle(asset);
        }
    }

    public final void bindHeader(String title, String subtitle, Integer freebodsText) {
        View closeView = binding != null && binding.closeButton != null && binding.closeButton.getBinding() != null
                ? binding.closeButton.getBinding().closeText
                : null;
        if (closeView != null) closeView.setVisibility(View.GONE);

        // The subtitle is set only together with a title; a null title hides the body view
        // instead.
        if (title != null) {
            if (binding != null) binding.footerView.setText(title);
            if (binding != null) binding.bodyView.setText(subtitle);
        } else {
            if (binding != null) ViewSpanUtils.setViewVisibilityDefaults(binding.bodyView, false, 0, 2, null);
        }

        // Null and -1 both mean no badge. This method only ever shows the badge and never hides
        // it.
        if (freebodsText != null && !freebodsText.equals(-1)) {
            if (binding != null) binding.infoBadge.setVisibility(View.VISIBLE);
            if (binding != null) binding.infoBadge.setFreeBodsText(freebodsText);
        }

        View closeButton = binding != null ? binding.closeButton : null;
        if (closeButton != null) closeButton.setOnClickListener(v -> dismiss());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The summary view is added in list mode only; single-vehicle mode skips it.
        if (initialVehicle == null && binding != null) {
            ListViewBuilder.Companion.addSummaryView(binding.cardContainer, getContext());
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Replacing the list means a sheet shown again starts empty. vehicleData and
        // initialVehicle keep their values.
        selectedVehicles = new ArrayList<>();
        dismissEvent.postValue(Unit.INSTANCE);
    }

    // The names the map screen uses for the sheet's events and calls.
    public final MutableLiveData<BikeFirestore> getStartTripClicked() {
        return bikeChosenEvent;
    }

    public final MutableLiveData<kotlin.Unit> getDismissed() {
        return dismissEvent;
    }

    /** The sheet is ready for its station's vehicles (posted once its view exists, and when a ride start stops). */
    public final MutableLiveData<kotlin.Unit> getRefreshClicked() {
        return contentReadyEvent;
    }

    public final void showSheet(VehicleSelectArgs data) {
        // Passing a null asset only stores the args, so the sheet opens in list mode and waits for
        // updateBikes.
        showVehicle(data, null);
    }

    public final void showSheet(VehicleSelectArgs data, AssetUiState asset) {
        showVehicle(data, asset);
    }

    public final void updateBikes(BikeAction action, FirestoreChanges<AssetUiState> model) {
        onVehiclesLoaded(action, model);
    }
}
