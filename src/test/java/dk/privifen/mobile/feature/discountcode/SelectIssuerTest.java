/*
 * Opens the issuer list through the navigator's redeem-code route and waits until the RecyclerView
 * has an adapter and three rows. It then taps the third row's title, which must read Demo School.
 * The tap must start the questions screen with that issuer as a serializable extra.
 */
package dk.privifen.mobile.feature.discountcode;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vaimoo.barisharing.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dk.privifen.mobile.SignedInTest;
import dk.privifen.mobile.StartFlow;
import dk.privifen.mobile.model.IssuerResponse;

/**
 * The side menu's redeem-code row opens the issuer list: the seed's three issuers, and a picked
 * issuer that asks questions ("Demo School") leads to its questions.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectIssuerTest extends SignedInTest {
    @Test
    public void anIssuerWithQuestionsPickedFromTheListOpensItsQuestions() throws Exception {
        SelectIssuerActivity screen = screens.open(navigator -> navigator.toRedeemCode(screens.loginScreen(), null));
        RecyclerView list = screen.findViewById(R.id.view_container_category);
        // getChildCount counts laid-out rows rather than adapter items, so 3 means all three
        // issuers are on screen.
        StartFlow.waitFor(() -> list.getAdapter() != null && list.getChildCount() == 3);

        TextView school = list.getChildAt(2).findViewById(R.id.title_issue);
        assertEquals("Demo School", school.getText().toString());
        StartFlow.tap(school);

        // peek leaves the intent in the queue, so the get on the next line still takes it.
        StartFlow.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent questions = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AdditionalInfoCouponActivity.class.getName(), questions.getComponent().getClassName());
        assertEquals("Demo School", ((IssuerResponse) questions.getSerializableExtra("issuer")).getName());
    }
}
