/*
 * Runs the screen where a user files an issue report. It reads the issue type, category and bike
 * id from the launching intent, then lets the user type a bike id and a description, pick an area,
 * toggle location and attach photos, and submits through the injected view model. The view model
 * holds the form state: listeners copy input into it, and its LiveData and callbacks are reflected
 * back into the views. Photos come from camera or gallery launchers registered at construction and
 * go through attachImage into both the view model and the adapter, whose positions must stay
 * aligned. Submitting switches on a sending state, and the view model calls back either with
 * success, which navigates on, or with an ErrorInfo, which highlights the failing field.
 */
package dk.privifen.mobile.feature.reportIssue;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.vaimoo.barisharing.R;

import app.booking.EditTextExtensionsKt;
import app.booking.GeofenceChooserSheet;
import app.booking.ItemActionListener;
import app.booking.PopupWithIconDialog;

import app.ui.binding.FormBinding2;

import dk.privifen.mobile.feature.camera.VaimooCameraActivity;
import dk.privifen.mobile.model.IssueCategory;
import dk.privifen.mobile.model.geofence.data.Geofence;
import dk.privifen.mobile.ui.IntentNavigator;
import dk.privifen.mobile.ui.BaseGobikeActivity;
import dk.privifen.mobile.ui.widget.UiKitTopBar;

import report.ErrorInfo;
import report.IssueType;
import report.ReportIssueViewModel;

