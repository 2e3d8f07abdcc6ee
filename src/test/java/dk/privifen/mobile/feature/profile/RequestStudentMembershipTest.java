/*
 * The test uses the signed-in base class to open the student membership request for result 101 and
 * fills in both names. It checks that send stays disabled until the valid-until date is picked
 * from the date dialog. It then sends and checks the result code and the request the view model
 * kept from the back end's answer.
 */
package dk.privifen.mobile.feature.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import com.vaimoo.barisharing.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import dk.privifen.mobile.SignedInTest;
import dk.privifen.mobile.StartFlow;
import dk.privifen.mobile.model.CyvaVo;
import dk.privifen.mobile.ui.widget.DateInputView;
import dk.privifen.mobile.ui.widget.GobikeEditTextWithDescription;

/**
 * The side menu's student membership row: the user fills in the names and the card's date, sends,
 * and the back end keeps the request as the user's unconfirmed student membership.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestStudentMembershipTest extends SignedInTest {
    @Test
    public void aFilledRequestReachesTheBackEnd() throws Exception {
        RequestStudentMembershipActivity screen = screens.open(navigator -> navigator.toRequestStudentIdForResult(screens.loginScreen(), 101));
        ((EditText) screen.findViewById(R.id.student_membership_student_name)).setText("Ada Rider");
        ((EditText) screen.findViewById(R.id.student_membership_university_name)).setText("Demo University");
        // The two names alone do not enable sending; the valid-until date is still missing.
        assertFalse(screen.findViewById(R.id.send).isEnabled());

        DateInputView validUntil = screen.findViewById(R.id.student_membership_valid_until);
        // The tap goes to the text input inside the date widget, which is what opens the date
        // dialog.
        StartFlow.tap(((GobikeEditTextWithDescription) validUntil.findViewById(R.id.date_input)).getInput());
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based, so this picks 30 June 2027.
        picker.updateDate(2027, 5, 30);
        StartFlow.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        // The idle step lets the date callback update the widget and enable the send button before
        // it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.findViewById(R.id.send).isEnabled());

        StartFlow.tap(screen.findViewById(R.id.send));

        StartFlow.waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        CyvaVo kept = screen.getViewModel().getRequested().getValue();
        assertEquals("Demo University", kept.getUniversityName());
        // Comparing with the widget's own selected date avoids writing a date value and its format
        // into the test.
        assertEquals(validUntil.getSelectedDate(), kept.getExpirationDate());
    }
}
