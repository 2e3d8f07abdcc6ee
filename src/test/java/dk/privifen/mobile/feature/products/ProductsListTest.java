package dk.privifen.mobile.feature.products;

import dk.privifen.mobile.StartFlow;
import dk.privifen.mobile.ui.IntentNavigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vaimoo.barisharing.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dk.privifen.mobile.SignedInTest;
import unnamed.FleetSelectBottomSheet;

/**
 * A signed-in user opens Bikepass from the side menu, picks a fleet among the back-end stand-in's
 * two (Centro, Marina), unmarks the favourite of the current passes (the seed's rider holds two in
 * Centro, so the star shows) and opens a product.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductsListTest extends SignedInTest {
    @Test
    public void pickingAFleetListsItsProductsAndTheStarTogglesTheFavourite() throws Exception {
        // The side menu's Bikepass, which shows the rider's current passes above the products.
        ProductsActivity products = screens.open(navigator -> IntentNavigator.toSelectProductForResult$default(navigator, screens.loginScreen(), 5, false, 4, null));
        StartFlow.waitFor(() -> products.viewModel.getPriceList().getValue() != null);
        // Two fleets and no service area: the user picks one from the fleet sheet.
        assertEquals(View.VISIBLE, products.binding.actionContainer.getVisibility());

        StartFlow.tap(products.binding.actionContainer);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        FleetSelectBottomSheet sheet = (FleetSelectBottomSheet) products.getSupportFragmentManager().findFragmentByTag("SelectFleetBottomSheet");
        RecyclerView fleets = sheet.requireView().findViewById(R.id.container_fleet_recycler_view);
        fleets.measure(0, 0);
        fleets.layout(0, 0, 1000, 2000);
        StartFlow.tap(fleets.getChildAt(0));

        RecyclerView list = products.binding.itemList;
        StartFlow.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertEquals("Centro", products.binding.tertiaryLabel.getText().toString());
        assertEquals("P1/DEMO/CTR/", products.viewModel.getTenantPriceList());
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        assertEquals("Pay as you ride", ((TextView) list.getChildAt(0).findViewById(R.id.li_product_title)).getText().toString());
        // None of Marina's passes is listed for Centro.
        for (int i = 0; i < list.getChildCount(); i++) {
            assertFalse(((TextView) list.getChildAt(i).findViewById(R.id.li_product_title)).getText().toString().startsWith("Marina"));
        }

        // The current pass (a favourite in the seed) is unmarked through the back end.
        RecyclerView pages = (RecyclerView) products.binding.pager.getChildAt(0);
        pages.measure(0, 0);
        pages.layout(0, 0, 1000, 4000);
        View page = pages.getChildAt(0);
        StartFlow.tap(page.findViewById(R.id.star));
        StartFlow.waitFor(() -> page.findViewById(R.id.progress).getVisibility() != View.VISIBLE);
        products.viewModel.loadTenants();
        StartFlow.waitFor(() -> !Boolean.TRUE.equals(products.viewModel.getPriceList().getValue().getSubscriptions().get(0).isFavourite()));

        // A product opens its details.
        StartFlow.tap(list.getChildAt(0).findViewById(R.id.li_product_card));
        Intent next = shadowOf(products).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(10, next.getIntExtra("details", -1));
        assertFalse(next.getBooleanExtra("isCurrent", true));
    }
}
