/*
 * Drives a RecyclerView of onboarding and safety tutorial pages from a list of TutorialPage
 * values. Each page's id doubles as its view type, so onCreateViewHolder maps the id back to a
 * page and inflates its layout, with several pages sharing a holder class. onBindViewHolder then
 * fills that holder with strings, images, animations or data parsed from the AppConfig tutorial
 * JSON. The hours pages share private helpers that turn schedule strings into seven day lines. The
 * service-hours page wires a FleetSelectBottomSheet whose choice comes back through
 * HoursTenantCallback.
 */
package app.booking;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import norsadex.EbikeDescriptionViewHolder;
import norsadex.EmptyViewHolder;
import norsadex.FleetTutorialViewHolder;
import norsadex.LedInstructionsViewHolder;
import norsadex.NfcOnboardingViewHolder;
import norsadex.RulesViewHolder;
import norsadex.SafetyOnboardingViewHolder;
import norsadex.SubscriptionHoursViewHolder;
import norsadex.WhereToCirculateViewHolder;

import com.vaimoo.barisharing.R;

import app.core.AppConfig;
import app.core.AppUtils;

import dk.privifen.common.model.rest.data.tutorial.TutorialGeofenceType;
import dk.privifen.common.model.rest.data.tutorial.TutorialPagesModel;
import dk.privifen.mobile.model.geofence.data.Geofence;
import dk.privifen.mobile.ui.ViewSpanUtils;

import geofence.InfoCardView;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

import appcontext.AppContextProvider;