import app.photos.PhotoAdapter;
import app.photos.PhotoListener;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class SendReportActivity extends BaseGobikeActivity implements PhotoListener {
    public static final Companion companion12 = new Companion(null);
    private String screenName;
    public ReportIssueViewModel viewModel;
    
    private FormBinding2 binding;
    private final PhotoAdapter adapter = new PhotoAdapter(this);
    /**
     * Read from the "first_class" extra; it chooses which post-report navigation showSendSuccess
     * uses.
     */
    private Boolean firstClass = false;
    // Dialog codes: 2 = discard dialog, 105 = photo dialog
    private final ItemActionListener photoDialogListener = new ItemActionListener() {
        // Both dialogs share this listener, so each callback dispatches on the dialog code it
        // receives; here the photo dialog's close goes straight to closeScreen.
        @Override
        public void onSelect(int index) {
            if (index == 105) {
                closeScreen();
            }
        }

        @Override
        public void onEdit(int index) {
            // closeScreen skips this class's onBackPressed, which would otherwise show the discard
            // dialog again while uploads are pending.
            if(index == 2){
                closeScreen();
            }else{
                if (index == 105) {
                    openCamera();
                }
            }
        }

        @Override
        public void onDelete(int index) {
            // Neither code is handled here; the call goes to the interface's default edit handler.
            ItemActionListener.ItemActionDefaults.defaultEdit(this, index);
        }

        @Override
        public void onRemove(int index) {
            if (index == 105) {
                openGallery();
            }
        }
    };

    private ActivityResultLauncher<Intent> cameraLauncher;
    private ActivityResultLauncher<Intent> pickImageLauncher;

    public SendReportActivity() {
        // Launchers are registered in the constructor because the AndroidX result API requires
        // registration before the activity is started. The camera screen returns the photo as a
        // "uri" string extra; any other result code, or a missing extra, is ignored.
        cameraLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == RESULT_OK) {
                Intent data = result.getData();
                String uriString = data != null ? data.getStringExtra("uri") : null;
                if (uriString != null) {
                    attachImage(Uri.parse(uriString));
                }
            }
        });
        // The gallery returns the picked image as the intent's data URI; a cancelled pick or a
        // null URI attaches nothing.
        pickImageLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == RESULT_OK) {
                Intent data = result.getData();
                if (data != null) {
                    Uri imageUri = data.getData();
                    if (imageUri != null) {
                        attachImage(imageUri);
                    }
                }
            }
        });
    }

    private final void hideProgress() {
        binding.progressBar.setVisibility(View.GONE);
    }

    private final void setupRecyclerView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        binding.recyclerView.setAdapter(adapter);
    }

    private final void setupTopBar() {
        binding.topBar.setCallback(this);

        UiKitTopBar bar = binding.topBar;
        IssueCategory category = getViewModel().getCategory();
        String title = category != null ? category.getName() : null;
        // Falls back to the generic selection title when there is no category or the category has
        // no name.
        if (title == null) {
            title = getString(R.string.view_report_issue_selection_view_title);
        }
        bar.setTitle(title);
    }

    private final void showPhotoDialog() {
        PopupWithIconDialog.Builder modalBuilder = new PopupWithIconDialog.Builder();
        PopupWithIconDialog.Builder builder = modalBuilder
                .setTitle(getString(R.string.view_report_issue_popup_take_picture_title));
        PopupWithIconDialog.Builder builder1 = builder
                .setMessage(getString(R.string.view_report_issue_popup_take_picture));
        PopupWithIconDialog.Builder builder2 = builder1
                .setSecondaryCtaTitleId(R.string.generic_choose_album);
        PopupWithIconDialog.Builder builder3 = builder2
                .setPrimaryCtaTitleId(R.string.generic_take_picture);
        PopupWithIconDialog.Builder builder4 = builder3
                .setIcon(R.drawable.shot_photo_icon_primary);
        PopupWithIconDialog.Builder builder5 = builder4
                .setCloseIconShown(true);

        // Code 105 makes photoDialogListener route this dialog's callbacks to the camera, the
        // gallery or closing the screen.
        PopupWithIconDialog.Builder builder6 = builder5.setCode(105);


        PopupWithIconDialog modal = builder6.build();
        modal.setListener(photoDialogListener);
        modal.show(getSupportFragmentManager(), "dialog");
    }

    private final void showDiscardDialog() {
        PopupWithIconDialog.Builder modalBuilder = new PopupWithIconDialog.Builder();
        PopupWithIconDialog.Builder builder = modalBuilder
                .setTitle(getString(R.string.view_report_issue_details_popup_upload_title));
        PopupWithIconDialog.Builder builder1 = builder
                .setMessage(getString(R.string.view_report_issue_details_popup_upload_message));
        PopupWithIconDialog.Builder builder2 = builder1
                .setPrimaryCtaTitleId(R.string.generic_continue);
                builder1 = builder2
                .setSecondaryCtaTitleId(R.string.view_report_issue_details_popup_upload_abort);
                builder2 = builder1
                .setIcon(R.drawable.ic_warning);
                // Code 2 tells photoDialogListener that an edit callback from this dialog should
                // close the screen.
                builder1 = builder2.setCode(2);

        PopupWithIconDialog modal = builder1.build();
        modal.show(getSupportFragmentManager(), "dialog");
        modal.setListener(photoDialogListener);
    }

    private final void showBikeIdError() {
        binding.caption.setVisibility(View.VISIBLE);
        // Shows the error caption and the error background; clearBikeIdError undoes both, and
        // typing in the field calls it.
        binding.issueBikeId.setBackground(AppCompatResources.getDrawable(this, R.drawable.generic_error_edit_text_background));
    }

    private final void showGeofenceError() {
        binding.subtitle.setVisibility(View.VISIBLE);
        // showSelectedGeofence clears this highlight once an area is chosen.
        binding.actionBar.setBackground(AppCompatResources.getDrawable(this, R.drawable.generic_error_edit_text_background));
    }

    private final void showGenericSendError() {
        String title = getString(R.string.view_send_report_popup_ko_title);
        String subtitle = getString(R.string.view_send_report_popup_ko_subtitle);
        showIconToast(title, subtitle, R.drawable.ic_warning_uikit_red);
    }

    private final void showGeofencePicker() {
        var areas = getViewModel().getGeofenceRepository().getGeofences();
        var chooser = new GeofenceChooserSheet();

        // The sheet receives the current selection. Choosing an area stores it in the view model
        // and refreshes the footer, which also clears any area error.
        chooser.setItems(areas, getViewModel().getGeofence(), new Function1<Geofence, Unit>() {
            @Override
            public Unit invoke(Geofence geofence) {
                getViewModel().setGeofence(geofence);
                showSelectedGeofence();
                return Unit.INSTANCE;
            }
        });
        chooser.show(getSupportFragmentManager(), "dialog");
    }

    private final void observeSendEnabled() {
        getViewModel()
            .getCanSubmitLiveData()
            .observe(this, new FunctionObserver(new Function1<Boolean, Unit>(){
                @Override
                public Unit invoke(Boolean isEnabled) {
                    binding.submitButton.setEnabled(isEnabled);
                    return Unit.INSTANCE;
                }})
            );
    }

    private final void attachImage(Uri imageUri) {
        // resolveFile turns the URI into a file through the content resolver; a null result
        // returns early, leaving the images and the add tile unchanged.
        var file = getViewModel().resolveFile(imageUri, getContentResolver());
        if (file == null) return;
        // The file is added with its resolved media type and the adapter is handed over as well;
        // the callback reports a failed attach with a toast.
        getViewModel().addImage(file, getViewModel().resolveMediaType(file, getContentResolver()), adapter, new Function0<Unit>(){

            @Override
            public Unit invoke() {
                // Default-arguments bridge: mask 6 keeps the defaults of the last two parameters
                showToast(SendReportActivity.this, "Unable to Attached the image", 0, 0, 6, null);
                return Unit.INSTANCE;
            }

        });
        // Re-checks the image count after the attach call.
        updateAddPhotoVisibility();
    }

    private final boolean hasCameraPermission() {
        // From API 33 only the camera permission is checked; below it, READ_EXTERNAL_STORAGE must
        // also be granted.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            return hasPermission(Manifest.permission.CAMERA);
        }
        return hasPermission(Manifest.permission.CAMERA)
                && hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private final void setAddPhotoVisible(boolean isVisible) {
        binding.container.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    private final void restoreState() {
        CharSequence desc = getViewModel().getDescription();
        // Only a non-empty description is written into the bike-id field. Since setupListeners
        // runs later in onCreate, this setText does not yet fire that field's change listener.
        if (!(desc == null || desc.length() == 0)) {
            binding.issueBikeId.setText(getViewModel().getDescription());
        }
        // An area the repository reports as current is preselected and shown in the footer.
        Geofence geofence = getViewModel().getGeofenceRepository().getCurrentGeofence();
        if (geofence != null) {
            getViewModel().setGeofence(geofence);
            showSelectedGeofence();
        }
        // Marks the area as unknown when the repository holds no areas at all.
        getViewModel().setGeofenceUnknown(getViewModel().getGeofenceRepository().getGeofences().isEmpty());
    }

    private final void showSelectedGeofence() {
        clearGeofenceError();

        Geofence geofence = getViewModel().getGeofence();
        // With no selection, the footer keeps its layout text and colour.
        if (geofence != null) {

            binding.footer.setText(geofence.getName());
            binding.footer.setTextColor(getColor(R.color.primaryDark));
        }
    }

    private final void readIntentExtras() {
        final Intent args = getIntent();
        if (args == null) return;

        // The issue type read here decides at submit time whether the validating or the
        // non-validating send runs.
        getViewModel().setIssueType(getSerializableIntentExtra("type_issue", IssueType.class));
        Parcelable issueCategory = args.getParcelableExtra("category_issue");
        // Anything other than an IssueCategory, including a missing extra, leaves the category
        // null.
        getViewModel().setCategory(issueCategory instanceof IssueCategory ? (IssueCategory) issueCategory : null);
        // Seeds the view model's description, which restoreState later copies into the bike-id
        // field.
        getViewModel().setDescription(args.getStringExtra("EXTRA_BIKE_VISUAL_ID"));
        // Defaults to false when the extra is absent.
        firstClass = getIntent().getBooleanExtra("first_class",false);
        showCategory();
    }

    private final void closeScreen() {
        super.onBackPressed();
    }

    private final void showSendError(ErrorInfo type) {
        // Only two error kinds map to a field highlight; every other kind shows the generic
        // failure toast.
        switch (type) {
            case BIKE_NOT_FOUND:
                showBikeIdError();
                break;
            case GEOFENCE_NOT_FOUND:
                showGeofenceError();
                break;
            default:
                showGenericSendError();
                break;
        }
        // The button is restored after every branch, so the user can send again.
        setSendingState(false);
    }

    private final void showSendSuccess() {
        setSendingState(false);

        String title = getString(R.string.view_send_report_popup_ok_title);
        String subtitle = getString(R.string.view_send_report_popup_ok_subtitle);
        showIconToast(title, subtitle, R.drawable.ic_done);
        // Default-arguments bridge: mask 2 keeps the default of the last parameter
        if(Objects.equals(firstClass,true)){
            IntentNavigator.openAfterReportOnTop(getNavigator(),this,null,2,null);
        }else{
            IntentNavigator.openAfterReport(getNavigator(),this,null,2,null);
        }
    }

    private final void clearBikeIdError() {
        // INVISIBLE keeps the caption's space reserved, so the form does not shift when the error
        // toggles.
        binding.caption.setVisibility(View.INVISIBLE);
        binding.issueBikeId.setBackground(AppCompatResources.getDrawable(this, R.drawable.generic_edit_text_background));
    }

    private final void clearGeofenceError() {
        binding.subtitle.setVisibility(View.INVISIBLE);
        binding.actionBar.setBackground(AppCompatResources.getDrawable(this, R.drawable.generic_edit_text_background));
    }

    private final void updateAddPhotoVisibility() {
        // Example: with two images the add tile stays visible; at three it is hidden.
        setAddPhotoVisible(getViewModel().getImages().size() < 3);
    }

    private final void setupListeners() {
        binding.submitButton.setOnClickListener(view -> {
            // The sending state goes on first and disables the button, so a second tap cannot send
            // again before a callback arrives.
            setSendingState(true);

            // Bike reports use the validating send; every other issue type, including a null one,
            // uses submitReportNoValidate.
            if (getViewModel().getIssueType() == IssueType.BIKE) {
                submitBikeReport();
            } else {
                submitGeofenceReport();
            }
        });

        // Free text goes to setOtherText, while the bike-id field below writes the description.
        EditTextExtensionsKt.addAfterTextChangedListener(binding.issueDescription, new Function1<String, Unit>(){
            @Override
            public Unit invoke(String input) {
                getViewModel().setOtherText(input);
                return Unit.INSTANCE;
            }}
        );
        EditTextExtensionsKt.addAfterTextChangedListener(binding.issueBikeId, new Function1<String, Unit>(){
                @Override
                public Unit invoke(String bikeId) {
                    getViewModel().setDescription(bikeId);
                    // Typing clears any bike-not-found highlight left by an earlier failed send.
                    clearBikeIdError();
                    return Unit.INSTANCE;
                }}
        );

        binding.checkBox.setOnClickListener(view -> {
            binding.checkBox.isChecked();
            // The checkbox state after the click decides whether location is included.
            getViewModel().setIncludeLocation(binding.checkBox.isChecked());
        });

        binding.container.setOnClickListener(view -> {
            // Without the needed permissions, the tap requests them instead of opening the photo
            // dialog.
            if (hasCameraPermission()) {
                showPhotoDialog();
            } else {
                requestMediaPermissions();
            }
        });

        // Example: with one area the picker row is hidden and that area is selected automatically;
        // with none the row is hidden and nothing is selected; with two or more the row opens the
        // chooser.
        if (getViewModel().getGeofenceRepository().getGeofences().size() < 2) {
            binding.contentLayout.setVisibility(View.GONE);
            if (!getViewModel().getGeofenceRepository().getGeofences().isEmpty()) {
                getViewModel().setGeofence(CollectionsKt.first(getViewModel().getGeofenceRepository().getGeofences()));
            }
        } else {
            binding.contentLayout.setVisibility(View.VISIBLE);
            binding.actionBar.setOnClickListener(view -> {
                showGeofencePicker();
            });
        }
    }

    private final void initBinding() {
        var layoutId = R.layout.activity_send_report;
        ViewDataBinding bindingContext = DataBindingUtil.setContentView(this, layoutId);
        binding = (FormBinding2) bindingContext;
        // Injection assigns viewModel, so it must come before setViewModel and every later
        // getViewModel call, which would otherwise throw.
        getActivitySubcomponent().inject(this);
        binding.setViewModel(getViewModel());
        // A lifecycle owner lets LiveData bound in the layout update the views.
        binding.setLifecycleOwner(this);
    }

    private final void openCamera() {
        getViewModel().setPhotoFile(null);
        Intent intent = new Intent(this, VaimooCameraActivity.class);
        intent.resolveActivity(getPackageManager());
        cameraLauncher.launch(intent);
    }

    private final void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        // Limits the pick to image types; the result arrives in pickImageLauncher.
        intent.setType("image/*");
        pickImageLauncher.launch(intent);
    }

    @Override
    public String getAnalyticsScreenName() {
        return screenName;
    }

    @Override
    public void onAddClick(int position) {
        IntentNavigator intentNavigator = getNavigator();
        // position indexes the view model's image list, which must follow the same order as the
        // adapter.
        String absolutePath =  getViewModel().getImages().get(position).getFile().getAbsolutePath();
        intentNavigator.openGallery(this, absolutePath);
    }

    @Override
    public void onNext() {
        // Routed through onBackPressed, so pending uploads still bring up the discard dialog.
        onBackPressed();
    }

    @Override
    public void onDeleteClick(int position) {
        // Removes the same position from both the adapter and the view model so their indices keep
        // matching, then lets the add tile reappear below three images.
        adapter.removePhoto(position);
        getViewModel().removeImage(position);
        updateAddPhotoVisibility();
    }

    public final ReportIssueViewModel getViewModel() {
        ReportIssueViewModel reportIssueViewModel = this.viewModel;
        if (reportIssueViewModel != null) return reportIssueViewModel;
        // This call throws when injection has not run, so the null return is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        return null;
    }

    @Override
    public void onBackPressed() {
        // Leaving while uploads are pending asks for confirmation first; otherwise the screen
        // closes.
        var hasPendingImages = getViewModel().hasPendingUploads();
        if (hasPendingImages) {
            showDiscardDialog();
        } else {
            closeScreen();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: binding and injection come first because every later step uses them;
        // intent extras are read before restoreState, which copies the description from them;
        // listeners are attached last, after the fields are prefilled.
        this.initBinding();
        this.setupTopBar();
        this.hideProgress();
        this.readIntentExtras();
        this.restoreState();
        this.setupRecyclerView();
        this.observeSendEnabled();
        this.setupListeners();
    }

    private final void submitBikeReport() {
        // Success navigates on through showSendSuccess; failure passes the ErrorInfo to
        // showSendError.
        getViewModel().submitReport(new Function0<Unit>(){
            public Unit invoke() {
                showSendSuccess();
                return Unit.INSTANCE;
            }},  new Function1<ErrorInfo, Unit>() {
                @Override
                public Unit invoke(ErrorInfo errorInfo) {
                    showSendError(errorInfo);
                    return Unit.INSTANCE;
                }
            });

    }

    private final void submitGeofenceReport() {
        // Handles the outcome in the same way as submitBikeReport; only the view model method
        // differs.
        getViewModel().submitReportNoValidate(new Function0<Unit>(){
            public Unit invoke() {
                showSendSuccess();
                return Unit.INSTANCE;
            }},  new Function1<ErrorInfo, Unit>() {
            @Override
            public Unit invoke(ErrorInfo errorInfo) {
                showSendError(errorInfo);
                return Unit.INSTANCE;
            }
        });
    }

    private final void setSendingState(boolean isSending) {
        if (isSending) {
            // The label is blanked while the progress bar is visible.
            binding.submitButton.setText("");
            binding.progressBar.setVisibility(View.VISIBLE);
            binding.submitButton.setEnabled(false);
        } else {
            binding.submitButton.setEnabled(true);
            binding.progressBar.setVisibility(View.GONE);
            // Restores the send label after either outcome.
            binding.submitButton.setText(getString(R.string.generic_send));
        }
    }

    private final void showCategory() {
        var category = getViewModel().getCategory();
        // Without a category, the top-bar subtitle keeps its layout state.
        if (category == null) return;
        binding.topBar.getBinding().subtitle.setVisibility(View.VISIBLE);
        binding.topBar.getBinding().subtitle.setText(category.getName());
    }

    public static final class Companion {

        /**
         * The marker parameter only sets this constructor apart; it delegates to the private
         * constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

    }
}
