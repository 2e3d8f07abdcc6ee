/*
 * Collects a photo before a ride ends and, depending on an intent flag, either only uploads it or
 * also submits a report with a note. onCreate sets up the layout and the injected
 * ZalreToViewModel, reads the ride action and the report_request flag, subscribes to the view
 * model's state, and sets up the note view and submit button. Tapping the content area opens
 * VaimooCameraActivity; the URI it returns is kept in photoUri, previewed, and enables submit.
 * refresh passes that URI to the view model, and the state observer turns the Uploaded, Submitted
 * and Failed states into navigation to the vehicle tutorial or into an error message.
 */
package dk.privifen.mobile.feature.end_trip_photo;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.FormScreenBinding;

import app.booking.Refreshable;

import com.vaimoo.barisharing.R;

import dk.privifen.mobile.feature.camera.VaimooCameraActivity;
import dk.privifen.mobile.model.RideAction;
import dk.privifen.mobile.ui.BaseActivity;
import dk.privifen.mobile.ui.IntentNavigator;
import dk.privifen.mobile.ui.ViewSpanUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Activity flow for taking a photo before ending ride.
 */
public final class ZalreToActivity extends BaseActivity implements Refreshable {

    private String screenName;
    private FormScreenBinding binding;

    /**
     * Injected in initBinding; null until then.
     */
    public ZalreToViewModel viewModel;

    /**
     * Set only in onCameraResult; refresh sends it to the view model when it is non-null.
     */
    private Uri photoUri;

    private ActivityResultLauncher<Intent> cameraLauncher;

