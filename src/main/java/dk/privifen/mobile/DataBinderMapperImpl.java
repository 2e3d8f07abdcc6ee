/*
 * Builds the view-binding object for each of 153 layout resources when one is inflated, and
 * answers two reverse lookups: view tag to layout resource, and binding-variable id to variable
 * name. getDataBinder turns a layout resource id into a dense internal id through LAYOUT_IDS. It
 * then picks one of four lookup methods by blocks of 50, and that method checks the view's tag
 * against the exact expected string before constructing the binding. Most cases call a binding
 * constructor directly; the rest go through newBinding, which finds the class by name at run time.
 * All tables are static and filled once; the two nested holder classes fill theirs on first use.
 * collectDependencies adds the data binding library's base-adapters mapper as the one other mapper
 * to consult.
 */
package dk.privifen.mobile;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

import app.ui.binding.AboutBinding;
import app.ui.binding.ConfirmTermsBinding;
import app.ui.binding.IssuerBinding;
import app.ui.binding.ConfirmProductBinding;
import app.ui.binding.DeleteAccountErrorBindingImpl;
import app.ui.binding.ReasonDeleteBindingImpl;
import app.ui.binding.PhotoNoteBinding;
import app.ui.binding.ReportBinding;
import app.ui.binding.ActivityForceUpdateBinding;
import app.ui.binding.ContainerTopBarBinding;
import app.ui.binding.CloseImageBinding;
import app.ui.binding.HelpBindingImpl;
import app.ui.binding.HelpCenterBinding;
import app.ui.binding.PoweredByProgressBinding;
import app.ui.binding.AccessLoginBinding;
import app.ui.binding.SimpleLayoutBindingImpl;
import app.ui.binding.TryAgainButtonBinding;
import app.ui.binding.NfcTutorialBindingImpl;
import app.ui.binding.ButtonBindingImpl;
import app.ui.binding.ActivityNoInternetBinding;
import app.ui.binding.OnboardingBinding2;
import app.ui.binding.PaymentDetailsBinding;
import app.ui.binding.ProductDetailsBinding;
import app.ui.binding.CategoryListBinding;
import app.ui.binding.ReportIssueBinding2;
import app.ui.binding.BookingConfirmedInfoBinding;
import app.ui.binding.TripActivityBinding;
import app.ui.binding.CameraPreviewBinding;
import app.ui.binding.TutorialBinding;
import app.ui.binding.TermsBinding;
import app.ui.binding.VehicleCardBinding;
import app.ui.binding.AssetDetailBinding;
import app.ui.binding.FleetProductBindingImpl;
import app.ui.binding.BlikPaymentBinding;
import app.ui.binding.StationBookingBinding;
import app.ui.binding.BookingDetailsBinding2;
import app.ui.binding.BottomSheetBinding;
import app.ui.binding.CancelBookingBinding;
import app.ui.binding.TutorialHeaderBinding;
import app.ui.binding.ChangeGenderBinding;
import app.ui.binding.ChangeNameBinding;
import app.ui.binding.ChoosePaymentBinding;
import app.ui.binding.PaymentWalletBinding;
import app.ui.binding.ConfirmProductPriceBinding;
import app.ui.binding.AssetDetailBinding2;
import app.ui.binding.MainDrawerBinding;
import app.ui.binding.ProductItemBinding2;
import app.ui.binding.RecoveryEmailBinding;
import app.ui.binding.RatingInfoBinding;
import app.ui.binding.FilterDurationBinding;
import app.ui.binding.PaymentsFilterBinding;
import app.ui.binding.SingleAssetCardBinding;
import app.ui.binding.ChooseServiceAreaBinding;
import app.ui.binding.ConfirmSheetBinding;
import app.ui.binding.FeedbackReportBinding;
import app.ui.binding.FleetSelectBinding;
import app.ui.binding.SocialLoginBinding;
import app.ui.binding.BikepassRowBinding;
import app.ui.binding.FreeMinutesBinding;
import app.ui.binding.HelpItemBinding;
import app.ui.binding.ForegroundImageBinding;
import app.ui.binding.InfoBoxBinding2;
import app.ui.binding.InfoDialogBinding;
import app.ui.binding.StationInsertBinding;
import app.ui.binding.CardItemBinding;
import app.ui.binding.ProductCardBinding;
import app.ui.binding.FleetLocationBinding;
import app.ui.binding.ButtonContainerBinding;
import app.ui.binding.LogTextBinding;
import app.ui.binding.SideMenuBinding;
import app.ui.binding.MyProfileMenuBinding2;
import app.ui.binding.MenuItemBinding;
import app.ui.binding.ProductRowBinding;
import app.ui.binding.MyProfileFreeMinutesBinding;
import app.ui.binding.MyProfileBinding3;
import app.ui.binding.PaymentMethodBinding;
import app.ui.binding.TitleCardBinding;
import app.ui.binding.PinElementBinding;
import app.ui.binding.PhoneInputBinding3;
import app.ui.binding.WaitingToDeleteBinding;
import app.ui.binding.MenuRowsBinding;
import app.ui.binding.SingleRadioButtonBinding;
import app.ui.binding.RightButtonsBinding2;
import app.ui.binding.StationInfoBinding;
import app.ui.binding.SelectFleetBannerBinding;
import app.ui.binding.ImageButtonBinding;
import app.ui.binding.VaimooGuiderBinding;
import app.ui.binding.TripInfoSectionBindingImpl;
import app.ui.binding.TutorialRowBinding;
import app.ui.binding.BannerBinding2;
import app.ui.binding.ProgressPrimaryButtonBinding;
import app.ui.binding.ProgressButtonBinding4;
import app.ui.binding.ContinueButtonBinding;
import app.ui.binding.BikeCardBinding;
import app.ui.binding.CardTitleBinding;
import app.ui.binding.AioListItemBinding;
import app.ui.binding.BikeItemBinding;
import app.ui.binding.InfoCardBinding;
import app.ui.binding.ButtonTextBinding;
import app.ui.binding.UiKitProgressButtonBindingImpl;
import app.ui.binding.ProductBadgeTopBarBinding;
import app.ui.binding.LinkRowBinding;
import app.ui.binding.ActivityIndicatorCardBinding;
import app.ui.binding.ActivityIndicatorBinding4;
import app.ui.binding.BadgeBinding;
import app.ui.binding.ButtonWithIconBinding;
import app.ui.binding.CloseButtonBinding2;
import app.ui.binding.NotificationTopBarBinding;
import app.ui.binding.PopupWithIconBinding;
import app.ui.binding.RadioOptionBinding;
import app.ui.binding.RadioButtonBinding3;
import app.ui.binding.VehicleCardLoadingBindingImpl;
import databinding.UiKitUnderlinedButtonBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Callers pass layout resource ids, a number space set by the resource build, and the methods here
 * first translate those into internal ids 1 to 153. A layout is therefore supported only if it has
 * an entry in LAYOUT_IDS, a case in the lookup method whose block holds its id, and a tag entry in
 * InnerLayoutIdLookup. Adding a layout needs all three. An internal id above 200 would also need a
 * fifth lookup method and a case 4 in getDataBinder's switch.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are R.layout values and values are internal ids 1 to 153, each used exactly once.
   * SparseIntArray.get returns 0 for a key it does not hold, which is why no layout may get
   * internal id 0 and why getDataBinder tests for a value above zero. The capacity of 153 equals
   * the number of puts, so the backing arrays need not grow while the static block runs.
   */
  private static final SparseIntArray LAYOUT_IDS = new SparseIntArray(153);

  static {
    // Internal ids are handed out in alphabetical order of layout name, starting at 1, and each
    // number is the one a switch case below tests; activity_about is case 1 of
    // internalGetViewDataBinding0. Slotting a new layout into this order would shift every later
    // id, and every later case label and block would have to shift with it.
    LAYOUT_IDS.put(R.layout.activity_about, 1);
    LAYOUT_IDS.put(R.layout.activity_accept_terms, 2);
    LAYOUT_IDS.put(R.layout.activity_add_credit_card, 3);
    LAYOUT_IDS.put(R.layout.activity_additional_info_coupon, 4);
    LAYOUT_IDS.put(R.layout.activity_bookings, 5);
    LAYOUT_IDS.put(R.layout.activity_camera_end_trip, 6);
    LAYOUT_IDS.put(R.layout.activity_confirm_product, 7);
    LAYOUT_IDS.put(R.layout.activity_delete_account, 8);
    LAYOUT_IDS.put(R.layout.activity_delete_account_reason, 9);
    LAYOUT_IDS.put(R.layout.activity_discount_code, 10);
    LAYOUT_IDS.put(R.layout.activity_end_trip, 11);
    LAYOUT_IDS.put(R.layout.activity_end_trip_photo, 12);
    LAYOUT_IDS.put(R.layout.activity_feedback, 13);
    LAYOUT_IDS.put(R.layout.activity_force_update, 14);
    LAYOUT_IDS.put(R.layout.activity_fragment_holder, 15);
    LAYOUT_IDS.put(R.layout.activity_gallery, 16);
    LAYOUT_IDS.put(R.layout.activity_help, 17);
    LAYOUT_IDS.put(R.layout.activity_help_center, 18);
    LAYOUT_IDS.put(R.layout.activity_launcher, 19);
    LAYOUT_IDS.put(R.layout.activity_login, 20);
    LAYOUT_IDS.put(R.layout.activity_maintenance, 21);
    LAYOUT_IDS.put(R.layout.activity_mock_position_detected, 22);
    LAYOUT_IDS.put(R.layout.activity_my_nfc_cards, 23);
    LAYOUT_IDS.put(R.layout.activity_nfc_card_details, 24);
    LAYOUT_IDS.put(R.layout.activity_nfc_card_qr_code_scan_tutorial, 25);
    LAYOUT_IDS.put(R.layout.activity_nfcreader, 26);
    LAYOUT_IDS.put(R.layout.activity_no_internet, 27);
    LAYOUT_IDS.put(R.layout.activity_onboarding_safety, 28);
    LAYOUT_IDS.put(R.layout.activity_payment_details, 29);
    LAYOUT_IDS.put(R.layout.activity_payments, 30);
    LAYOUT_IDS.put(R.layout.activity_phone_number_validation_code, 31);
    LAYOUT_IDS.put(R.layout.activity_price_lists, 32);
    LAYOUT_IDS.put(R.layout.activity_privacy_page, 33);
    LAYOUT_IDS.put(R.layout.activity_product_details, 34);
    LAYOUT_IDS.put(R.layout.activity_products, 35);
    LAYOUT_IDS.put(R.layout.activity_qr_reader, 36);
    LAYOUT_IDS.put(R.layout.activity_recap_coupon_code, 37);
    LAYOUT_IDS.put(R.layout.activity_redeem_recommend_coupon, 38);
    LAYOUT_IDS.put(R.layout.activity_refill_wallet, 39);
    LAYOUT_IDS.put(R.layout.activity_request_student_membership, 40);
    LAYOUT_IDS.put(R.layout.activity_review_photo_end_trip, 41);
    LAYOUT_IDS.put(R.layout.activity_select_category_issue, 42);
    LAYOUT_IDS.put(R.layout.activity_select_issuer, 43);
    LAYOUT_IDS.put(R.layout.activity_select_report_issue, 44);
    LAYOUT_IDS.put(R.layout.activity_send_report, 45);
    LAYOUT_IDS.put(R.layout.activity_success, 46);
    LAYOUT_IDS.put(R.layout.activity_trip, 47);
    LAYOUT_IDS.put(R.layout.activity_trip_details, 48);
    LAYOUT_IDS.put(R.layout.activity_trips, 49);
    // Ids 50 and 51 sit on a block edge. (50 - 1) / 50 is 0, so activity_upload_image_coupon is
    // handled by internalGetViewDataBinding0. For the next entry, (51 - 1) / 50 is 1, which sends
    // activity_vaimoo_camera to internalGetViewDataBinding1.
    LAYOUT_IDS.put(R.layout.activity_upload_image_coupon, 50);
    LAYOUT_IDS.put(R.layout.activity_vaimoo_camera, 51);
    LAYOUT_IDS.put(R.layout.activity_vehicle_7_hub, 52);
    LAYOUT_IDS.put(R.layout.activity_vehicle_7_hub_tutorial, 53);
    LAYOUT_IDS.put(R.layout.activity_vehicle_interaction, 54);
    LAYOUT_IDS.put(R.layout.activity_vehicle_tutorial, 55);
    LAYOUT_IDS.put(R.layout.activity_wallet, 56);
    LAYOUT_IDS.put(R.layout.activity_webview, 57);
    LAYOUT_IDS.put(R.layout.asset_card, 58);
    LAYOUT_IDS.put(R.layout.asset_docking_station_card, 59);
    LAYOUT_IDS.put(R.layout.bike_pass_content, 60);
    LAYOUT_IDS.put(R.layout.blik_code_bottom_sheet, 61);
    LAYOUT_IDS.put(R.layout.booking_assets, 62);
    LAYOUT_IDS.put(R.layout.booking_card, 63);
    LAYOUT_IDS.put(R.layout.bottomsheet_map_row, 64);
    LAYOUT_IDS.put(R.layout.cancel_booking_assets, 65);
    LAYOUT_IDS.put(R.layout.card_tutorial, 66);
    LAYOUT_IDS.put(R.layout.change_address_activity, 67);
    LAYOUT_IDS.put(R.layout.change_birth_date_activity, 68);
    LAYOUT_IDS.put(R.layout.change_gender_activity, 69);
    LAYOUT_IDS.put(R.layout.change_name_activity, 70);
    LAYOUT_IDS.put(R.layout.change_phone_activity, 71);
    LAYOUT_IDS.put(R.layout.choose_payment_method_bottom_sheet, 72);
    LAYOUT_IDS.put(R.layout.choose_payment_method_tab_bottom_sheet, 73);
    LAYOUT_IDS.put(R.layout.confirm_payment_bottom_sheet, 74);
    LAYOUT_IDS.put(R.layout.dock_station_info_card, 75);
    LAYOUT_IDS.put(R.layout.drawer_containing_activity, 76);
    LAYOUT_IDS.put(R.layout.el_wallet, 77);
    LAYOUT_IDS.put(R.layout.enter_recovery_email_activity, 78);
    LAYOUT_IDS.put(R.layout.enter_validation_code_activity, 79);
    LAYOUT_IDS.put(R.layout.feedback_trip_bottom_sheet, 80);
    LAYOUT_IDS.put(R.layout.filter_data_bottom_sheet, 81);
    LAYOUT_IDS.put(R.layout.filters_payments, 82);
    LAYOUT_IDS.put(R.layout.fragment_asset_card_bottom_sheet, 83);
    LAYOUT_IDS.put(R.layout.fragment_choose_service_areas_bottom_sheet, 84);
    LAYOUT_IDS.put(R.layout.fragment_complete_user_info_bottom_sheet, 85);
    LAYOUT_IDS.put(R.layout.fragment_delete_account, 86);
    LAYOUT_IDS.put(R.layout.fragment_report_feedback, 87);
    LAYOUT_IDS.put(R.layout.fragment_select_fleet_bottom_sheet, 88);
    LAYOUT_IDS.put(R.layout.fragment_social_login, 89);
    LAYOUT_IDS.put(R.layout.free_minutes_bikepass_row_content, 90);
    LAYOUT_IDS.put(R.layout.free_minutes_info_card, 91);
    LAYOUT_IDS.put(R.layout.generic_radio_button_bottom_sheet, 92);
    LAYOUT_IDS.put(R.layout.help_row, 93);
    LAYOUT_IDS.put(R.layout.icon_with_text_layout, 94);
    LAYOUT_IDS.put(R.layout.info_box, 95);
    LAYOUT_IDS.put(R.layout.info_dialog_fragment, 96);
    LAYOUT_IDS.put(R.layout.insert_manual, 97);
    LAYOUT_IDS.put(R.layout.led_instruction_card, 98);
    LAYOUT_IDS.put(R.layout.li_product, 99);
    LAYOUT_IDS.put(R.layout.location_element, 100);
    // Another block edge: location_element, id 100, gives (100 - 1) / 50 = 1 and stays in the
    // second method. log_dialog, id 101, gives 100 / 50 = 2 and is the first case of
    // internalGetViewDataBinding2.
    LAYOUT_IDS.put(R.layout.log_dialog, 101);
    LAYOUT_IDS.put(R.layout.log_fragment_layout, 102);
    LAYOUT_IDS.put(R.layout.mail_login_activity, 103);
    LAYOUT_IDS.put(R.layout.map_activity, 104);
    LAYOUT_IDS.put(R.layout.menu_fragment_layout, 105);
    LAYOUT_IDS.put(R.layout.menu_my_profile, 106);
    LAYOUT_IDS.put(R.layout.menu_row, 107);
    LAYOUT_IDS.put(R.layout.my_profile_activity, 108);
    LAYOUT_IDS.put(R.layout.my_profile_content_info, 109);
    LAYOUT_IDS.put(R.layout.my_profile_free_minutes_row_content, 110);
    LAYOUT_IDS.put(R.layout.my_profile_row_content, 111);
    LAYOUT_IDS.put(R.layout.my_profile_row_content_wallet, 112);
    LAYOUT_IDS.put(R.layout.nfc_card_row, 113);
    LAYOUT_IDS.put(R.layout.otp_text_edit, 114);
    LAYOUT_IDS.put(R.layout.phone_input_layout, 115);
    LAYOUT_IDS.put(R.layout.pincode_login_activity, 116);
    LAYOUT_IDS.put(R.layout.popup_waiting_to_delete, 117);
    LAYOUT_IDS.put(R.layout.price_list_info, 118);
    LAYOUT_IDS.put(R.layout.radio_button_vaimoo, 119);
    LAYOUT_IDS.put(R.layout.right_buttons_map, 120);
    LAYOUT_IDS.put(R.layout.select_assets, 121);
    LAYOUT_IDS.put(R.layout.select_fleet_info_card, 122);
    LAYOUT_IDS.put(R.layout.social_button, 123);
    LAYOUT_IDS.put(R.layout.to_delete_vaimoo_guider, 124);
    LAYOUT_IDS.put(R.layout.trip_details_view_layout, 125);
    LAYOUT_IDS.put(R.layout.trip_info_section, 126);
    LAYOUT_IDS.put(R.layout.tutorial_where_to_circulate_row, 127);
    LAYOUT_IDS.put(R.layout.ui_kit_banner, 128);
    LAYOUT_IDS.put(R.layout.ui_kit_bindable_progress_primary_button, 129);
    LAYOUT_IDS.put(R.layout.ui_kit_bindable_progress_secondary_button, 130);
    LAYOUT_IDS.put(R.layout.ui_kit_bindable_progress_white_button, 131);
    LAYOUT_IDS.put(R.layout.ui_kit_element_booking_time, 132);
    LAYOUT_IDS.put(R.layout.ui_kit_info_card, 133);
    LAYOUT_IDS.put(R.layout.ui_kit_lists_advanced, 134);
    LAYOUT_IDS.put(R.layout.ui_kit_lists_core, 135);
    LAYOUT_IDS.put(R.layout.ui_kit_module_with_icon, 136);
    LAYOUT_IDS.put(R.layout.ui_kit_my_profile_button, 137);
    LAYOUT_IDS.put(R.layout.ui_kit_progress_button, 138);
    LAYOUT_IDS.put(R.layout.ui_kit_top_bar, 139);
    LAYOUT_IDS.put(R.layout.uikit_action_banner, 140);
    LAYOUT_IDS.put(R.layout.uikit_activity_indicator_alert_view, 141);
    LAYOUT_IDS.put(R.layout.uikit_activity_indicator_view, 142);
    LAYOUT_IDS.put(R.layout.uikit_badge_textview, 143);
    LAYOUT_IDS.put(R.layout.uikit_button_with_icon, 144);
    LAYOUT_IDS.put(R.layout.uikit_close_button, 145);
    LAYOUT_IDS.put(R.layout.uikit_home_page, 146);
    LAYOUT_IDS.put(R.layout.uikit_popup_with_icon, 147);
    LAYOUT_IDS.put(R.layout.uikit_radio_list_item, 148);
    LAYOUT_IDS.put(R.layout.vaimoo_radio_button, 149);
    LAYOUT_IDS.put(R.layout.validate_email_activity, 150);
    // vehicle_card, id 151, gives (151 - 1) / 50 = 3 and opens the fourth and last block.
    LAYOUT_IDS.put(R.layout.vehicle_card, 151);
    LAYOUT_IDS.put(R.layout.vehicle_fleet_card, 152);
    // 153 is the highest internal id, and (153 - 1) / 50 is 3, so the last block holds only ids
    // 151 to 153.
    LAYOUT_IDS.put(R.layout.view_underline_text_button, 153);
  }

  /**
   * Builds the binding for internal ids 1 to 50. Each case compares the view's tag with the one
   * string expected for that layout. On a match it returns a new binding for the view; otherwise
   * it throws IllegalArgumentException naming the layout and echoing the tag it got. No case falls
   * through to the next. An id outside 1 to 50 matches no case and yields null, which
   * getDataBinder never causes because it routes only that range here.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // A call with internal id 1 and tag "layout/activity_about_0" returns an AboutBinding. The
      // literal is the receiver of equals, so a tag that is not a String, or any other string,
      // fails the test and reaches the throw instead of raising a ClassCastException.
      case 1:
        if ("layout/activity_about_0".equals(tag)) {
          return new AboutBinding(component, view);
        }
        // The message concatenates the tag through String.valueOf. For example, a view tagged
        // "layout/activity_help_0" arriving here gives "The tag for activity_about is invalid.
        // Received: layout/activity_help_0". The tag is never null at this point, because
        // getDataBinder has already thrown for a null tag.
        throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
      case 2:
        if ("layout/activity_accept_terms_0".equals(tag)) {
          return new ConfirmTermsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_accept_terms is invalid. Received: " + tag);
      case 3:
        if ("layout/activity_add_credit_card_0".equals(tag)) {
          // First case built by name. The string must be the exact fully qualified class name, and
          // that class needs a public constructor taking (DataBindingComponent, View), since
          // getConstructor finds only public ones. A misspelled name still compiles and fails only
          // when activity_add_credit_card is inflated. It then fails as IllegalStateException, not
          // the IllegalArgumentException used for a bad tag.
          return newBinding("app.ui.binding.TopBarProgressBinding", component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_credit_card is invalid. Received: " + tag);
      case 4:
        if ("layout/activity_additional_info_coupon_0".equals(tag)) {
          return new IssuerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_additional_info_coupon is invalid. Received: " + tag);
      case 5:
        if ("layout/activity_bookings_0".equals(tag)) {
          // activity_bookings loads BookingFragmentBinding by name. The Class.forName lookup and
          // constructor search run again on every inflation of this layout, since newBinding keeps
          // nothing between calls.
          return newBinding("app.ui.binding.BookingFragmentBinding", component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bookings is invalid. Received: " + tag);
      case 6:
        if ("layout/activity_camera_end_trip_0".equals(tag)) {
          return newBinding("app.ui.binding.CameraShotBinding", component, view);
        }
        throw new IllegalArgumentException("The tag for activity_camera_end_trip is invalid. Received: " + tag);
      case 7:
        if ("layout/activity_confirm_product_0".equals(tag)) {
          return new ConfirmProductBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_confirm_product is invalid. Received: " + tag);
      case 8:
        if ("layout/activity_delete_account_0".equals(tag)) {
          // activity_delete_account builds DeleteAccountErrorBindingImpl, while
          // fragment_delete_account in case 86 builds ConfirmSheetBinding. The two
          // account-deletion layouts therefore have different binding types.
          return new DeleteAccountErrorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_delete_account is invalid. Received: " + tag);
      case 9:
        if ("layout/activity_delete_account_reason_0".equals(tag)) {
          return new ReasonDeleteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_delete_account_reason is invalid. Received: " + tag);
      case 10:
        if ("layout/activity_discount_code_0".equals(tag)) {
          // Unlike the other by-name cases, this class lives in the databinding package, the same
          // one UiKitUnderlinedButtonBindingImpl is imported from. The string must use that prefix
          // rather than app.ui.binding.
          return newBinding("databinding.FragmentDiscountCodeBindingImpl", component, view);
        }
        throw new IllegalArgumentException("The tag for activity_discount_code is invalid. Received: " + tag);
      case 11:
        if ("layout/activity_end_trip_0".equals(tag)) {
          return newBinding("app.ui.binding.EndTripBinding", component, view);
        }
        throw new IllegalArgumentException("The tag for activity_end_trip is invalid. Received: " + tag);
      case 12:
        if ("layout/activity_end_trip_photo_0".equals(tag)) {
          return new PhotoNoteBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_end_trip_photo is invalid. Received: " + tag);
      case 13:
        if ("layout/activity_feedback_0".equals(tag)) {
          return new ReportBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
      case 14:
        if ("layout/activity_force_update_0".equals(tag)) {
          return new ActivityForceUpdateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_force_update is invalid. Received: " + tag);
      case 15:
        if ("layout/activity_fragment_holder_0".equals(tag)) {
          return new ContainerTopBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_fragment_holder is invalid. Received: " + tag);
      case 16:
        if ("layout/activity_gallery_0".equals(tag)) {
          return new CloseImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gallery is invalid. Received: " + tag);
      case 17:
        if ("layout/activity_help_0".equals(tag)) {
          return new HelpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_help is invalid. Received: " + tag);
      case 18:
        if ("layout/activity_help_center_0".equals(tag)) {
          return new HelpCenterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_help_center is invalid. Received: " + tag);
      case 19:
        if ("layout/activity_launcher_0".equals(tag)) {
          return new PoweredByProgressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_launcher is invalid. Received: " + tag);
      case 20:
        if ("layout/activity_login_0".equals(tag)) {
          return new AccessLoginBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      case 21:
        if ("layout/activity_maintenance_0".equals(tag)) {
          return new SimpleLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_maintenance is invalid. Received: " + tag);
      case 22:
        if ("layout/activity_mock_position_detected_0".equals(tag)) {
          return new TryAgainButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mock_position_detected is invalid. Received: " + tag);
      case 23:
        if ("layout/activity_my_nfc_cards_0".equals(tag)) {
          // This case and the next one, activity_nfc_card_details, both load their class by name.
          // Each lookup happens only inside its own case, so an unloadable name in one leaves the
          // other buildable.
          return newBinding("app.ui.binding.UnlockVehicleBinding", component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_nfc_cards is invalid. Received: " + tag);
      case 24:
        if ("layout/activity_nfc_card_details_0".equals(tag)) {
          return newBinding("app.ui.binding.NfcCardDetailsBinding", component, view);
        }
        throw new IllegalArgumentException("The tag for activity_nfc_card_details is invalid. Received: " + tag);
      case 25:
        if ("layout/activity_nfc_card_qr_code_scan_tutorial_0".equals(tag)) {
          return new NfcTutorialBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_nfc_card_qr_code_scan_tutorial is invalid. Received: " + tag);
      case 26:
        if ("layout/activity_nfcreader_0".equals(tag)) {
          return new ButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_nfcreader is invalid. Received: " + tag);
      case 27:
        if ("layout/activity_no_internet_0".equals(tag)) {
          return new ActivityNoInternetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_no_internet is invalid. Received: " + tag);
      case 28:
        if ("layout/activity_onboarding_safety_0".equals(tag)) {
          return new OnboardingBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_onboarding_safety is invalid. Received: " + tag);
      case 29:
        if ("layout/activity_payment_details_0".equals(tag)) {
          return new PaymentDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_payment_details is invalid. Received: " + tag);
      case 30:
        if ("layout/activity_payments_0".equals(tag)) {
          return newBinding("app.ui.binding.PaymentsBindingImpl", component, view);
        }
        throw new IllegalArgumentException("The tag for activity_payments is invalid. Received: " + tag);
      case 31:
        if ("layout/activity_phone_number_validation_code_0".equals(tag)) {
          // activity_phone_number_validation_code loads PhoneNumberValidationBinding2.
          // enter_validation_code_activity in case 79 loads a different class,
          // ValidationCodeBinding, so the two screens do not share a binding type.
          return newBinding("app.ui.binding.PhoneNumberValidationBinding2", component, view);
        }
        throw new IllegalArgumentException("The tag for activity_phone_number_validation_code is invalid. Received: " + tag);
      case 32:
        if ("layout/activity_price_lists_0".equals(tag)) {
          // activity_price_lists gets ProductDetailsBinding through its constructor.
          // activity_product_details in case 34 gets the separate class ProductDetailsBindingImpl
          // by name, and a rename of either class has to keep the two apart.
          return new ProductDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_price_lists is invalid. Received: " + tag);
      case 33:
        if ("layout/activity_privacy_page_0".equals(tag)) {
          return newBinding("app.ui.binding.PrivacyBinding", component, view);
        }
        throw new IllegalArgumentException("The tag for activity_privacy_page is invalid. Received: " + tag);
      case 34:
        if ("layout/activity_product_details_0".equals(tag)) {
          return newBinding("app.ui.binding.ProductDetailsBindingImpl", component, view);
        }
        throw new IllegalArgumentException("The tag for activity_product_details is invalid. Received: " + tag);
      case 35:
        if ("layout/activity_products_0".equals(tag)) {
          return newBinding("app.ui.binding.ProductsPurchaseBinding", component, view);
        }
        throw new IllegalArgumentException("The tag for activity_products is invalid. Received: " + tag);
      case 36:
        if ("layout/activity_qr_reader_0".equals(tag)) {
          return newBinding("app.ui.binding.QrScannerBinding", component, view);
        }
        throw new IllegalArgumentException("The tag for activity_qr_reader is invalid. Received: " + tag);
      case 37:
        if ("layout/activity_recap_coupon_code_0".equals(tag)) {
          return newBinding("app.ui.binding.RedeemCodeBinding", component, view);
        }
        throw new IllegalArgumentException("The tag for activity_recap_coupon_code is invalid. Received: " + tag);
      case 38:
        if ("layout/activity_redeem_recommend_coupon_0".equals(tag)) {
          return newBinding("app.ui.binding.RedeemRecommendBindingImpl", component, view);
        }
        throw new IllegalArgumentException("The tag for activity_redeem_recommend_coupon is invalid. Received: " + tag);
      case 39:
        if ("layout/activity_refill_wallet_0".equals(tag)) {
          // activity_refill_wallet loads WalletBindingImpl by name, while activity_wallet in case
          // 56 loads PaymentDetailsBinding2. The two wallet layouts do not share a binding class.
          return newBinding("app.ui.binding.WalletBindingImpl", component, view);
        }
        throw new IllegalArgumentException("The tag for activity_refill_wallet is invalid. Received: " + tag);
      case 40:
        if ("layout/activity_request_student_membership_0".equals(tag)) {
          return newBinding("app.ui.binding.ResidenceAddressBinding", component, view);
        }
        throw new IllegalArgumentException("The tag for activity_request_student_membership is invalid. Received: " + tag);
      case 41:
        if ("layout/activity_review_photo_end_trip_0".equals(tag)) {
          return newBinding("app.ui.binding.SendImageBinding", component, view);
        }
        throw new IllegalArgumentException("The tag for activity_review_photo_end_trip is invalid. Received: " + tag);
      case 42:
        if ("layout/activity_select_category_issue_0".equals(tag)) {
          return new CategoryListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_category_issue is invalid. Received: " + tag);
      case 43:
        if ("layout/activity_select_issuer_0".equals(tag)) {
          // activity_select_issuer gets CategoryBindingImpl by name, whereas
          // activity_select_category_issue in case 42 gets CategoryListBinding through its
          // constructor.
          return newBinding("app.ui.binding.CategoryBindingImpl", component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_issuer is invalid. Received: " + tag);
      case 44:
        if ("layout/activity_select_report_issue_0".equals(tag)) {
          return new ReportIssueBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_report_issue is invalid. Received: " + tag);
      case 45:
        if ("layout/activity_send_report_0".equals(tag)) {
          return newBinding("app.ui.binding.IssueReportBinding", component, view);
        }
        throw new IllegalArgumentException("The tag for activity_send_report is invalid. Received: " + tag);
      case 46:
        if ("layout/activity_success_0".equals(tag)) {
          return new BookingConfirmedInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_success is invalid. Received: " + tag);
      case 47:
        if ("layout/activity_trip_0".equals(tag)) {
          return new TripActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_trip is invalid. Received: " + tag);
      case 48:
        if ("layout/activity_trip_details_0".equals(tag)) {
          return newBinding("app.ui.binding.TripLoadingBinding", component, view);
        }
        throw new IllegalArgumentException("The tag for activity_trip_details is invalid. Received: " + tag);
      case 49:
        if ("layout/activity_trips_0".equals(tag)) {
          return newBinding("app.ui.binding.TripsListBinding", component, view);
        }
        throw new IllegalArgumentException("The tag for activity_trips is invalid. Received: " + tag);
      case 50:
        if ("layout/activity_upload_image_coupon_0".equals(tag)) {
          // Builds IssuerBinding2 by name, a different class from the IssuerBinding that case 4
          // constructs directly for activity_additional_info_coupon.
          return newBinding("app.ui.binding.IssuerBinding2", component, view);
        }
        throw new IllegalArgumentException("The tag for activity_upload_image_coupon is invalid. Received: " + tag);
    }
    // Reached only for ids outside 1 to 50. Since getDataBinder sends only that range here, a call
    // through it does not get this null.
    return null;
  }

  /**
   * Same shape as internalGetViewDataBinding0, for internal ids 51 to 100, which getDataBinder
   * selects when (id - 1) / 50 equals 1. For example, dock_station_info_card has id 75, gives 74 /
   * 50 = 1, and lands in case 75 here.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      case 51:
        if ("layout/activity_vaimoo_camera_0".equals(tag)) {
          return new CameraPreviewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_vaimoo_camera is invalid. Received: " + tag);
      case 52:
        if ("layout/activity_vehicle_7_hub_0".equals(tag)) {
          return newBinding("app.ui.binding.TutorialVideoBinding", component, view);
        }
        throw new IllegalArgumentException("The tag for activity_vehicle_7_hub is invalid. Received: " + tag);
      case 53:
        if ("layout/activity_vehicle_7_hub_tutorial_0".equals(tag)) {
          // activity_vehicle_7_hub_tutorial gets OnboardingBinding by name. That is not the
          // OnboardingBinding2 that case 28 constructs for activity_onboarding_safety.
          return newBinding("app.ui.binding.OnboardingBinding", component, view);
        }
        throw new IllegalArgumentException("The tag for activity_vehicle_7_hub_tutorial is invalid. Received: " + tag);
      case 54:
        if ("layout/activity_vehicle_interaction_0".equals(tag)) {
          // ActivityIndicatorBinding2 is built here by name. The uikit_activity_indicator_view
          // case builds ActivityIndicatorBinding4 directly, so the numbered classes are separate
          // types.
          return newBinding("app.ui.binding.ActivityIndicatorBinding2", component, view);
        }
        throw new IllegalArgumentException("The tag for activity_vehicle_interaction is invalid. Received: " + tag);
      case 55:
        if ("layout/activity_vehicle_tutorial_0".equals(tag)) {
          return new TutorialBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_vehicle_tutorial is invalid. Received: " + tag);
      case 56:
        if ("layout/activity_wallet_0".equals(tag)) {
          // PaymentDetailsBinding2 for activity_wallet is a separate class from the
          // PaymentDetailsBinding that case 29 constructs for activity_payment_details.
          return newBinding("app.ui.binding.PaymentDetailsBinding2", component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wallet is invalid. Received: " + tag);
      case 57:
        if ("layout/activity_webview_0".equals(tag)) {
          return new TermsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
      case 58:
        if ("layout/asset_card_0".equals(tag)) {
          // asset_card builds VehicleCardBinding. In the last block, vehicle_card builds
          // VehicleCardLoadingBindingImpl and vehicle_fleet_card builds VehicleCardBindingImpl by
          // name: three different classes for three layouts.
          return new VehicleCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for asset_card is invalid. Received: " + tag);
      case 59:
        if ("layout/asset_docking_station_card_0".equals(tag)) {
          return new AssetDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for asset_docking_station_card is invalid. Received: " + tag);
      case 60:
        if ("layout/bike_pass_content_0".equals(tag)) {
          return new FleetProductBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bike_pass_content is invalid. Received: " + tag);
      case 61:
        if ("layout/blik_code_bottom_sheet_0".equals(tag)) {
          return new BlikPaymentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for blik_code_bottom_sheet is invalid. Received: " + tag);
      case 62:
        if ("layout/booking_assets_0".equals(tag)) {
          return new StationBookingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for booking_assets is invalid. Received: " + tag);
      case 63:
        if ("layout/booking_card_0".equals(tag)) {
          return new BookingDetailsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for booking_card is invalid. Received: " + tag);
      case 64:
        if ("layout/bottomsheet_map_row_0".equals(tag)) {
          return new BottomSheetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bottomsheet_map_row is invalid. Received: " + tag);
      case 65:
        if ("layout/cancel_booking_assets_0".equals(tag)) {
          return new CancelBookingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cancel_booking_assets is invalid. Received: " + tag);
      case 66:
        if ("layout/card_tutorial_0".equals(tag)) {
          return new TutorialHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for card_tutorial is invalid. Received: " + tag);
      case 67:
        if ("layout/change_address_activity_0".equals(tag)) {
          // ResidenceAddressBinding2 for change_address_activity differs from
          // ResidenceAddressBinding, which case 40 loads by name for
          // activity_request_student_membership.
          return newBinding("app.ui.binding.ResidenceAddressBinding2", component, view);
        }
        throw new IllegalArgumentException("The tag for change_address_activity is invalid. Received: " + tag);
      case 68:
        if ("layout/change_birth_date_activity_0".equals(tag)) {
          return newBinding("app.ui.binding.ChangeBirthDateBinding", component, view);
        }
        throw new IllegalArgumentException("The tag for change_birth_date_activity is invalid. Received: " + tag);
      case 69:
        if ("layout/change_gender_activity_0".equals(tag)) {
          return new ChangeGenderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for change_gender_activity is invalid. Received: " + tag);
      case 70:
        if ("layout/change_name_activity_0".equals(tag)) {
          return new ChangeNameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for change_name_activity is invalid. Received: " + tag);
      case 71:
        if ("layout/change_phone_activity_0".equals(tag)) {
          return newBinding("app.ui.binding.ChangePhoneBinding", component, view);
        }
        throw new IllegalArgumentException("The tag for change_phone_activity is invalid. Received: " + tag);
      case 72:
        if ("layout/choose_payment_method_bottom_sheet_0".equals(tag)) {
          return new ChoosePaymentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for choose_payment_method_bottom_sheet is invalid. Received: " + tag);
      case 73:
        if ("layout/choose_payment_method_tab_bottom_sheet_0".equals(tag)) {
          return new PaymentWalletBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for choose_payment_method_tab_bottom_sheet is invalid. Received: " + tag);
      case 74:
        if ("layout/confirm_payment_bottom_sheet_0".equals(tag)) {
          return new ConfirmProductPriceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for confirm_payment_bottom_sheet is invalid. Received: " + tag);
      case 75:
        if ("layout/dock_station_info_card_0".equals(tag)) {
          return new AssetDetailBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for dock_station_info_card is invalid. Received: " + tag);
      case 76:
        if ("layout/drawer_containing_activity_0".equals(tag)) {
          return new MainDrawerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for drawer_containing_activity is invalid. Received: " + tag);
      case 77:
        if ("layout/el_wallet_0".equals(tag)) {
          return new ProductItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for el_wallet is invalid. Received: " + tag);
      case 78:
        if ("layout/enter_recovery_email_activity_0".equals(tag)) {
          return new RecoveryEmailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for enter_recovery_email_activity is invalid. Received: " + tag);
      case 79:
        if ("layout/enter_validation_code_activity_0".equals(tag)) {
          return newBinding("app.ui.binding.ValidationCodeBinding", component, view);
        }
        throw new IllegalArgumentException("The tag for enter_validation_code_activity is invalid. Received: " + tag);
      case 80:
        if ("layout/feedback_trip_bottom_sheet_0".equals(tag)) {
          return new RatingInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for feedback_trip_bottom_sheet is invalid. Received: " + tag);
      case 81:
        if ("layout/filter_data_bottom_sheet_0".equals(tag)) {
          return new FilterDurationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for filter_data_bottom_sheet is invalid. Received: " + tag);
      case 82:
        if ("layout/filters_payments_0".equals(tag)) {
          return new PaymentsFilterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for filters_payments is invalid. Received: " + tag);
      case 83:
        if ("layout/fragment_asset_card_bottom_sheet_0".equals(tag)) {
          return new SingleAssetCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_asset_card_bottom_sheet is invalid. Received: " + tag);
      case 84:
        if ("layout/fragment_choose_service_areas_bottom_sheet_0".equals(tag)) {
          return new ChooseServiceAreaBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_choose_service_areas_bottom_sheet is invalid. Received: " + tag);
      case 85:
        if ("layout/fragment_complete_user_info_bottom_sheet_0".equals(tag)) {
          return newBinding("app.ui.binding.CompleteUserInfoBinding", component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_complete_user_info_bottom_sheet is invalid. Received: " + tag);
      case 86:
        if ("layout/fragment_delete_account_0".equals(tag)) {
          return new ConfirmSheetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_delete_account is invalid. Received: " + tag);
      case 87:
        if ("layout/fragment_report_feedback_0".equals(tag)) {
          return new FeedbackReportBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_report_feedback is invalid. Received: " + tag);
      case 88:
        if ("layout/fragment_select_fleet_bottom_sheet_0".equals(tag)) {
          return new FleetSelectBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_fleet_bottom_sheet is invalid. Received: " + tag);
      case 89:
        if ("layout/fragment_social_login_0".equals(tag)) {
          return new SocialLoginBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_social_login is invalid. Received: " + tag);
      case 90:
        if ("layout/free_minutes_bikepass_row_content_0".equals(tag)) {
          return new BikepassRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for free_minutes_bikepass_row_content is invalid. Received: " + tag);
      case 91:
        if ("layout/free_minutes_info_card_0".equals(tag)) {
          return new FreeMinutesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for free_minutes_info_card is invalid. Received: " + tag);
      case 92:
        if ("layout/generic_radio_button_bottom_sheet_0".equals(tag)) {
          // generic_radio_button_bottom_sheet loads ActionBarBinding by name. Because the tag test
          // runs first, a wrong tag is reported as IllegalArgumentException even when this class
          // could not be loaded. Only a correct tag reaches newBinding and its
          // IllegalStateException.
          return newBinding("app.ui.binding.ActionBarBinding", component, view);
        }
        throw new IllegalArgumentException("The tag for generic_radio_button_bottom_sheet is invalid. Received: " + tag);
      case 93:
        if ("layout/help_row_0".equals(tag)) {
          return new HelpItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for help_row is invalid. Received: " + tag);
      case 94:
        if ("layout/icon_with_text_layout_0".equals(tag)) {
          return new ForegroundImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for icon_with_text_layout is invalid. Received: " + tag);
      case 95:
        if ("layout/info_box_0".equals(tag)) {
          return new InfoBoxBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for info_box is invalid. Received: " + tag);
      case 96:
        if ("layout/info_dialog_fragment_0".equals(tag)) {
          return new InfoDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for info_dialog_fragment is invalid. Received: " + tag);
      case 97:
        if ("layout/insert_manual_0".equals(tag)) {
          return new StationInsertBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for insert_manual is invalid. Received: " + tag);
      case 98:
        if ("layout/led_instruction_card_0".equals(tag)) {
          return new CardItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for led_instruction_card is invalid. Received: " + tag);
      case 99:
        if ("layout/li_product_0".equals(tag)) {
          return new ProductCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for li_product is invalid. Received: " + tag);
      case 100:
        if ("layout/location_element_0".equals(tag)) {
          return new FleetLocationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for location_element is invalid. Received: " + tag);
    }
    // Reached only for ids outside 51 to 100, which getDataBinder never routes here.
    return null;
  }

  /**
   * Handles internal ids 101 to 150, chosen by getDataBinder when (id - 1) / 50 is 2.
   * validate_email_activity, id 150, gives 149 / 50 = 2 and is the last case here; id 151 moves to
   * the next method.
   */
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      case 101:
        if ("layout/log_dialog_0".equals(tag)) {
          return new ButtonContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for log_dialog is invalid. Received: " + tag);
      case 102:
        if ("layout/log_fragment_layout_0".equals(tag)) {
          return new LogTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for log_fragment_layout is invalid. Received: " + tag);
      case 103:
        if ("layout/mail_login_activity_0".equals(tag)) {
          return newBinding("app.ui.binding.EnterEmailBinding", component, view);
        }
        throw new IllegalArgumentException("The tag for mail_login_activity is invalid. Received: " + tag);
      case 104:
        if ("layout/map_activity_0".equals(tag)) {
          return newBinding("app.ui.binding.MapActivityBinding", component, view);
        }
        throw new IllegalArgumentException("The tag for map_activity is invalid. Received: " + tag);
      case 105:
        if ("layout/menu_fragment_layout_0".equals(tag)) {
          return new SideMenuBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for menu_fragment_layout is invalid. Received: " + tag);
      case 106:
        if ("layout/menu_my_profile_0".equals(tag)) {
          return new MyProfileMenuBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for menu_my_profile is invalid. Received: " + tag);
      case 107:
        if ("layout/menu_row_0".equals(tag)) {
          return new MenuItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for menu_row is invalid. Received: " + tag);
      case 108:
        if ("layout/my_profile_activity_0".equals(tag)) {
          // MyProfileBinding2, loaded here by name for my_profile_activity, is a separate class
          // from MyProfileBinding3 built in case 111 and from MyProfileMenuBinding2 built in case
          // 106.
          return newBinding("app.ui.binding.MyProfileBinding2", component, view);
        }
        throw new IllegalArgumentException("The tag for my_profile_activity is invalid. Received: " + tag);
      case 109:
        if ("layout/my_profile_content_info_0".equals(tag)) {
          return new ProductRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for my_profile_content_info is invalid. Received: " + tag);
      case 110:
        if ("layout/my_profile_free_minutes_row_content_0".equals(tag)) {
          return new MyProfileFreeMinutesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for my_profile_free_minutes_row_content is invalid. Received: " + tag);
      case 111:
        if ("layout/my_profile_row_content_0".equals(tag)) {
          return new MyProfileBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for my_profile_row_content is invalid. Received: " + tag);
      case 112:
        if ("layout/my_profile_row_content_wallet_0".equals(tag)) {
          return new PaymentMethodBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for my_profile_row_content_wallet is invalid. Received: " + tag);
      case 113:
        if ("layout/nfc_card_row_0".equals(tag)) {
          return new TitleCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for nfc_card_row is invalid. Received: " + tag);
      case 114:
        if ("layout/otp_text_edit_0".equals(tag)) {
          return new PinElementBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for otp_text_edit is invalid. Received: " + tag);
      case 115:
        if ("layout/phone_input_layout_0".equals(tag)) {
          return new PhoneInputBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for phone_input_layout is invalid. Received: " + tag);
      case 116:
        if ("layout/pincode_login_activity_0".equals(tag)) {
          // pincode_login_activity loads LoginBinding by name, while activity_login in case 20
          // uses AccessLoginBinding directly. The two login layouts have different binding types.
          return newBinding("app.ui.binding.LoginBinding", component, view);
        }
        throw new IllegalArgumentException("The tag for pincode_login_activity is invalid. Received: " + tag);
      case 117:
        if ("layout/popup_waiting_to_delete_0".equals(tag)) {
          return new WaitingToDeleteBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_waiting_to_delete is invalid. Received: " + tag);
      case 118:
        if ("layout/price_list_info_0".equals(tag)) {
          return new MenuRowsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for price_list_info is invalid. Received: " + tag);
      case 119:
        if ("layout/radio_button_vaimoo_0".equals(tag)) {
          return new SingleRadioButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for radio_button_vaimoo is invalid. Received: " + tag);
      case 120:
        if ("layout/right_buttons_map_0".equals(tag)) {
          return new RightButtonsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for right_buttons_map is invalid. Received: " + tag);
      case 121:
        if ("layout/select_assets_0".equals(tag)) {
          return new StationInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for select_assets is invalid. Received: " + tag);
      case 122:
        if ("layout/select_fleet_info_card_0".equals(tag)) {
          return new SelectFleetBannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for select_fleet_info_card is invalid. Received: " + tag);
      case 123:
        if ("layout/social_button_0".equals(tag)) {
          return new ImageButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for social_button is invalid. Received: " + tag);
      case 124:
        if ("layout/to_delete_vaimoo_guider_0".equals(tag)) {
          return new VaimooGuiderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for to_delete_vaimoo_guider is invalid. Received: " + tag);
      case 125:
        if ("layout/trip_details_view_layout_0".equals(tag)) {
          // trip_details_view_layout gets TripDetailsBindingImpl by name. activity_trip_details in
          // case 48 gets TripLoadingBinding by name, and trip_info_section in case 126 gets
          // TripInfoSectionBindingImpl directly.
          return newBinding("app.ui.binding.TripDetailsBindingImpl", component, view);
        }
        throw new IllegalArgumentException("The tag for trip_details_view_layout is invalid. Received: " + tag);
      case 126:
        if ("layout/trip_info_section_0".equals(tag)) {
          return new TripInfoSectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for trip_info_section is invalid. Received: " + tag);
      case 127:
        if ("layout/tutorial_where_to_circulate_row_0".equals(tag)) {
          return new TutorialRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tutorial_where_to_circulate_row is invalid. Received: " + tag);
      case 128:
        if ("layout/ui_kit_banner_0".equals(tag)) {
          return new BannerBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for ui_kit_banner is invalid. Received: " + tag);
      case 129:
        if ("layout/ui_kit_bindable_progress_primary_button_0".equals(tag)) {
          return new ProgressPrimaryButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ui_kit_bindable_progress_primary_button is invalid. Received: " + tag);
      case 130:
        if ("layout/ui_kit_bindable_progress_secondary_button_0".equals(tag)) {
          return new ProgressButtonBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for ui_kit_bindable_progress_secondary_button is invalid. Received: " + tag);
      case 131:
        if ("layout/ui_kit_bindable_progress_white_button_0".equals(tag)) {
          return new ContinueButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ui_kit_bindable_progress_white_button is invalid. Received: " + tag);
      case 132:
        if ("layout/ui_kit_element_booking_time_0".equals(tag)) {
          return new BikeCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ui_kit_element_booking_time is invalid. Received: " + tag);
      case 133:
        if ("layout/ui_kit_info_card_0".equals(tag)) {
          return new CardTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ui_kit_info_card is invalid. Received: " + tag);
      case 134:
        if ("layout/ui_kit_lists_advanced_0".equals(tag)) {
          return new AioListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ui_kit_lists_advanced is invalid. Received: " + tag);
      case 135:
        if ("layout/ui_kit_lists_core_0".equals(tag)) {
          return new BikeItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ui_kit_lists_core is invalid. Received: " + tag);
      case 136:
        if ("layout/ui_kit_module_with_icon_0".equals(tag)) {
          return new InfoCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ui_kit_module_with_icon is invalid. Received: " + tag);
      case 137:
        if ("layout/ui_kit_my_profile_button_0".equals(tag)) {
          return new ButtonTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ui_kit_my_profile_button is invalid. Received: " + tag);
      case 138:
        if ("layout/ui_kit_progress_button_0".equals(tag)) {
          return new UiKitProgressButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ui_kit_progress_button is invalid. Received: " + tag);
      case 139:
        if ("layout/ui_kit_top_bar_0".equals(tag)) {
          return new ProductBadgeTopBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ui_kit_top_bar is invalid. Received: " + tag);
      case 140:
        if ("layout/uikit_action_banner_0".equals(tag)) {
          return new LinkRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for uikit_action_banner is invalid. Received: " + tag);
      case 141:
        if ("layout/uikit_activity_indicator_alert_view_0".equals(tag)) {
          return new ActivityIndicatorCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for uikit_activity_indicator_alert_view is invalid. Received: " + tag);
      case 142:
        if ("layout/uikit_activity_indicator_view_0".equals(tag)) {
          return new ActivityIndicatorBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for uikit_activity_indicator_view is invalid. Received: " + tag);
      case 143:
        if ("layout/uikit_badge_textview_0".equals(tag)) {
          return new BadgeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for uikit_badge_textview is invalid. Received: " + tag);
      case 144:
        if ("layout/uikit_button_with_icon_0".equals(tag)) {
          return new ButtonWithIconBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for uikit_button_with_icon is invalid. Received: " + tag);
      case 145:
        if ("layout/uikit_close_button_0".equals(tag)) {
          return new CloseButtonBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for uikit_close_button is invalid. Received: " + tag);
      case 146:
        if ("layout/uikit_home_page_0".equals(tag)) {
          return new NotificationTopBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for uikit_home_page is invalid. Received: " + tag);
      case 147:
        if ("layout/uikit_popup_with_icon_0".equals(tag)) {
          return new PopupWithIconBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for uikit_popup_with_icon is invalid. Received: " + tag);
      case 148:
        if ("layout/uikit_radio_list_item_0".equals(tag)) {
          return new RadioOptionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for uikit_radio_list_item is invalid. Received: " + tag);
      case 149:
        if ("layout/vaimoo_radio_button_0".equals(tag)) {
          return new RadioButtonBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for vaimoo_radio_button is invalid. Received: " + tag);
      case 150:
        if ("layout/validate_email_activity_0".equals(tag)) {
          return newBinding("app.ui.binding.ValidateEmailBinding", component, view);
        }
        throw new IllegalArgumentException("The tag for validate_email_activity is invalid. Received: " + tag);
    }
    // Reached only for ids outside 101 to 150, which getDataBinder never routes here.
    return null;
  }

  /**
   * The last block holds only ids 151 to 153, so its switch has three cases. A layout with id 154
   * needs a fourth case here; id 201 would need a new method plus a case 4 in getDataBinder.
   */
  private final ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      case 151:
        if ("layout/vehicle_card_0".equals(tag)) {
          return new VehicleCardLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vehicle_card is invalid. Received: " + tag);
      case 152:
        if ("layout/vehicle_fleet_card_0".equals(tag)) {
          // The only by-name case in this block. VehicleCardBindingImpl must keep a public
          // (DataBindingComponent, View) constructor for newBinding to find it.
          return newBinding("app.ui.binding.VehicleCardBindingImpl", component, view);
        }
        throw new IllegalArgumentException("The tag for vehicle_fleet_card is invalid. Received: " + tag);
      case 153:
        if ("layout/view_underline_text_button_0".equals(tag)) {
          // UiKitUnderlinedButtonBindingImpl comes from the databinding package rather than
          // app.ui.binding, as its import shows.
          return new UiKitUnderlinedButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_underline_text_button is invalid. Received: " + tag);
    }
    // Reached only for ids outside 151 to 153.
    return null;
  }

  /**
   * Returns one dependency, a new instance of the data binding library's base-adapters mapper, so
   * lookups this mapper does not answer can be served by that library's tables. The list is sized
   * 1 for that single entry and is built afresh on every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves a layout resource id to a binding for a single root view in three steps: translate
   * through LAYOUT_IDS, require a non-null tag on the view, then route by block to the lookup
   * method that checks the tag and builds the binding. An unknown layout gives null. A known
   * layout with a null tag throws RuntimeException; one with a wrong tag throws
   * IllegalArgumentException from the lookup method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // layoutId is a resource id, a different number space from the internal ids. A layout absent
    // from the table yields 0 here.
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    // Filters out the 0 that SparseIntArray returns for an unknown key. Internal ids start at 1,
    // so every real entry passes.
    if(localizedLayoutId > 0) {
      // The tag is read once, before routing, so the null check below covers all four blocks
      // alike.
      final Object tag = view.getTag();
      // A missing tag is rejected before any block is chosen. It is raised as a plain
      // RuntimeException rather than the IllegalArgumentException used for a wrong tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each lookup method handles a block of 50 internal ids
      switch((localizedLayoutId - 1) / 50) {
        // Worked example: activity_trip has internal id 47, and (47 - 1) / 50 = 0, so block 0
        // handles it. Its case 47 returns a TripActivityBinding if the tag is
        // "layout/activity_trip_0".
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        // Ids 51 to 100; for example, booking_card with id 63 gives 62 / 50 = 1.
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        // Ids 101 to 150; for example, menu_row with id 107 gives 106 / 50 = 2.
        case 2: {
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
        // Ids 151 to 153; for example, view_underline_text_button with id 153 gives 152 / 50 = 3.
        // With 153 entries the quotient never exceeds 3, so no other value reaches this switch.
        case 3: {
          return internalGetViewDataBinding3(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for layout ids absent from LAYOUT_IDS.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The guard runs before views[0] is read, so an empty array cannot cause an index error.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Makes the binding of a layout whose binding class is not in the build yet, by its name, so
   * that only inflating that layout fails and the other screens' bindings work. A case can make
   * its binding with new again once the class is in the build.
   */
  private static ViewDataBinding newBinding(String className, DataBindingComponent component, View view) {
    try {
      // Class.forName loads and initializes the named class with this class's loader, and the
      // constructor must match the parameter types (DataBindingComponent, View) exactly. The
      // result is cast to ViewDataBinding. A class of another type would raise ClassCastException,
      // which the catch below does not cover.
      return (ViewDataBinding) Class.forName(className).getConstructor(DataBindingComponent.class, View.class).newInstance(component, view);
    } catch (ReflectiveOperationException e) {
      // ReflectiveOperationException covers a class that cannot be found, a constructor that is
      // absent or not accessible, and an abstract class. It also covers an exception thrown inside
      // the constructor, which arrives wrapped in InvocationTargetException. All of these leave
      // here as IllegalStateException with the original as cause, so the cause chain shows which
      // one occurred.
      throw new IllegalStateException("The binding " + className + " is not in the build", e);
    }
  }

  /**
   * Maps a binding-variable id to its name through InnerBrLookup. Ids 0 to 18 are known; for
   * example, 11 gives "viewModel". Any other id gives null, because SparseArray.get returns null
   * for an absent key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call triggers initialization of InnerBrLookup, which fills its table once; later
    // calls reuse it.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Reverse of the tag test in the lookup methods: a tag such as "layout/menu_row_0" returns
   * R.layout.menu_row, and a null or unknown tag returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap would accept a null key, so the early return keeps null out of the lookup and gives
    // the same 0 as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // The first call loads InnerLayoutIdLookup and fills its 153 entries; later calls reuse the
    // map.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test comes before unboxing. Returning tmpVal directly for an unknown tag would
    // throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Kept in its own class so the name table is built only when convertBrIdToString first reads it.
   * The JVM runs its static block once, under its class-initialization lock.
   */
  private static class InnerBrLookup {
    /**
     * Holds 19 entries, keys 0 to 18 with no gaps, so the initial capacity matches the puts.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(19);

    static {
      // Id 0 maps to "_all"; ids 1 to 18 each map to a distinct variable name, with no name
      // repeated.
      sKeys.put(0, "_all");
      sKeys.put(1, "buttonLabel");
      sKeys.put(2, "uiModel");
      sKeys.put(3, "fragment");
      sKeys.put(4, "model");
      sKeys.put(5, "icon");
      sKeys.put(6, "subtitle");
      sKeys.put(7, "handler");
      sKeys.put(8, "title");
      sKeys.put(9, "uiState");
      sKeys.put(10, "dateState");
      sKeys.put(11, "viewModel");
      sKeys.put(12, "formState");
      sKeys.put(13, "formViewModel");
      sKeys.put(14, "host");
      sKeys.put(15, "message");
      sKeys.put(16, "presenter");
      sKeys.put(17, "scanViewModel");
      sKeys.put(18, "state");
    }
  }

  /**
   * Holds the tag-to-layout map used by getLayoutId. Each key is the same literal a lookup method
   * compares against, so renaming a layout means changing both that case's tag string and the key
   * here.
   */
  private static class InnerLayoutIdLookup {
    /**
     * With the default load factor of 0.75, an initial capacity of 153 rounds up to a table of 256
     * buckets with a resize threshold of 192. The 153 puts therefore never trigger a rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(153);

    static {
      // Keys follow the same order and the same layout/ prefix and _0 suffix as the strings in the
      // lookup methods. Values are resource ids, not the internal ids of LAYOUT_IDS.
      sKeys.put("layout/activity_about_0", R.layout.activity_about);
      sKeys.put("layout/activity_accept_terms_0", R.layout.activity_accept_terms);
      sKeys.put("layout/activity_add_credit_card_0", R.layout.activity_add_credit_card);
      sKeys.put("layout/activity_additional_info_coupon_0", R.layout.activity_additional_info_coupon);
      sKeys.put("layout/activity_bookings_0", R.layout.activity_bookings);
      sKeys.put("layout/activity_camera_end_trip_0", R.layout.activity_camera_end_trip);
      sKeys.put("layout/activity_confirm_product_0", R.layout.activity_confirm_product);
      sKeys.put("layout/activity_delete_account_0", R.layout.activity_delete_account);
      sKeys.put("layout/activity_delete_account_reason_0", R.layout.activity_delete_account_reason);
      sKeys.put("layout/activity_discount_code_0", R.layout.activity_discount_code);
      sKeys.put("layout/activity_end_trip_0", R.layout.activity_end_trip);
      sKeys.put("layout/activity_end_trip_photo_0", R.layout.activity_end_trip_photo);
      sKeys.put("layout/activity_feedback_0", R.layout.activity_feedback);
      sKeys.put("layout/activity_force_update_0", R.layout.activity_force_update);
      sKeys.put("layout/activity_fragment_holder_0", R.layout.activity_fragment_holder);
      sKeys.put("layout/activity_gallery_0", R.layout.activity_gallery);
      sKeys.put("layout/activity_help_0", R.layout.activity_help);
      sKeys.put("layout/activity_help_center_0", R.layout.activity_help_center);
      sKeys.put("layout/activity_launcher_0", R.layout.activity_launcher);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_maintenance_0", R.layout.activity_maintenance);
      sKeys.put("layout/activity_mock_position_detected_0", R.layout.activity_mock_position_detected);
      sKeys.put("layout/activity_my_nfc_cards_0", R.layout.activity_my_nfc_cards);
      sKeys.put("layout/activity_nfc_card_details_0", R.layout.activity_nfc_card_details);
      sKeys.put("layout/activity_nfc_card_qr_code_scan_tutorial_0", R.layout.activity_nfc_card_qr_code_scan_tutorial);
      sKeys.put("layout/activity_nfcreader_0", R.layout.activity_nfcreader);
      sKeys.put("layout/activity_no_internet_0", R.layout.activity_no_internet);
      sKeys.put("layout/activity_onboarding_safety_0", R.layout.activity_onboarding_safety);
      sKeys.put("layout/activity_payment_details_0", R.layout.activity_payment_details);
      sKeys.put("layout/activity_payments_0", R.layout.activity_payments);
      sKeys.put("layout/activity_phone_number_validation_code_0", R.layout.activity_phone_number_validation_code);
      sKeys.put("layout/activity_price_lists_0", R.layout.activity_price_lists);
      sKeys.put("layout/activity_privacy_page_0", R.layout.activity_privacy_page);
      sKeys.put("layout/activity_product_details_0", R.layout.activity_product_details);
      sKeys.put("layout/activity_products_0", R.layout.activity_products);
      sKeys.put("layout/activity_qr_reader_0", R.layout.activity_qr_reader);
      sKeys.put("layout/activity_recap_coupon_code_0", R.layout.activity_recap_coupon_code);
      sKeys.put("layout/activity_redeem_recommend_coupon_0", R.layout.activity_redeem_recommend_coupon);
      sKeys.put("layout/activity_refill_wallet_0", R.layout.activity_refill_wallet);
      sKeys.put("layout/activity_request_student_membership_0", R.layout.activity_request_student_membership);
      sKeys.put("layout/activity_review_photo_end_trip_0", R.layout.activity_review_photo_end_trip);
      sKeys.put("layout/activity_select_category_issue_0", R.layout.activity_select_category_issue);
      sKeys.put("layout/activity_select_issuer_0", R.layout.activity_select_issuer);
      sKeys.put("layout/activity_select_report_issue_0", R.layout.activity_select_report_issue);
      sKeys.put("layout/activity_send_report_0", R.layout.activity_send_report);
      sKeys.put("layout/activity_success_0", R.layout.activity_success);
      sKeys.put("layout/activity_trip_0", R.layout.activity_trip);
      sKeys.put("layout/activity_trip_details_0", R.layout.activity_trip_details);
      sKeys.put("layout/activity_trips_0", R.layout.activity_trips);
      sKeys.put("layout/activity_upload_image_coupon_0", R.layout.activity_upload_image_coupon);
      sKeys.put("layout/activity_vaimoo_camera_0", R.layout.activity_vaimoo_camera);
      sKeys.put("layout/activity_vehicle_7_hub_0", R.layout.activity_vehicle_7_hub);
      sKeys.put("layout/activity_vehicle_7_hub_tutorial_0", R.layout.activity_vehicle_7_hub_tutorial);
      sKeys.put("layout/activity_vehicle_interaction_0", R.layout.activity_vehicle_interaction);
      sKeys.put("layout/activity_vehicle_tutorial_0", R.layout.activity_vehicle_tutorial);
      sKeys.put("layout/activity_wallet_0", R.layout.activity_wallet);
      sKeys.put("layout/activity_webview_0", R.layout.activity_webview);
      sKeys.put("layout/asset_card_0", R.layout.asset_card);
      sKeys.put("layout/asset_docking_station_card_0", R.layout.asset_docking_station_card);
      sKeys.put("layout/bike_pass_content_0", R.layout.bike_pass_content);
      sKeys.put("layout/blik_code_bottom_sheet_0", R.layout.blik_code_bottom_sheet);
      sKeys.put("layout/booking_assets_0", R.layout.booking_assets);
      sKeys.put("layout/booking_card_0", R.layout.booking_card);
      sKeys.put("layout/bottomsheet_map_row_0", R.layout.bottomsheet_map_row);
      sKeys.put("layout/cancel_booking_assets_0", R.layout.cancel_booking_assets);
      sKeys.put("layout/card_tutorial_0", R.layout.card_tutorial);
      sKeys.put("layout/change_address_activity_0", R.layout.change_address_activity);
      sKeys.put("layout/change_birth_date_activity_0", R.layout.change_birth_date_activity);
      sKeys.put("layout/change_gender_activity_0", R.layout.change_gender_activity);
      sKeys.put("layout/change_name_activity_0", R.layout.change_name_activity);
      sKeys.put("layout/change_phone_activity_0", R.layout.change_phone_activity);
      sKeys.put("layout/choose_payment_method_bottom_sheet_0", R.layout.choose_payment_method_bottom_sheet);
      sKeys.put("layout/choose_payment_method_tab_bottom_sheet_0", R.layout.choose_payment_method_tab_bottom_sheet);
      sKeys.put("layout/confirm_payment_bottom_sheet_0", R.layout.confirm_payment_bottom_sheet);
      sKeys.put("layout/dock_station_info_card_0", R.layout.dock_station_info_card);
      sKeys.put("layout/drawer_containing_activity_0", R.layout.drawer_containing_activity);
      sKeys.put("layout/el_wallet_0", R.layout.el_wallet);
      sKeys.put("layout/enter_recovery_email_activity_0", R.layout.enter_recovery_email_activity);
      sKeys.put("layout/enter_validation_code_activity_0", R.layout.enter_validation_code_activity);
      sKeys.put("layout/feedback_trip_bottom_sheet_0", R.layout.feedback_trip_bottom_sheet);
      sKeys.put("layout/filter_data_bottom_sheet_0", R.layout.filter_data_bottom_sheet);
      sKeys.put("layout/filters_payments_0", R.layout.filters_payments);
      sKeys.put("layout/fragment_asset_card_bottom_sheet_0", R.layout.fragment_asset_card_bottom_sheet);
      sKeys.put("layout/fragment_choose_service_areas_bottom_sheet_0", R.layout.fragment_choose_service_areas_bottom_sheet);
      sKeys.put("layout/fragment_complete_user_info_bottom_sheet_0", R.layout.fragment_complete_user_info_bottom_sheet);
      sKeys.put("layout/fragment_delete_account_0", R.layout.fragment_delete_account);
      sKeys.put("layout/fragment_report_feedback_0", R.layout.fragment_report_feedback);
      sKeys.put("layout/fragment_select_fleet_bottom_sheet_0", R.layout.fragment_select_fleet_bottom_sheet);
      sKeys.put("layout/fragment_social_login_0", R.layout.fragment_social_login);
      sKeys.put("layout/free_minutes_bikepass_row_content_0", R.layout.free_minutes_bikepass_row_content);
      sKeys.put("layout/free_minutes_info_card_0", R.layout.free_minutes_info_card);
      sKeys.put("layout/generic_radio_button_bottom_sheet_0", R.layout.generic_radio_button_bottom_sheet);
      sKeys.put("layout/help_row_0", R.layout.help_row);
      sKeys.put("layout/icon_with_text_layout_0", R.layout.icon_with_text_layout);
      sKeys.put("layout/info_box_0", R.layout.info_box);
      sKeys.put("layout/info_dialog_fragment_0", R.layout.info_dialog_fragment);
      sKeys.put("layout/insert_manual_0", R.layout.insert_manual);
      sKeys.put("layout/led_instruction_card_0", R.layout.led_instruction_card);
      sKeys.put("layout/li_product_0", R.layout.li_product);
      sKeys.put("layout/location_element_0", R.layout.location_element);
      sKeys.put("layout/log_dialog_0", R.layout.log_dialog);
      sKeys.put("layout/log_fragment_layout_0", R.layout.log_fragment_layout);
      sKeys.put("layout/mail_login_activity_0", R.layout.mail_login_activity);
      sKeys.put("layout/map_activity_0", R.layout.map_activity);
      sKeys.put("layout/menu_fragment_layout_0", R.layout.menu_fragment_layout);
      sKeys.put("layout/menu_my_profile_0", R.layout.menu_my_profile);
      sKeys.put("layout/menu_row_0", R.layout.menu_row);
      sKeys.put("layout/my_profile_activity_0", R.layout.my_profile_activity);
      sKeys.put("layout/my_profile_content_info_0", R.layout.my_profile_content_info);
      sKeys.put("layout/my_profile_free_minutes_row_content_0", R.layout.my_profile_free_minutes_row_content);
      sKeys.put("layout/my_profile_row_content_0", R.layout.my_profile_row_content);
      sKeys.put("layout/my_profile_row_content_wallet_0", R.layout.my_profile_row_content_wallet);
      sKeys.put("layout/nfc_card_row_0", R.layout.nfc_card_row);
      sKeys.put("layout/otp_text_edit_0", R.layout.otp_text_edit);
      sKeys.put("layout/phone_input_layout_0", R.layout.phone_input_layout);
      sKeys.put("layout/pincode_login_activity_0", R.layout.pincode_login_activity);
      sKeys.put("layout/popup_waiting_to_delete_0", R.layout.popup_waiting_to_delete);
      sKeys.put("layout/price_list_info_0", R.layout.price_list_info);
      sKeys.put("layout/radio_button_vaimoo_0", R.layout.radio_button_vaimoo);
      sKeys.put("layout/right_buttons_map_0", R.layout.right_buttons_map);
      sKeys.put("layout/select_assets_0", R.layout.select_assets);
      sKeys.put("layout/select_fleet_info_card_0", R.layout.select_fleet_info_card);
      sKeys.put("layout/social_button_0", R.layout.social_button);
      sKeys.put("layout/to_delete_vaimoo_guider_0", R.layout.to_delete_vaimoo_guider);
      sKeys.put("layout/trip_details_view_layout_0", R.layout.trip_details_view_layout);
      sKeys.put("layout/trip_info_section_0", R.layout.trip_info_section);
      sKeys.put("layout/tutorial_where_to_circulate_row_0", R.layout.tutorial_where_to_circulate_row);
      sKeys.put("layout/ui_kit_banner_0", R.layout.ui_kit_banner);
      sKeys.put("layout/ui_kit_bindable_progress_primary_button_0", R.layout.ui_kit_bindable_progress_primary_button);
      sKeys.put("layout/ui_kit_bindable_progress_secondary_button_0", R.layout.ui_kit_bindable_progress_secondary_button);
      sKeys.put("layout/ui_kit_bindable_progress_white_button_0", R.layout.ui_kit_bindable_progress_white_button);
      sKeys.put("layout/ui_kit_element_booking_time_0", R.layout.ui_kit_element_booking_time);
      sKeys.put("layout/ui_kit_info_card_0", R.layout.ui_kit_info_card);
      sKeys.put("layout/ui_kit_lists_advanced_0", R.layout.ui_kit_lists_advanced);
      sKeys.put("layout/ui_kit_lists_core_0", R.layout.ui_kit_lists_core);
      sKeys.put("layout/ui_kit_module_with_icon_0", R.layout.ui_kit_module_with_icon);
      sKeys.put("layout/ui_kit_my_profile_button_0", R.layout.ui_kit_my_profile_button);
      sKeys.put("layout/ui_kit_progress_button_0", R.layout.ui_kit_progress_button);
      sKeys.put("layout/ui_kit_top_bar_0", R.layout.ui_kit_top_bar);
      sKeys.put("layout/uikit_action_banner_0", R.layout.uikit_action_banner);
      sKeys.put("layout/uikit_activity_indicator_alert_view_0", R.layout.uikit_activity_indicator_alert_view);
      sKeys.put("layout/uikit_activity_indicator_view_0", R.layout.uikit_activity_indicator_view);
      sKeys.put("layout/uikit_badge_textview_0", R.layout.uikit_badge_textview);
      sKeys.put("layout/uikit_button_with_icon_0", R.layout.uikit_button_with_icon);
      sKeys.put("layout/uikit_close_button_0", R.layout.uikit_close_button);
      sKeys.put("layout/uikit_home_page_0", R.layout.uikit_home_page);
      sKeys.put("layout/uikit_popup_with_icon_0", R.layout.uikit_popup_with_icon);
      sKeys.put("layout/uikit_radio_list_item_0", R.layout.uikit_radio_list_item);
      sKeys.put("layout/vaimoo_radio_button_0", R.layout.vaimoo_radio_button);
      sKeys.put("layout/validate_email_activity_0", R.layout.validate_email_activity);
      sKeys.put("layout/vehicle_card_0", R.layout.vehicle_card);
      sKeys.put("layout/vehicle_fleet_card_0", R.layout.vehicle_fleet_card);
      // Last of the 153 entries, matching case 153. Every internal id has exactly one tag here.
      sKeys.put("layout/view_underline_text_button_0", R.layout.view_underline_text_button);
    }
  }
}
