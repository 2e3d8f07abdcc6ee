/*
 * Tests the recap screen, which the navigator opens with the school issuer, class 7A answered and
 * code SCHOOL7B. In the first test the user taps the answer row, picks the second class in the
 * bottom sheet that appears and submits; the view model's answers must then hold 7B and the coupon
 * details the unlocked pass. In the second test the answer stays 7A, and the back end's refusal
 * must show as a dialog tagged dialog with the not-found message.
 */
package dk.privifen.mobile.feature.discountcode;

import dk.privifen.mobile.StartFlow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.vaimoo.barisharing.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.booking.GenericRadioBottomSheet;
import app.booking.PopupWithIconDialog;
import app.coupon.PrefixCodePair;
import app.coupon.PrefixCodePairList;
import dk.privifen.mobile.SignedInTest;
import dk.privifen.mobile.model.CouponIssuerPrefix;
import dk.privifen.mobile.model.IssuerResponse;

/**
 * The recap step of a coupon whose issuer asks a question: the seed's "Demo School" asks the class,
 * and its code SCHOOL7B holds only for class 7B.
 */
@RunWith(RobolectricTestRunner.class)
public class RecapCouponCodeTest extends SignedInTest {
    /**
     * The same issuer as in the steps test: prefix code index 0 is 7A and index 1 is 7B.
     */
    private static final String ISSUER = "{\"id\":3,\"name\":\"Demo School\",\"couponCodeExtractorPattern\":null,"
            + "\"requireCouponPhoto\":false,\"usePhotoToDetectCode\":false,\"couponIssuerPrefix\":[{\"id\":30,\"name\":\"class\","
            + "\"title\":\"Class\",\"subTitle\":\"Your class\",\"order\":1,\"couponIssuerPrefixCode\":["
            + "{\"id\":31,\"name\":\"Class 7A\",\"code\":\"7A\",\"order\":1},{\"id\":32,\"name\":\"Class 7B\",\"code\":\"7B\",\"order\":2}]}],"
            + "\"issuerType\":{\"name\":\"School\",\"isInternal\":false}}";
    /** The recap of the code with the class 7A answered, as the code step opens it. */
    private RecapCouponCodeActivity recap() throws Exception {
        IssuerResponse issuer = new Gson().fromJson(ISSUER, IssuerResponse.class);
        CouponIssuerPrefix classQuestion = issuer.getCouponIssuerPrefix().get(0);
        // Copied into an ArrayList because a singletonList cannot be changed. The one pair answers
        // the question with index 0, which is 7A.
        List<PrefixCodePair> pairs = new ArrayList<>(Collections.singletonList(
                new PrefixCodePair(classQuestion, classQuestion.getCouponIssuerPrefixCode().get(0))));
        return screens.open(navigator -> navigator.openCouponSummary(screens.loginScreen(), issuer, new PrefixCodePairList(pairs),
                "SCHOOL7B", null));
    }

    private static void pressSubmit(RecapCouponCodeActivity screen) throws InterruptedException {
        // The submit button is the container's first child. The wait lets the screen enable it
        // before the tap.
        Button submit = (Button) ((ViewGroup) screen.findViewById(R.id.container)).getChildAt(0);
        StartFlow.waitFor(submit::isEnabled);
        StartFlow.tap(submit);
    }

    @Test
    public void theUserCorrectsTheClassAndRedeemsTheCode() throws Exception {
        RecapCouponCodeActivity screen = recap();
        LinearLayout answers = screen.findViewById(R.id.list_elements);
        // Tapping the first answer row opens a bottom sheet with the class choices.
        StartFlow.tap(answers.getChildAt(0));
        // The sheet fragment is added before its view is created, so both must exist before its
        // radio buttons can be collected.
        StartFlow.waitFor(() -> sheet(screen) != null && sheet(screen).getView() != null);
        List<RadioButton> classes = new ArrayList<>();
        collect(sheet(screen).getView(), classes);
        StartFlow.tap(classes.get(1));
        // The sheet removes itself once a class is picked. Waiting for that means the pick has
        // been handled before the view model is read.
        StartFlow.waitFor(() -> sheet(screen) == null);

        assertEquals("7B", screen.getViewModel().getAnswers().getPairs().get(0).getPrefixCode().getCode());
        pressSubmit(screen);
        StartFlow.waitFor(() -> screen.getViewModel().getCouponDetailsLiveData().getValue() != null);
        assertEquals("Monthly pass", screen.getViewModel().getCouponDetailsLiveData().getValue().getSubscription().getSubscription().getName());
        assertTrue(screen.getSupportFragmentManager().findFragmentByTag("dialog") instanceof PopupWithIconDialog);
    }

    @Test
    public void aCodeRefusedForTheAnswersGivenShowsAnErrorDialog() throws Exception {
        RecapCouponCodeActivity screen = recap();
        pressSubmit(screen);
        // With 7A left in place the code is refused, and the refusal arrives as a fragment tagged
        // dialog.
        StartFlow.waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("dialog") != null);

        PopupWithIconDialog dialog = (PopupWithIconDialog) screen.getSupportFragmentManager().findFragmentByTag("dialog");
        // The message is looked up in the dialog's own view tree, not in the activity's views.
        TextView message = dialog.getDialog().findViewById(R.id.popupWithIcon_text);
        assertEquals(screen.getString(R.string.view_coupon_error_coupon_not_found_message), message.getText().toString());
    }

    /**
     * Returns the first GenericRadioBottomSheet among the fragment manager's fragments, or null
     * when none is attached.
     */
    private static GenericRadioBottomSheet<?> sheet(RecapCouponCodeActivity screen) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof GenericRadioBottomSheet) {
                return (GenericRadioBottomSheet<?>) fragment;
            }
        }
        return null;
    }

    /**
     * The same depth-first collection as in the steps test, so index 1 is the second class.
     */
    private static void collect(View view, List<RadioButton> found) {
        if (view instanceof RadioButton) {
            found.add((RadioButton) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }
}