import unnamed.FleetSelectBottomSheet;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SafetyPagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Schedule string used whenever no tenant- or geofence-specific hours are available; it is
     * empty when the default-arguments constructor omits it.
     */
    private final String defaultHours;
    private final List<TutorialPage> pages;
    private final AppConfig tutorialConfig;
    /**
     * Optional. When null, the hours page offers no tenant list and the fleet sheet is never
     * shown, because both the sheet's items and the fragment manager come from it.
     */
    private final CustomerCareParams tutorialData;

    // Kotlin default-arguments constructor
    public SafetyPagesAdapter(List list, AppConfig appConfig, String str, CustomerCareParams customerCareParams, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit value 4 of i replaces hours with an empty string and bit value 8 replaces
        // tutorialData with null; for example i = 12 takes both defaults, while i = 4 keeps the
        // given tutorialData.
        this(list, appConfig, (i & 4) != 0 ? "" : str, (i & 8) != 0 ? null : customerCareParams);
    }

    public final String getDefaultHours() {
        return this.defaultHours;
    }

    public final CustomerCareParams getTutorialData() {
        return this.tutorialData;
    }

    public SafetyPagesAdapter(List<? extends TutorialPage> pages, AppConfig config, String hours, CustomerCareParams tutorialData) {
        Intrinsics.checkNotNullParameter(pages, "pages");
        Intrinsics.checkNotNullParameter(config, "config");
        Intrinsics.checkNotNullParameter(hours, "hours");
        // The cast only changes the static type; the caller's list reference is stored as is, and
        // getItemCount and every bind read from it.
        this.pages = (List<TutorialPage>) pages;
        this.tutorialConfig = config;
        this.defaultHours = hours;
        this.tutorialData = tutorialData;
    }

    // Lets HoursTenantCallback reach the private bindHourLines
    public static final void access$bindHourLines(SafetyPagesAdapter adapter, List<String> hours, SubscriptionHoursViewHolder viewHolder) {
        adapter.bindHourLines(hours, viewHolder);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.pages.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int position) {
        // Returns the page id rather than the position, so repeated pages share a view type and
        // recycled holders match by page; onCreateViewHolder depends on findById reversing this
        // mapping.
        return this.pages.get(position).getId();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // viewType always comes from getItemViewType, so findById receives a page id; a page
        // outside the listed cases reaches the default branch and throws
        // NoWhenBranchMatchedException.
        TutorialPage page = TutorialPage.Companion.findById(viewType);
        RecyclerView.ViewHolder viewHolder = null;
        switch (page) {
            case HOW_TO_START:
            case FINISH_IN_24H:
            case NFC_HOW_TO_END:
            case HOW_TO_END:
                // The four start and end pages share one layout and holder; onBindViewHolder sets
                // their image and texts per page.
                View view6 = LayoutInflater.from(parent.getContext()).inflate(R.layout.onboarding_safety_how_to_start_end, parent, false);
                Intrinsics.checkNotNullExpressionValue(view6, "inflate(...)");
                viewHolder = new SafetyOnboardingViewHolder(view6);
                break;
            case PARKING_AREA:
                View view7 = LayoutInflater.from(parent.getContext()).inflate(R.layout.onboarding_safety_parking_area, parent, false);
                Intrinsics.checkNotNullExpressionValue(view7, "inflate(...)");
                // Parking area has no case in onBindViewHolder, so its layout is shown exactly as
                // inflated.
                viewHolder = new EmptyViewHolder(view7);
                break;
            case WHERE_TO_CIRCULATE:
                View v6 = LayoutInflater.from(parent.getContext()).inflate(R.layout.onboarding_safety_where_to_circulate, parent, false);
                Intrinsics.checkNotNullExpressionValue(v6, "inflate(...)");
                viewHolder = new WhereToCirculateViewHolder(v6);
                break;
            case CHOOSE_OPTION:
                View v7 = LayoutInflater.from(parent.getContext()).inflate(R.layout.onboarding_safety_choose_options, parent, false);
                Intrinsics.checkNotNullExpressionValue(v7, "inflate(...)");
                viewHolder = new EbikeDescriptionViewHolder(v7);
                break;
            case NFC_CARD_UNLOCK:
            case NFC_CARD_LOCK:
            case NFC_CARD:
                // The three NFC pages share one holder; each bind sets its own title, text and,
                // for two of them, an animation.
                View v8 = LayoutInflater.from(parent.getContext()).inflate(R.layout.onboarding_safety_nfc_card, parent, false);
                Intrinsics.checkNotNullExpressionValue(v8, "inflate(...)");
                viewHolder = new NfcOnboardingViewHolder(v8);
                break;
            case CUSTOMER_CARE:
            case HOURS_SERVICE:
                // Customer care and service hours share the hours layout and holder and differ
                // only in how onBindViewHolder fills it.
                View v9 = LayoutInflater.from(parent.getContext()).inflate(R.layout.onboarding_safety_hours_service, parent, false);
                Intrinsics.checkNotNullExpressionValue(v9, "inflate(...)");
                viewHolder = new SubscriptionHoursViewHolder(v9);
                break;
            case LED_INSTRUCTIONS:
                View view8 = LayoutInflater.from(parent.getContext()).inflate(R.layout.onboarding_safety_led_instructions, parent, false);
                Intrinsics.checkNotNullExpressionValue(view8, "inflate(...)");
                viewHolder = new LedInstructionsViewHolder(view8);
                break;
            case VEHICLE_FLEET:
                View v10 = LayoutInflater.from(parent.getContext()).inflate(R.layout.onboarding_safety_vehicle_fleet, parent, false);
                Intrinsics.checkNotNullExpressionValue(v10, "inflate(...)");
                // Only this holder receives the config at creation; the fleet types are still
                // passed again on every bind.
                viewHolder = new FleetTutorialViewHolder(v10, this.tutorialConfig);
                break;
            case BIKE_RULES:
                View view9 = LayoutInflater.from(parent.getContext()).inflate(R.layout.onboarding_safety_ride_info, parent, false);
                Intrinsics.checkNotNullExpressionValue(view9, "inflate(...)");
                viewHolder = new RulesViewHolder(view9);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return viewHolder;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Strings are resolved through the app-wide context rather than the holder's own view
        // context.
        Context context = AppContextProvider.getContext();
        TutorialPage page = this.pages.get(position);
        switch (page) {
            case HOW_TO_START: {
                // Each branch casts with instanceof, so a holder of another class leaves the page
                // untouched instead of throwing ClassCastException.
                SafetyOnboardingViewHolder viewHolder = holder instanceof SafetyOnboardingViewHolder ? (SafetyOnboardingViewHolder) holder : null;
                if (viewHolder != null) {
                    viewHolder.getSafetyImage().setImageResource(2131166189);
                    viewHolder.getSafetyTitle().setText(context.getString(R.string.view_onboarding_safety_page_one_using_bike));
                    viewHolder.getSafetySubtitle().setText(context.getString(R.string.view_onboarding_safety_page_one_start_pedaling));
                }
                break;
            }
            case FINISH_IN_24H: {
                SafetyOnboardingViewHolder viewHolder = holder instanceof SafetyOnboardingViewHolder ? (SafetyOnboardingViewHolder) holder : null;
                if (viewHolder != null) {
                    try {
                        // The tutorial JSON is parsed again on every bind, and the penalty joined
                        // with the euro sign forms the single format argument; a penalty of 5
                        // gives "5€".
                        Object[] formatArgs = {TutorialPagesModel.Companion.fromJsonString(this.tutorialConfig.getTutorialPagesJson()).getMaxTripDuration()
                                .getPenalty() + "\u20ac"};
                        // Image and texts are set only after the parse succeeds, so a failure
                        // keeps whatever the recycled holder last displayed.
                        viewHolder.getSafetyImage().setImageResource(2131166405);
                        viewHolder.getSafetyTitle().setText(context.getString(R.string.view_onboarding_safety_24h_subtitle));
                        viewHolder.getSafetySubtitle().setText(context.getString(R.string.view_onboarding_safety_24h_description, formatArgs));
                    } catch (Exception e) {
                        // An unreadable tutorial configuration leaves the page unbound
                    }
                }
                break;
            }
            case NFC_HOW_TO_END: {
                SafetyOnboardingViewHolder viewHolder = holder instanceof SafetyOnboardingViewHolder ? (SafetyOnboardingViewHolder) holder : null;
                if (viewHolder != null) {
                    viewHolder.getSafetyImage().setImageResource(2131166193);
                    viewHolder.getSafetyTitle().setText(context.getString(R.string.view_my_nfc_cards_tutorial_parking_area_title));
                    viewHolder.getSafetySubtitle().setText(context.getString(R.string.view_my_nfc_cards_tutorial_parking_area_text));
                    // The note is made visible here, and setBoldLabel then supplies its text with
                    // the label before the first ':' in bold.
                    viewHolder.getSafetyNote().setVisibility(View.VISIBLE);
                    setBoldLabel(viewHolder.getSafetyNote(), context.getText(R.string.view_my_nfc_cards_tutorial_parking_area_note).toString());
                }
                break;
            }
            case HOW_TO_END: {
                SafetyOnboardingViewHolder viewHolder = holder instanceof SafetyOnboardingViewHolder ? (SafetyOnboardingViewHolder) holder : null;
                if (viewHolder != null) {
                    viewHolder.getSafetyImage().setImageResource(2131166193);
                    viewHolder.getSafetyTitle().setText(context.getString(R.string.view_onboarding_safety_page_two_ending_trip));
                    viewHolder.getSafetySubtitle().setText(context.getString(R.string.view_tutorial_end_trip_description));
                }
                break;
            }
            case WHERE_TO_CIRCULATE: {
                WhereToCirculateViewHolder viewHolder = holder instanceof WhereToCirculateViewHolder ? (WhereToCirculateViewHolder) holder : null;
                try {
                    // The parse runs before the holder check and inside the try, so bad JSON is
                    // swallowed whether or not the holder matched.
                    TutorialPagesModel model = TutorialPagesModel.Companion.fromJsonString(this.tutorialConfig.getTutorialPagesJson());
                    if (viewHolder != null) {
                        List<TutorialGeofenceType> types = model.getGeofence().getTypes();
                        Collection<Unit> added = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(types, 10));
                        // Clearing first stops a recycled holder from piling up cards from earlier
                        // binds; one card per geofence type is then appended in list order.
                        viewHolder.getWhereToCirculateContainer().removeAllViews();
                        for (TutorialGeofenceType type : types) {
                            addGeofenceCard(type, viewHolder, context);
                            added.add(Unit.INSTANCE);
                        }
                    }
                } catch (Exception e) {
                    // An unreadable tutorial configuration leaves the page empty
                }
                break;
            }
            case CUSTOMER_CARE: {
                SubscriptionHoursViewHolder viewHolder = holder instanceof SubscriptionHoursViewHolder ? (SubscriptionHoursViewHolder) holder : null;
                if (viewHolder != null) {
                    // This page never offers a fleet choice, so the select button is hidden on
                    // every bind.
                    ViewSpanUtils.setViewVisibilityDefaults$default(viewHolder.getSelectFleetButton(), false, 0, 2, null);
                    try {
                        viewHolder.getServiceImage().setImageResource(2131165838);
                        // Any failure while parsing or writing the rows, including fewer than
                        // seven lines, lands in the catch, which binds through bindDefaultHours.
                        List<Pair<String, String>> entries = AppUtils.INSTANCE.scheduleEntries(AppContextProvider.getContext(), this.defaultHours);
                        ArrayList<String> hourLines = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(entries, 10));
                        for (Pair<String, String> entry : entries) {
                            hourLines.add(entry.getSecond());
                        }
                        bindHourLines(hourLines, viewHolder);
                    } catch (Exception e) {
                        bindDefaultHours(viewHolder);
                    }
                }
                break;
            }
            case HOURS_SERVICE: {
                SubscriptionHoursViewHolder viewHolder = holder instanceof SubscriptionHoursViewHolder ? (SubscriptionHoursViewHolder) holder : null;
                if (viewHolder != null) {
                    // The button starts hidden and is shown only at the end, when there are at
                    // least two tenants and this is the adapter's only page.
                    ViewSpanUtils.setViewVisibilityDefaults$default(viewHolder.getSelectFleetButton(), false, 0, 2, null);
                    // A new sheet is created per bind and captured by the callback and both click
                    // listeners, so a selection always updates the holder being bound here.
                    FleetSelectBottomSheet bottomSheet = new FleetSelectBottomSheet();
                    if (this.tutorialData != null) {
                        List<Pair<String, String>> careHours = this.tutorialData.getCustomerCareHours();
                        if (careHours != null) {
                            // The sheet lists the first element of each pair as the tenant id;
                            // HoursTenantCallback matches the chosen id against the same pairs to
                            // find its hours.
                            ArrayList<String> tenantIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(careHours, 10));
                            for (Pair<String, String> entry : careHours) {
                                tenantIds.add(entry.getFirst());
                            }
                            bottomSheet.setItems(tenantIds, new HoursTenantCallback(viewHolder, this, bottomSheet));
                        }
                    }
                    viewHolder.getBannerNoSubscription().setOnClickListener(v -> openFleetSheetFromTitle$lambda$4(this, bottomSheet, v));
                    viewHolder.getSelectFleetButton().setOnClickListener(v -> openFleetSheetFromButton$lambda$5(this, bottomSheet, v));
                    // Starts from the empty state, with the fleet label and hours row hidden and
                    // the banner showing the no-service messages; later steps override it when
                    // hours are known.
                    showNoServiceHours(viewHolder);
                    // With a geofence, its name and hours replace the empty state; a null
                    // serviceOpenHours falls back to defaultHours.
                    Geofence geofence = this.tutorialData != null ? this.tutorialData.getGeofence() : null;
                    if (geofence != null) {
                        String serviceOpenHours = geofence.getServiceOpenHours();
                        List<Pair<String, String>> serviceHours = AppUtils.INSTANCE.scheduleEntries(AppContextProvider.getContext(),
                                serviceOpenHours == null ? this.defaultHours : serviceOpenHours);
                        ViewSpanUtils.setViewVisibilityDefaults$default(viewHolder.getSelectFleet(), true, 0, 2, null);
                        viewHolder.getSelectFleet().setText(geofence.getName());
                        bindServiceHours(viewHolder, serviceHours);
                    }
                    Integer hoursCount = 0;
                    if (this.tutorialData != null && this.tutorialData.getCustomerCareHours() != null) {
                        hoursCount = this.tutorialData.getCustomerCareHours().size();
                    }
                    // Without tutorialData or customer care hours, hoursCount stays 0.
                    // With fewer than two tenants there is nothing to choose. The button stays
                    // hidden and the geofence's service hours are shown, or defaultHours if there
                    // are none.
                    if (hoursCount.intValue() < 2) {
                        // bindServiceHours hides the banner again in this branch, so the
                        // no-service message remains only with two or more tenants and no
                        // geofence.
                        Geofence currentGeofence = this.tutorialData != null ? this.tutorialData.getGeofence() : null;
                        String serviceOpenHours = currentGeofence != null ? currentGeofence.getServiceOpenHours() : null;
                        if (serviceOpenHours == null) {
                            serviceOpenHours = this.defaultHours;
                        }
                        List<Pair<String, String>> serviceHours = AppUtils.INSTANCE.scheduleEntries(AppContextProvider.getContext(), serviceOpenHours);
                        ViewSpanUtils.setViewVisibilityDefaults$default(viewHolder.getSelectFleetButton(), false, 0, 2, null);
                        bindServiceHours(viewHolder, serviceHours);
                        // return skips the button rule below; nothing follows the switch, so it
                        // ends the bind just as break would.
                        return;
                    }
                    // With two or more tenants, the button shows only when this is the sole page;
                    // for example, three tenants in a five-page list keep it hidden.
                    ViewSpanUtils.setViewVisibilityDefaults$default(viewHolder.getSelectFleetButton(), this.pages.size() == 1, 0, 2, null);
                }
                break;
            }
            case CHOOSE_OPTION: {
                EbikeDescriptionViewHolder viewHolder = holder instanceof EbikeDescriptionViewHolder ? (EbikeDescriptionViewHolder) holder : null;
                if (viewHolder != null) {
                    viewHolder.getEbikeInfo().setText(context.getString(R.string.view_tutorial_choose_bike_ebike_info));
                    viewHolder.getBikeInfo().setText(context.getString(R.string.view_tutorial_choose_bike_bike_info));
                }
                break;
            }
            case NFC_CARD_UNLOCK: {
                NfcOnboardingViewHolder viewHolder = holder instanceof NfcOnboardingViewHolder ? (NfcOnboardingViewHolder) holder : null;
                if (viewHolder != null) {
                    viewHolder.getNfcTitle().setText(context.getString(R.string.view_my_nfc_cards_tutorial_bike_unlock_title));
                    viewHolder.getNfcText().setText(context.getString(R.string.view_my_nfc_cards_tutorial_bike_unlock_text));
                    viewHolder.getNfcAnimation().setAnimation(R.raw.mat_card_nfc);
                }
                break;
            }
            case NFC_CARD_LOCK: {
                NfcOnboardingViewHolder viewHolder = holder instanceof NfcOnboardingViewHolder ? (NfcOnboardingViewHolder) holder : null;
                if (viewHolder != null) {
                    viewHolder.getNfcTitle().setText(context.getString(R.string.view_my_nfc_cards_tutorial_end_trip_title));
                    viewHolder.getNfcText().setText(context.getString(R.string.view_my_nfc_cards_tutorial_end_trip_text));
                    viewHolder.getNfcAnimation().setAnimation(R.raw.nfc_2bikes_end);
                    viewHolder.getNfcNote().setVisibility(View.VISIBLE);
                    // The plain resource text is replaced on the next line by the bolded version,
                    // and setBoldLabel falls back to the same text if styling fails.
                    viewHolder.getNfcNote().setText(R.string.view_my_nfc_cards_tutorial_end_trip_note);
                    setBoldLabel(viewHolder.getNfcNote(), context.getText(R.string.view_my_nfc_cards_tutorial_end_trip_note).toString());
                }
                break;
            }
            case NFC_CARD: {
                NfcOnboardingViewHolder viewHolder = holder instanceof NfcOnboardingViewHolder ? (NfcOnboardingViewHolder) holder : null;
                if (viewHolder != null) {
                    viewHolder.getNfcTitle().setText(context.getString(R.string.view_onboarding_safety_active_nfc_title));
                    viewHolder.getNfcText().setText(context.getString(R.string.view_onboarding_safety_active_nfc_text));
                }
                break;
            }
            case LED_INSTRUCTIONS: {
                LedInstructionsViewHolder viewHolder = holder instanceof LedInstructionsViewHolder ? (LedInstructionsViewHolder) holder : null;
                if (viewHolder != null) {
                    viewHolder.getBatteryCard().setContent(R.drawable.battery_flash_icon,
                            context.getString(R.string.view_led_instructions_battery_level_title),
                            context.getString(R.string.view_led_instructions_battery_level_description));
                    viewHolder.getGreenLedCard().setContent(R.drawable.green_led_icon,
                            context.getString(R.string.view_led_instructions_green_led_title),
                            context.getString(R.string.view_led_instructions_green_led_description));
                    viewHolder.getWhiteLedCard().setContent(R.drawable.white_led_icon,
                            context.getString(R.string.view_led_instructions_white_led_title),
                            context.getString(R.string.view_led_instructions_white_led_description));
                    viewHolder.getRedLedCard().setContent(R.drawable.red_led_icon,
                            context.getString(R.string.view_led_instructions_red_led_title),
                            context.getString(R.string.view_led_instructions_red_led_description));
                    viewHolder.getYellowLedCard().setContent(R.drawable.yellow_led_icon,
                            context.getString(R.string.view_led_instructions_yellow_led_title),
                            context.getString(R.string.view_led_instructions_yellow_led_description));
                }
                break;
            }
            case VEHICLE_FLEET: {
                FleetTutorialViewHolder viewHolder = holder instanceof FleetTutorialViewHolder ? (FleetTutorialViewHolder) holder : null;
                // Unlike the other JSON-driven pages, this parse sits outside any try and runs
                // before the holder check, so a parse failure propagates out of onBindViewHolder.
                TutorialPagesModel model = TutorialPagesModel.Companion.fromJsonString(this.tutorialConfig.getTutorialPagesJson());
                if (viewHolder != null) {
                    viewHolder.bindFleet(AppContextProvider.getContext(), model.getVehicleFleet().getTypes());
                }
                break;
            }
            case BIKE_RULES: {
                RulesViewHolder viewHolder = holder instanceof RulesViewHolder ? (RulesViewHolder) holder : null;
                if (viewHolder != null) {
                    viewHolder.getLedCard().setContent(R.drawable.illustration_led,
                            context.getString(R.string.view_tutorial_bike_rules_instruction_led_title),
                            context.getString(R.string.view_tutorial_bike_rules_instruction_led_description));
                    viewHolder.getRideWellCard().setContent(R.drawable.illustration_ride_well,
                            context.getString(R.string.view_tutorial_bike_rules_ride_well_title),
                            context.getString(R.string.view_tutorial_bike_rules_ride_well_description));
                    viewHolder.getRideAloneCard().setContent(R.drawable.illustration_ride_alone,
                            context.getString(R.string.view_tutorial_bike_rules_ride_alone_title),
                            context.getString(R.string.view_tutorial_bike_rules_ride_alone_description));
                    viewHolder.getStreetRulesCard().setContent(R.drawable.illustration_bike_rules,
                            context.getString(R.string.view_tutorial_bike_rules_street_rules_title),
                            context.getString(R.string.view_tutorial_bike_rules_street_rules_description));
                }
                break;
            }
            // Pages without a case here, such as PARKING_AREA, keep their layout as inflated.
            default:
                break;
        }
    }

    /**
     * Binds the fallback schedule by taking the second element of each pair from scheduleEntries,
     * in order, and passing them to bindHourLines.
     */
    private final void bindDefaultHours(SubscriptionHoursViewHolder viewHolder) {
        Context context = AppContextProvider.getContext();
        List<Pair<String, String>> entries = AppUtils.INSTANCE.scheduleEntries(context, this.defaultHours);
        ArrayList<String> hourLines = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(entries, 10));
        for (Pair<String, String> entry : entries) {
            hourLines.add(entry.getSecond());
        }
        bindHourLines(hourLines, viewHolder);
    }

    /**
     * Writes positions 0 to 6 into Monday through Sunday. The list must hold at least seven lines
     * or get throws IndexOutOfBoundsException, and any extra lines are ignored.
     */
    private final void bindHourLines(List<String> hours, SubscriptionHoursViewHolder viewHolder) {
        viewHolder.getMonHours().setText(hours.get(0));
        viewHolder.getTueHours().setText(hours.get(1));
        viewHolder.getWedHours().setText(hours.get(2));
        viewHolder.getThuHours().setText(hours.get(3));
        viewHolder.getFriHours().setText(hours.get(4));
        viewHolder.getSatHours().setText(hours.get(5));
        viewHolder.getSunHours().setText(hours.get(6));
    }

    /**
     * Shows a resolved schedule by writing the day lines, then hiding the banner and showing the
     * hours row, which undoes showNoServiceHours.
     */
    private final void bindServiceHours(SubscriptionHoursViewHolder viewHolder, List<Pair<String, String>> filteredHours) {
        ArrayList<String> hourLines = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(filteredHours, 10));
        for (Pair<String, String> entry : filteredHours) {
            hourLines.add(entry.getSecond());
        }
        bindHourLines(hourLines, viewHolder);
        ViewSpanUtils.setViewVisibilityDefaults$default(viewHolder.getBannerNoSubscription(), false, 0, 2, null);
        ViewSpanUtils.setViewVisibilityDefaults$default(viewHolder.getFilterRow(), true, 0, 2, null);
    }

    /**
     * Banner click handler: it shows the sheet under the tag "SelectFleetBottomSheet" only when
     * tutorialData and its fragment manager are both non-null, and otherwise the click does
     * nothing.
     */
    private static final void openFleetSheetFromTitle$lambda$4(SafetyPagesAdapter this$0, FleetSelectBottomSheet $bottomSheetFragment, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($bottomSheetFragment, "$bottomSheetFragment");
        CustomerCareParams customerCareParams = this$0.tutorialData;
        if (customerCareParams != null) {
            FragmentManager fragmentManager = customerCareParams.getFragmentManager();
            if (fragmentManager != null) {
                $bottomSheetFragment.show(fragmentManager, "SelectFleetBottomSheet");
            }
        }
    }

    /**
     * Same behaviour for the select button, registered as a separate listener on the same per-bind
     * sheet.
     */
    private static final void openFleetSheetFromButton$lambda$5(SafetyPagesAdapter this$0, FleetSelectBottomSheet $bottomSheetFragment, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($bottomSheetFragment, "$bottomSheetFragment");
        CustomerCareParams customerCareParams = this$0.tutorialData;
        if (customerCareParams != null) {
            FragmentManager fragmentManager = customerCareParams.getFragmentManager();
            if (fragmentManager != null) {
                $bottomSheetFragment.show(fragmentManager, "SelectFleetBottomSheet");
            }
        }
    }

    /**
     * Inverse of bindServiceHours: hides the fleet label and hours row and shows the banner with
     * the empty-state title and message.
     */
    private final void showNoServiceHours(SubscriptionHoursViewHolder viewHolder) {
        ViewSpanUtils.setViewVisibilityDefaults$default(viewHolder.getSelectFleet(), false, 0, 2, null);
        ViewSpanUtils.setViewVisibilityDefaults$default(viewHolder.getBannerNoSubscription(), true, 0, 2, null);
        viewHolder.getBannerNoSubscription().setTitle(R.string.view_onboarding_safety_hours_service_empty_title);
        viewHolder.getBannerNoSubscription().setSubtitle(R.string.view_onboarding_safety_hours_service_empty_message);
        ViewSpanUtils.setViewVisibilityDefaults$default(viewHolder.getFilterRow(), false, 0, 2, null);
    }

    // Bolds the text up to and including the first ':'
    private final void setBoldLabel(TextView textView, String fullText) {
        try {
            SpannableStringBuilder spannable = new SpannableStringBuilder(fullText);
            // Linear scan for the first ':'; i ends at that index, or at -1 when the text has
            // none.
            int i = 0;
            int length = fullText.length();
            while (true) {
                if (i >= length) {
                    i = -1;
                    break;
                } else if (fullText.charAt(i) == ':') {
                    break;
                } else {
                    i++;
                }
            }
            // The span covers 0 to i+1, so for "Note: text" i is 4 and "Note:" is bolded; with no
            // ':' it runs from 0 to 0 and bolds nothing.
            spannable.setSpan(new StyleSpan(1), 0, i + 1, 33);
            textView.setText(spannable);
        } catch (Exception e) {
            // Any styling failure still leaves the full text shown, unstyled.
            textView.setText(fullText);
        }
    }

    private final void addGeofenceCard(TutorialGeofenceType tutorialGeofenceType, WhereToCirculateViewHolder whereToCirculateViewHolder, Context context) {
        // Maps the geofence type to its title, description and icon resources; each call appends
        // one card after those already in the container.
        GeofenceTutorialPage geofenceTutorialPage = GeofenceTutorialPage.Companion.findByType(tutorialGeofenceType);
        InfoCardView infoCardView = new InfoCardView(context, null);
        infoCardView.setTitle(geofenceTutorialPage.getTitleRes());
        infoCardView.setDescription(geofenceTutorialPage.getDescriptionRes());
        infoCardView.setImage(geofenceTutorialPage.getIconRes());
        whereToCirculateViewHolder.getWhereToCirculateContainer().addView(infoCardView);
    }
}
