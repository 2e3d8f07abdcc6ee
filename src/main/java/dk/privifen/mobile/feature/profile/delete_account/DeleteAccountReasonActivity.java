/*
 * Lets the user pick a reason for deleting the account, held in the injected view model's
 * selected-reason LiveData. Choosing OTHER swaps the option list for a free-text comment field and
 * opens the keyboard. A back press in that mode swaps them back and clears the choice instead of
 * leaving. Submit forwards either the comment text or the chosen reason to the delete-account
 * screen and closes this one.
 */
package dk.privifen.mobile.feature.profile.delete_account;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.vaimoo.barisharing.R;

import app.ui.binding.RadioOptionsBinding2;

import dk.privifen.common.model.rest.data.enclosed.ReasonDelete;
import dk.privifen.mobile.ui.BaseActivity;
import dk.privifen.mobile.ui.ImageKeyboardHelper;
import dk.privifen.mobile.ui.ViewSpanUtils;

import app.deleteaccount.DeleteReasonViewModel;

public final class DeleteAccountReasonActivity extends BaseActivity {

    public DeleteReasonViewModel viewModel;
    private RadioOptionsBinding2 binding;
    private String title;

    private void initBinding() {
        binding = DataBindingUtil.setContentView(this,
                R.layout.activity_delete_account_reason);

        // Injection fills viewModel, so it has to run before the binding is handed the view model
        // on the next line, or the layout would bind to null.
        getActivitySubcomponent().inject(this);

        binding.setViewModel(getViewModel());
        binding.setLifecycleOwner(this);
        binding.topBar.setCallback(this);
    }

    private void observeReason() {
        // Every non-null emitted value enables submit, not just OTHER.
        getViewModel().getSelectedReason().observe(this, reasonDelete -> {
            // Only OTHER changes the layout; any other reason leaves the option list showing.
            if (reasonDelete == ReasonDelete.OTHER) {
                binding.topBar.setBackVisibility(true);
                ViewSpanUtils.setViewVisibilityDefaults(binding.contentScroll, false, 0, 2, null);
                ViewSpanUtils.setViewVisibilityDefaults(binding.commentInput, true, 0, 2, null);
                binding.commentInput.requestFocus();

                ImageKeyboardHelper.INSTANCE.showKeyboardDelayed(binding.commentInput);
            }

            binding.submitButton.setEnabled(reasonDelete != null);
        });
    }

    private void disableSubmitButton() {
        binding.submitButton.setEnabled(false);
    }

    private void setupSubmitButton() {
        binding.submitButton.setOnClickListener(view -> {
            String reason;
            // With OTHER the comment text is sent as typed, which may be empty; any other reason
            // is sent through String.valueOf.
            if (getViewModel().getSelectedReason().getValue() == ReasonDelete.OTHER)
                reason = binding.commentInput.getText().toString();
            else
                reason = String.valueOf(getViewModel().getSelectedReason().getValue());
            getNavigator().openDeleteAccount(this, reason, false);
            // Finishing removes this screen from the back stack, so leaving the delete-account
            // screen does not return here.
            finish();
        });
    }

    @Override
    public void onBackPressed() {
        // While the comment field is shown, back undoes that mode instead of closing. Clearing the
        // value makes the observer disable submit, and the keyboard is hidden and the option list
        // restored; only with another reason or none does the activity close.
        if (getViewModel().getSelectedReason().getValue() == ReasonDelete.OTHER) {
            getViewModel().getSelectedReason().setValue(null);

            ImageKeyboardHelper.INSTANCE.hideKeyboard(binding.commentInput);

            binding.topBar.setBackVisibility(false);
            ViewSpanUtils.setViewVisibilityDefaults(binding.contentScroll, true, 0, 2, null);
            ViewSpanUtils.setViewVisibilityDefaults(binding.commentInput, false, 0, 2, null);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onReset() {
        super.onReset();

        // After the base reset work, sends a back press through the activity's back dispatcher.
        getOnBackPressedDispatcher().onBackPressed();
    }

    public DeleteReasonViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public void onNext() {
        // Calls the overridden onBackPressed directly, so in OTHER mode this returns to the option
        // list rather than closing.
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initBinding();

        observeReason();

        // Submit starts disabled; the reason observer enables it once a non-null reason is
        // emitted.
        disableSubmitButton();

        setupSubmitButton();
    }

    @Override
    public String getAnalyticsScreenName() {
        return title;
    }
}