    /**
     * Registered during construction, as AndroidX requires before the activity is started; results
     * go to onCameraResult.
     */
    public ZalreToActivity() {
        cameraLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                (ActivityResult result) -> onCameraResult(this, result)
        );
    }

    @Override
    public String getAnalyticsScreenName() {
        return screenName;
    }

    public final ZalreToViewModel getViewModel() {
        return this.viewModel;
    }

    /**
     * On API 33 and above only the camera permission is checked.
     */
    private boolean hasCameraPermission() {
        return android.os.Build.VERSION.SDK_INT >= 33
                ? hasPermission(Manifest.permission.CAMERA)
                : hasPermission(Manifest.permission.CAMERA) &&
                        hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Without the permissions it only asks for them, so the camera is not opened on that tap.
     */
    private void launchCameraIfPermitted() {
        if (hasCameraPermission()) {
            launchCamera();
        } else {
            requestMediaPermissions();
        }
    }

    /**
     * Must run before setupNoteView, which reads the isUploading value set here.
     */
    private void applyIntentExtras() {
        Intent intentExtra = getIntent();
        if (intentExtra == null) return;


        RideAction rideAction;
        // The ride action is set only when the extra exists, and the observer later passes the
        // view model's ride action to openVehicleTutorial in every navigating branch.
        if ((rideAction = intentExtra.getParcelableExtra("asset_ride_action")) != null) {
            getViewModel().setRideAction(rideAction);
        }

        // The report_request extra decides the flow: when true, an Uploaded state continues into
        // submitReport; when false or absent, the flow stops after the upload and navigates.
        getViewModel().setUploading(
                intentExtra.getBooleanExtra("report_request", false)
        );
    }

    private void observeViewModel() {
        // A local Function1 lets the state handler be wrapped in FunctionObserver; invoke casts
        // each emitted value to ZalreToState, so the state LiveData must emit only that type.
        final class StateHandler extends Lambda implements Function1 {
            StateHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                handleState((ZalreToState) o);
                return Unit.INSTANCE;
            }

            private void handleState(ZalreToState zalreToState) {
                FormScreenBinding currentBinding;
                // Failed shows an error, Uploaded either submits or navigates depending on
                // isUploading, and Submitted navigates with the report id; any other state is
                // ignored.
                if (!Intrinsics.areEqual(zalreToState, ZalreToState.Failed.INSTANCE)) {
                    if (!(zalreToState instanceof ZalreToState.Uploaded)) {
                        if (zalreToState instanceof ZalreToState.Submitted) {
                            currentBinding = binding;
                            if (currentBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                currentBinding = null;
                            }

                            currentBinding.submitButton.setLoading(false);
                            getNavigator()
                                    .openVehicleTutorial(
                                            ZalreToActivity.this,
                                            getViewModel().getRideAction(),
                                            ((ZalreToState.Submitted)zalreToState).getUriBlob(),
                                            ((ZalreToState.Submitted)zalreToState).getReportId()

                                    );
                        }
                    } else if (getViewModel().isUploading()) {
                        currentBinding = binding;
                        if (currentBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            currentBinding = null;
                        }

                        // Sends the note typed in inputField together with the uploaded blob.
                        // Loading is not stopped here, so the button stops only on a later
                        // Submitted or Failed state.
                        getViewModel()
                                .submitReport(String.valueOf(
                                        currentBinding.inputField.getText()),
                                        ((ZalreToState.Uploaded)zalreToState).getUriBlob()
                                );
                    } else {
                        currentBinding = binding;
                        if (currentBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            currentBinding = null;
                        }

                        currentBinding.submitButton.setLoading(false);
                        // Upload-only path: opens the tutorial with the ride action and the
                        // uploaded blob but without a report id, which only the Submitted branch
                        // supplies.
                        IntentNavigator.openVehicleTutorial$default(
                                getNavigator(),
                                ZalreToActivity.this,
                                getViewModel().getRideAction(),
                                ((ZalreToState.Uploaded)zalreToState).getUriBlob(),
                                null,
                                8,
                                null
                        );
                    }
                } else {
                    currentBinding = binding;
                    if (currentBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        currentBinding = null;
                    }

                    currentBinding.submitButton.setLoading(false);
                    String message = getString(R.string.generic_error);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                    // Shows the generic error text, leaving showMessage's other arguments at their
                    // defaults.
                    showMessage$default(ZalreToActivity.this, message, 0, 0, 6, null);
                }

            }
        }
        // Observed with this activity as lifecycle owner, so states are delivered only while it is
        // at least started, and the observer is removed when it is destroyed.
        getViewModel().getState().observe(
                this,
                new FunctionObserver(new StateHandler()));
    }

    /**
     * contentLayout opens the camera and footerLayout removes the photo; onCameraResult disables
     * contentLayout and shows footerLayout, and resetPhotoState reverses both.
     */
    private void setupClickListeners() {
        ZalreToActivity this_ = this;
        FormScreenBinding binding = this.binding;
        FormScreenBinding currentBinding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
        } else {
            currentBinding = binding;
        }

        currentBinding.contentLayout
                .setOnClickListener(view -> onPhotoClick(this_, view)
                );

        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
        } else {
            currentBinding = binding;
        }

        currentBinding.footerLayout
                .setOnClickListener(view -> onRemovePhotoClick(this_, view)
                );

    }

    private void setupNoteView() {
        FormScreenBinding binding = this.binding;
        FormScreenBinding currentBinding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
        } else {
            currentBinding = binding;
        }

        // addNote's visibility depends on isUploading, which is why applyIntentExtras has to run
        // first.
        ViewSpanUtils.setViewVisibilityDefaults(currentBinding.addNote, this.getViewModel().isUploading(), 0, 2, (Object)null);
        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
        } else {
            currentBinding = binding;
        }

        // Submit stays disabled until onCameraResult receives a photo.
        currentBinding.submitButton.setEnabled(false);
    }

    /**
     * The layout is set first, then inject fills viewModel; the toolbar and submitButton both get
     * this activity as their callback.
     */
    private void initBinding() {
        ViewDataBinding contentBinding = DataBindingUtil.setContentView(
                this,
                R.layout.activity_end_trip_photo
        );
        Intrinsics.checkNotNullExpressionValue(contentBinding, "setContentView(...)");
        this.binding = (FormScreenBinding)contentBinding;
        this.getActivitySubcomponent().inject(this);
        FormScreenBinding currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
        }

        currentBinding.setLifecycleOwner(this);
        currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
        }

        currentBinding.toolbar.setCallback(this);
        currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
        }

        currentBinding.submitButton.setCallbackProgress(this);
    }

    private void launchCamera() {
        // onCameraResult reads the image location from a uri string extra in this activity's
        // result.
        Intent intent = new Intent(this, VaimooCameraActivity.class);
        intent.resolveActivity(getPackageManager());
        this.cameraLauncher.launch(intent);
    }

    /**
     * Clears the preview, re-enables the camera tap area, hides footerLayout (8 is View.GONE) and
     * disables submit again.
     */
    private void resetPhotoState() {
        FormScreenBinding binding = this.binding;
        FormScreenBinding currentBinding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
        } else {
            currentBinding = binding;
        }

        currentBinding.closeIcon.setImageURI((Uri) null);
        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
        } else {
            currentBinding = binding;
        }

        currentBinding.contentLayout.setEnabled(true);
        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
        } else {
            currentBinding = binding;
        }

        currentBinding.footerLayout.setVisibility(8);
        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
        } else {
            currentBinding = binding;
        }

        currentBinding.submitButton.setEnabled(false);
    }

    private static void onCameraResult(ZalreToActivity this_, ActivityResult result) {
        // Anything other than RESULT_OK, or a result without a uri extra, leaves the screen
        // unchanged.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent intent = result.getData();
            String imageUri = intent != null ? intent.getStringExtra("uri") : null;
            if (imageUri != null) {
                // Stored so that refresh can later pass it to the view model. The preview,
                // disabled tap area, visible footer (0 is View.VISIBLE) and enabled submit are the
                // reverse of resetPhotoState.
                this_.photoUri = Uri.parse(imageUri);
                FormScreenBinding binding = this_.binding;
                FormScreenBinding currentBinding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    currentBinding = null;
                } else {
                    currentBinding = binding;
                }

                currentBinding.closeIcon.setImageURI(this_.photoUri);
                binding = this_.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    currentBinding = null;
                } else {
                    currentBinding = binding;
                }

                currentBinding.contentLayout.setEnabled(false);
                binding = this_.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    currentBinding = null;
                } else {
                    currentBinding = binding;
                }

                currentBinding.footerLayout.setVisibility(0);
                binding = this_.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    currentBinding = null;
                } else {
                    currentBinding = binding;
                }

                currentBinding.submitButton.setEnabled(true);
            }
        }

    }

    private static void onPhotoClick(ZalreToActivity this_, View it) {
        this_.launchCameraIfPermitted();
    }

    private static void onRemovePhotoClick(ZalreToActivity this_, View it) {
        this_.resetPhotoState();
    }


    /**
     * Runs the base class's reset, then immediately its onNext.
     */
    @Override
    public void onReset() {
        super.onReset();

        onNext();
    }

    /**
     * Does nothing until a photo has been taken; otherwise it hands the URI to onPhotoPicked, and
     * the outcome returns through the state observed in observeViewModel.
     */
    @Override
    public void refresh() {
        if (photoUri != null) {
            getViewModel().onPhotoPicked(
                    this,
                    photoUri
            );
        }
    }

    /**
     * Order matters: binding and injection come first, the extras are read before setupNoteView
     * reads isUploading, and the observer is attached only after the view model is injected.
     */
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBinding();
        setupClickListeners();
        applyIntentExtras();
        observeViewModel();
        setupNoteView();
    }

    /**
     * Static accessor for the private binding; it returns null if called before initBinding.
     */
    public static final FormScreenBinding getBinding(ZalreToActivity activity) {
        return activity.binding;
    }

}
