/*
 * Collects a student membership request in a data-bound form whose fields live in the injected
 * view model, and keeps the send button's enabled state in step with them. onCreate binds the
 * layout, injects the view model, then observes it: name changes, the date picker's validity and
 * errors each rerun updateSend, while the photo, sending and requested streams drive the preview,
 * the button's spinner and closing the screen. The card photo arrives through onActivityResult
 * from the album picker and is stored back into the view model.
 */
package dk.privifen.mobile.feature.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.vaimoo.barisharing.R;

import java.util.Date;

import app.cyvavo.CyvaVoViewModel;
import app.ui.binding.ResidenceAddressBindingBase;
import dk.privifen.mobile.ui.BaseActivity;
import dk.privifen.mobile.ui.ImageKeyboardHelper;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * The student membership request, opened from the side menu for a result: the student's and the
 * university's names, the card's valid-until date and a photo of the card picked from the album.
 * Send is enabled once the names and the date are given; a request the back end accepts closes
 * the screen with RESULT_OK.
 */
public final class RequestStudentMembershipActivity extends BaseActivity {
    /**
     * Request code that ties the album pick started from takePhoto to its handling in
     * onActivityResult.
     */
    private static final int PICK_CARD_PHOTO = 1;
    /**
     * Filled by getActivitySubcomponent().inject(this) in onCreate and read only through
     * getViewModel.
     */
    public CyvaVoViewModel viewModel;
    private ResidenceAddressBindingBase binding;

    /**
     * Throws the uninitialized-property exception when read before injection, so the return null
     * after it is not reached.
     */
    public final CyvaVoViewModel getViewModel() {
        CyvaVoViewModel cyvaVoViewModel = this.viewModel;
        if (cyvaVoViewModel != null) {
            return cyvaVoViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        return null;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.binding = (ResidenceAddressBindingBase) DataBindingUtil.setContentView(this, R.layout.activity_request_student_membership);
        // Injection must come before setViewModel below, because getViewModel throws until
        // viewModel is set.
        getActivitySubcomponent().inject(this);
        this.binding.setLifecycleOwner(this);
        this.binding.setViewModel(getViewModel());
        this.binding.vaimooToolbar.setCallback(this);
        this.binding.vaimooToolbar.setTitle(getString(R.string.view_request_student_membership_view_title));
        // Sets the earliest selectable valid-until date to the moment the screen is created.
        this.binding.studentMembershipValidUntil.setMinDate(new Date());
        this.binding.takePhoto.setOnClickListener(view -> startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), PICK_CARD_PHOTO));
        this.binding.trash.setOnClickListener(view -> getViewModel().getCardPhoto().setValue(null));
        // The date is taken from the picker at the moment of sending; it is not kept in the view
        // model.
        this.binding.send.setOnClickListener(view -> getViewModel().sendRequest(this.binding.studentMembershipValidUntil.getSelectedDate()));

        // These three sources each rerun updateSend, so the button follows whichever of them
        // changed last.
        getViewModel().getStudentName().observe(this, text -> updateSend());
        getViewModel().getUniversityName().observe(this, text -> updateSend());
        this.binding.studentMembershipValidUntil.getUserInputIsValid().observe(this, valid -> updateSend());
        // A photo shows the preview and trash button and hides takePhoto; null, as trash sets it,
        // reverses all three.
        getViewModel().getCardPhoto().observe(this, photo -> {
            this.binding.photoReview.setImageBitmap(photo);
            this.binding.photoReview.setVisibility(photo != null ? View.VISIBLE : View.GONE);
            this.binding.trash.setVisibility(photo != null ? View.VISIBLE : View.GONE);
            this.binding.takePhoto.setVisibility(photo != null ? View.GONE : View.VISIBLE);
        });
        getViewModel().getSending().observe(this, sending -> this.binding.send.setLoading(sending));
        // Any emitted value closes the screen; the membership object itself is not read.
        getViewModel().getRequested().observe(this, membership -> {
            setResult(Activity.RESULT_OK);
            finish();
        });
        // Recomputes the button's state after a failed request; the callback given to
        // handleApiError does nothing with the error.
        getViewModel().getError().observe(this, error -> {
            updateSend();
            handleApiError(error, true, apiError -> Unit.INSTANCE);
        });
    }

    private void updateSend() {
        // isComplete receives the picker's date; the other checks it makes are in the view model.
        this.binding.send.setEnabled(getViewModel().isComplete(this.binding.studentMembershipValidUntil.getSelectedDate()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result without a URI, leaves the current photo unchanged.
        if (requestCode == PICK_CARD_PHOTO && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            getViewModel().getCardPhoto().setValue(ImageKeyboardHelper.INSTANCE.loadBitmap(this, data.getData()));
        }
    }
}
