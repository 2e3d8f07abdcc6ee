package dk.privifen.mobile.feature.products;

import dk.privifen.mobile.StartFlow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.vaimoo.barisharing.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.stream.Collectors;

import app.booking.PopupWithIconDialog;
import dk.privifen.mobile.SignedInTest;
import dk.privifen.mobile.feature.map.BrineVioActivity;
import dk.privifen.mobile.feature.profile.AccountSession;
import unnamed.FleetSelectBottomSheet;

/**
 * A signed-in user opens a bike pass's details, its price lists, and buys it, against the
 * back-end stand-in's seed: "Pay as you ride" (10, free, bike and e-bike prices) and "Monthly
 * pass" (11, 9.90).
 */
@RunWith(RobolectricTestRunner.class)
public class ProductsTest extends SignedInTest {
    private final StartFlow flow = new StartFlow(1500, 60000);

    @After
    public void closeFlow() {
        flow.close();
    }

    private ProductDetailsActivity details(int subscriptionId) throws Exception {
        ProductDetailsActivity screen = screens.open(navigator -> navigator.openPaymentDetails(screens.loginScreen(), 3, subscriptionId, false));
        View content = screen.findViewById(R.id.activity_product_details_scroll_container);
        StartFlow.waitFor(() -> content.getVisibility() == View.VISIBLE);
        return screen;
    }

    @Test
    public void theDetailsOpenThePriceListsOfEachVehicle() throws Exception {
        ProductDetailsActivity details = details(10);
        assertEquals("Pay as you ride", details.getViewModel().getSubscription().getName());

        PriceListsActivity prices = screens.open(navigator -> StartFlow.tap(details.findViewById(R.id.show_price_list)));

        LinearLayout bike = prices.findViewById(R.id.activity_product_details_bike_price);
        LinearLayout ebike = prices.findViewById(R.id.activity_product_details_ebike_price);
        assertEquals(2, bike.getChildCount());
        assertEquals(2, ebike.getChildCount());
        assertEquals("Unlock", ((TextView) bike.getChildAt(0).findViewById(R.id.li_product_title)).getText().toString());
    }

    @Test
    public void buyingAPaidPassLeavesItUnpaidAndShowsTheUnpaidInvoicesError() throws Exception {
        ProductDetailsActivity details = details(11);

        ProductConfirmationActivity confirm = screens.open(navigator -> StartFlow.tap(details.findViewById(R.id.confirm_button)));
        StartFlow.tap(confirm.findViewById(R.id.price_confirm_pay_btn));
        StartFlow.waitFor(() -> confirm.getPurchaseFlow().isAdded());
        confirm.getPurchaseFlow().getOnClick().invoke();
        StartFlow.waitFor(() -> confirm.getViewPurchaseModel().getErrorEvents().getValue() != null);

        assertEquals(PlanState.NotAllowedError.INSTANCE, confirm.getViewPurchaseModel().getErrorEvents().getValue());
        Fragment popup = confirm.getSupportFragmentManager().findFragmentByTag("dialog");
        assertTrue(popup instanceof PopupWithIconDialog);
    }

    /** The launcher's map: the rider puts off its coupon popup ("Later") and opens Bikepass from the side menu. */
    private ProductsActivity bikepass(BrineVioActivity map) throws Exception {
        StartFlow.waitFor(() -> map.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        StartFlow.tap(((PopupWithIconDialog) map.getSupportFragmentManager().findFragmentByTag("dialog")).getDialog().findViewById(R.id.secondary_cta));
        StartFlow.waitFor(() -> map.getWindow().getDecorView().findViewWithTag(R.string.generic_bikepass) != null);
        View row = map.getWindow().getDecorView().findViewWithTag(R.string.generic_bikepass);
        StartFlow.tap(map.findViewById(R.id.fab));
        StartFlow.tap(row);
        return (ProductsActivity) flow.settle();
    }

    @Test
    public void aBoughtPassIsListedBesideTheRidersOtherPasses() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ProductsActivity products = bikepass((BrineVioActivity) flow.start());
        // The Marina fleet's free pass.
        StartFlow.tap(products.binding.actionContainer);
        AccountSession.waitFor(() -> products.getSupportFragmentManager().findFragmentByTag("SelectFleetBottomSheet") != null, 5000);
        RecyclerView fleets = ((FleetSelectBottomSheet) products.getSupportFragmentManager().findFragmentByTag("SelectFleetBottomSheet"))
                .requireView().findViewById(R.id.container_fleet_recycler_view);
        AccountSession.waitFor(() -> fleets.getChildCount() == 2, 5000);
        StartFlow.tap(fleets.getChildAt(1));
        RecyclerView list = products.binding.itemList;
        AccountSession.waitFor(() -> list.getChildCount() > 0, 10000);
        StartFlow.tap(list.getChildAt(0).findViewById(R.id.li_product_card));
        StartFlow.tap(flow.settle().findViewById(R.id.confirm_button));
        ProductConfirmationActivity confirm = (ProductConfirmationActivity) flow.settle();
        StartFlow.tap(confirm.findViewById(R.id.price_confirm_pay_btn));
        StartFlow.waitFor(() -> confirm.getPurchaseFlow().getView() != null);
        StartFlow.tap(confirm.getPurchaseFlow().requireView().findViewById(R.id.action_button));

        // The purchase ends on the map, whose Bikepass lists the pass with the rider's two Centro passes.
        ProductsActivity after = bikepass((BrineVioActivity) flow.settle());
        StartFlow.waitFor(() -> after.viewModel.getPriceList().getValue() != null);
        assertEquals(List.of("Pay as you ride", "Monthly pass", "Marina pay as you ride"), after.viewModel.getPriceList().getValue()
                .getSubscriptions().stream().map(pass -> pass.getCurrentSubscription().getName()).collect(Collectors.toList()));
    }
}
