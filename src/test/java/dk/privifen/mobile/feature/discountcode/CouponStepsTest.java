/*
 * Tests the two screens that can come before the code step. The question screen is built straight
 * from an intent with a school issuer; its next button stays disabled until a class is picked, and
 * the intent it starts must carry step 2 and the picked answer. The photo screen is opened through
 * the navigator for an issuer that requires a photo; picking an album image must start the code
 * step with that image's URI and the same issuer.
 */
package dk.privifen.mobile.feature.discountcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;

import com.google.gson.Gson;
import com.vaimoo.barisharing.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.coupon.PrefixCodePairList;
import dk.privifen.mobile.SignedInTest;
import dk.privifen.mobile.model.IssuerResponse;
import dk.privifen.mobile.StartFlow;

/**
 * The steps before the code: the issuer's questions (the seed's "Demo School" asks the class) and
 * the coupon photo (the seed's "City Card" asks for one).
 */
@RunWith(RobolectricTestRunner.class)
public class CouponStepsTest extends SignedInTest {
    /**
     * One question with two answers, 7A and 7B, in order 1 and 2. The test taps radio index 1,
     * which must yield 7B.
     */
    private static final String SCHOOL = "{\"id\":3,\"name\":\"Demo School\",\"couponCodeExtractorPattern\":null,"
            + "\"requireCouponPhoto\":false,\"usePhotoToDetectCode\":false,\"couponIssuerPrefix\":[{\"id\":30,\"name\":\"class\","
            + "\"title\":\"Class\",\"subTitle\":\"Your class\",\"order\":1,\"couponIssuerPrefixCode\":["
            + "{\"id\":31,\"name\":\"Class 7A\",\"code\":\"7A\",\"order\":1},{\"id\":32,\"name\":\"Class 7B\",\"code\":\"7B\",\"order\":2}]}],"
            + "\"issuerType\":{\"name\":\"School\",\"isInternal\":false}}";
    /**
     * requireCouponPhoto is true, and the code step must receive it unchanged.
     */
    private static final String CITY_CARD = "{\"id\":2,\"name\":\"City Card\",\"couponCodeExtractorPattern\":null,"
            + "\"requireCouponPhoto\":true,\"usePhotoToDetectCode\":false,\"couponIssuerPrefix\":[],"
            + "\"issuerType\":{\"name\":\"Card\",\"isInternal\":true}}";
    @Test
    public void theAnswerToTheIssuersQuestionLeadsToTheCodeStep() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdditionalInfoCouponActivity.class);
        intent.putExtra("issuer", new Gson().fromJson(SCHOOL, IssuerResponse.class));
        AdditionalInfoCouponActivity screen = Robolectric.buildActivity(AdditionalInfoCouponActivity.class, intent).setup().get();
        Button next = screen.findViewById(R.id.action_button);
        assertFalse(next.isEnabled());

        List<RadioButton> classes = new ArrayList<>();
        collect(screen.findViewById(R.id.radio_group), classes);
        StartFlow.tap(classes.get(1));
        StartFlow.tap(next);

        Intent codeStep = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CouponCodeActivity.class.getName(), codeStep.getComponent().getClassName());
        // The default of 0 makes a missing step extra fail the comparison rather than throw.
        assertEquals(2, codeStep.getIntExtra("step", 0));
        // The selected answers travel as one serializable extra. Pair 0 answers the issuer's only
        // question.
        PrefixCodePairList answers = (PrefixCodePairList) codeStep.getSerializableExtra("selectedData");
        assertEquals("7B", answers.getPairs().get(0).getPrefixCode().getCode());
    }

    @Test
    public void aPhotoPickedFromTheAlbumGoesToTheCodeStep() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        IssuerResponse cityCard = new Gson().fromJson(CITY_CARD, IssuerResponse.class);
        UploadImageCouponActivity screen = screens.open(navigator -> navigator.openUploadImageCouponAtStep(screens.loginScreen(), cityCard, null, 2));

        StartFlow.tap(screen.findViewById(R.id.upload_photo));
        // getNextStartedActivityForResult returns the intent together with its request code.
        // Handing the same intent to receiveResult routes the result to that request.
        Intent album = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, album.getAction());
        // Answers the pick with RESULT_OK and a content URI in the data. The test expects that URI
        // string, unchanged, in the uri extra.
        shadowOf(screen).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/coupon.jpg")));

        Intent codeStep = shadowOf(screen).getNextStartedActivity();
        assertEquals(CouponCodeActivity.class.getName(), codeStep.getComponent().getClassName());
        assertEquals("content://media/coupon.jpg", codeStep.getStringExtra("uri"));
        assertTrue(((IssuerResponse) codeStep.getSerializableExtra("issuer")).getRequireCouponPhoto());
    }

    /**
     * Adds every RadioButton in depth-first, child-index order, so a list index follows the layout
     * order.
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
