/*
 * Shows the account-deletion confirmation screen and hands the delete action to an injected
 * presenter. onCreateView inflates the layout and stores the binding, then onViewCreated injects
 * the presenter, sets the texts and wires the button to presenter.deleteAccount(). The presenter
 * reports back through the view methods: setLoading toggles the progress bar, setNavigationEnabled
 * toggles back handling in the host activity, and showSuccessMessage or showError open info
 * dialogs. The fragment listens to the success dialog, and when its result code 102 arrives in
 * onStop2 it opens the main screen.
 */
package dk.privifen.mobile.feature.profile.delete;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import app.ui.binding.ProgressButtonContentBinding;

import com.vaimoo.barisharing.R;

import dk.privifen.mobile.ui.InfoDialogFragment;
import dk.privifen.mobile.ui.IntentNavigator;
import dk.privifen.mobile.ui.ScreenFragment;
import dk.privifen.mobile.ui.TripStateListener;

public final class DeleteAccountFragment extends ScreenFragment implements deleteaccount.DeleteAccountView, TripStateListener {
    public static final Companion Companion = new Companion();
    /**
     * Fixed in the constructor and returned by getLayoutId, which onCreateView passes to the
     * inflater.
     */
    private final int layoutId;
    /**
     * Injected in onViewCreated, so it is null until then and must not be used earlier.
     */
    public deleteaccount.DeleteAccountPresenter presenter;
    /**
     * Assigned in onCreateView; every later method reads it without a null check, so they rely on
     * the view having been created first.
     */
    private ProgressButtonContentBinding binding;

    public DeleteAccountFragment() {
        this.layoutId = R.layout.fragment_delete_account;
    }

    @Override
    public int getLayoutId() {
        return this.layoutId;
    }

    public final deleteaccount.DeleteAccountPresenter getPresenter() {
        return this.presenter;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection must happen before the click listener is set, because the listener reads the
        // presenter.
        getFragmentSubcomponent().inject(this);
        String string_title = getString(R.string.component_button_delete_account_label);
        setActivityTitle(string_title);
        setupTexts();
        // The binding is already set here because onCreateView runs before onViewCreated.
        ProgressButtonContentBinding progressButtonContentBinding = this.binding;
        progressButtonContentBinding.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                DeleteAccountFragment.handleDeleteClick(DeleteAccountFragment.this, view2);
            }
        });
    }

    private final void setupTexts() {
        ProgressButtonContentBinding progressButtonContentBinding = this.binding;
        progressButtonContentBinding.titleText.setText(getString(R.string.view_delete_account_label_are_you_sure));
        // The subtitle joins two strings with a blank line between them, for example "A" and "B"
        // become "A\n\nB".
        String new_account = getString(R.string.view_delete_account_label_deleting_account);
        new_account = new_account + "\n\n" + getString(R.string.view_delete_account_label_new_account);
        ProgressButtonContentBinding progressButtonContentBinding3 = this.binding;
        progressButtonContentBinding3.subtitleText.setText(new_account);
        ProgressButtonContentBinding progressButtonContentBinding4 = this.binding;
        progressButtonContentBinding4.button.setText(getString(R.string.component_button_delete_account_label));
    }

    public static final class Companion {
        private Companion() {
        }

        public final DeleteAccountFragment newInstance() {
            return new DeleteAccountFragment();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment framework adds the returned root view to
        // the container itself.
        ViewDataBinding dataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        ProgressButtonContentBinding progressButtonContentBinding = (ProgressButtonContentBinding) dataBinding;
        this.binding = progressButtonContentBinding;
        // Lets the binding observe data for as long as this fragment's lifecycle runs.
        progressButtonContentBinding.setLifecycleOwner(this);
        ProgressButtonContentBinding progressButtonContentBinding3 = this.binding;
        View root = progressButtonContentBinding3.getRoot();
        return root;
    }

    public static final void handleDeleteClick(DeleteAccountFragment this$0, View it) {
        this$0.getPresenter().deleteAccount();
    }

    @Override
    public void setLoading(boolean isLoading) {
        ProgressButtonContentBinding progressButtonContentBinding = this.binding;
        // GONE rather than INVISIBLE, so the hidden progress bar takes no space in the layout.
        progressButtonContentBinding.progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setNavigationEnabled(boolean enabled) {
        FragmentActivity app = getActivity();
        // Only has an effect when the host is DeleteProfileActivity; in any other activity, or
        // after detaching, the call does nothing.
        if (app != null && (app instanceof DeleteProfileActivity)) {
            ((DeleteProfileActivity) app).setBackEnabled(enabled);
        }
    }

    @Override
    public void showSuccessMessage() {
        // Not cancelable, so the user has to press the button; that sends result code 102 back to
        // this fragment through the listener set on the next line.
        InfoDialogFragment infoDialog = new InfoDialogFragment.Builder().setTitleId(R.string.component_popup_deleting_user_title).setMessageId(R.string.component_popup_deleting_user_message).setIconId(R.drawable.ic_clock).setResultCode(102).setRecommendedBtnTitle(R.string.generic_dismiss).setCancelable(false).build();
        infoDialog.setListener(this);
        infoDialog.show(getParentFragmentManager(), "dialog");
    }

    @Override
    public void showError(int messageId) {
        // No listener is attached and the dialog stays cancelable, so dismissing an error only
        // closes it and leaves the user on this screen.
        new InfoDialogFragment.Builder().setTitleId(R.string.component_popup_cant_procede_title).setMessageId(messageId).setIconId(R.drawable.ic_warning).setResultCode(103).setRecommendedBtnTitle(R.string.generic_dismiss).build().show(getParentFragmentManager(), "dialog");
    }

    private final void navigateAfterDeletion() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Runs only while the fragment is attached, since it needs the activity as the
            // context.
            IntentNavigator.openMainScreen(getNavigator(), activity, true, null, null, 12, null);
        }
    }

    @Override
    public void onStatusChanged(int value) {
        TripStateListener.TripStateListenerDefaults.dispatchStart(this, value);
    }

    @Override
    public void onErrorChanged(int value) {
        TripStateListener.TripStateListenerDefaults.dispatchProgress(this, value);
    }

    @Override
    public void onSelect(int value) {
        TripStateListener.TripStateListenerDefaults.dispatchStatus(this, value);
    }

    @Override
    public void onProgressChanged(int value) {
        TripStateListener.TripStateListenerDefaults.dispatchError(this, value);
    }

    @Override
    public void onStop2(int value) {
        // 102 is the result code of the "deleting user" dialog
        if (value == 102) {
            // Only the success dialog's code leads away; code 103 from the error dialog is ignored
            // here.
            navigateAfterDeletion();
        }
    }
}
