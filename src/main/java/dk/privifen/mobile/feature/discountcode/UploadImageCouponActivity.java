/*
 * Lets the user pick a coupon image, either by taking a photo or from the gallery, and hands its
 * URI to the discount-code screen. onCreate sets the layout and injects the IssuePhotoPicker view
 * model, then wires the two buttons. It then reads the step, issuer and selectedData extras into
 * the progress bar, the titles and the view model. Each button checks permissions and starts one
 * of two launchers registered at construction. Their results come back to static handlers, which
 * need the issuer stored in the view model and forward the URI together with step and the view
 * model's listener value.
 */
package dk.privifen.mobile.feature.discountcode;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.ProgressStepBinding;

import com.vaimoo.barisharing.R;

import app.coupon.IssuePhotoPicker;
import app.coupon.PrefixCodePairList;

import dk.privifen.mobile.model.IssuerResponse;
import dk.privifen.mobile.ui.BaseActivity;
import dk.privifen.mobile.ui.IntentNavigator;
import dk.privifen.mobile.ui.widget.SegmentedProgressBar;

import kotlin.jvm.internal.Intrinsics;

public final class UploadImageCouponActivity extends BaseActivity {

    private final String screenName = "";

    /**
     * Filled by the inject call in initBinding; anything that reads it before that call sees null.
     */
    public IssuePhotoPicker viewModel;
    private ProgressStepBinding binding;
    /**
     * Sets the number of progress segments and is forwarded to the next screen; it stays 2 unless
     * the intent carries a step extra.
     */
    private int step = 2;

    private ActivityResultLauncher<Intent> cameraLauncher;
    private ActivityResultLauncher<Intent> galleryLauncher;

    /**
     * Both launchers are registered while the activity is being constructed, because AndroidX
     * accepts registerForActivityResult only before the lifecycle reaches STARTED.
     */
    public UploadImageCouponActivity() {
        cameraLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                (ActivityResult result) -> onCameraResult$lambda$3(this, result)
        );

        galleryLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                (ActivityResult result) -> onGalleryResult$lambda$4(this, result)
        );
    }

    @Override
    public String getAnalyticsScreenName() {
        return screenName;
    }

    public final IssuePhotoPicker getViewModel() {
        return (IssuePhotoPicker)this.viewModel;
    }

    private final boolean hasCameraPermission() {
        // On API 33 and above only CAMERA is required; on older versions READ_EXTERNAL_STORAGE
        // must also be granted, so both checks have to pass. Both buttons are gated by this same
        // check.
        return Build.VERSION.SDK_INT >= 33 ? this.hasPermission("android.permission.CAMERA") : this.hasPermission("android.permission.CAMERA") && this.hasPermission("android.permission.READ_EXTERNAL_STORAGE");
    }

    /**
     * Must run after initBinding, since every branch writes through binding.
     */
    private final void applyIntentExtras() {
        if (this.getIntent().hasExtra("step")) {
            this.step = this.getIntent().getIntExtra("step", 2);
        }

        ProgressStepBinding progressStepBinding = this.binding;
        if (progressStepBinding == null) {
            // throwUninitializedPropertyAccessException always throws, so the null assignment
            // after it never executes; the same guard repeats before each binding access in this
            // class.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            progressStepBinding = null;
        }

        // One segment per step of the flow.
        progressStepBinding.progressBar.addSegments(this.step, true);
        IssuerResponse it;

        // If the issuer is missing or cannot be read, the view model's issuer stays unset, and
        // both result handlers then drop the picked image.
        if (this.getIntent().hasExtra("issuer")) {
            it = (IssuerResponse)this.getSerializableIntentExtra("issuer", IssuerResponse.class);
            if (it != null) {
                this.getViewModel().setIssuer(it);
                progressStepBinding = this.binding;
                if (progressStepBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    progressStepBinding = null;
                }

                progressStepBinding.subtitleText.setText(it.getName());
                progressStepBinding = this.binding;
                if (progressStepBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    progressStepBinding = null;
                }

                progressStepBinding.titleText.setText(this.getString(R.string.view_reedem_code_description_upload, new Object[]{it.getName()}));
                progressStepBinding = this.binding;
                if (progressStepBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    progressStepBinding = null;
                }

                // Marks progress relative to a base of 2. With step 3 the bar gets three segments
                // and updateSegments receives 1; with the default step 2 it receives 0. This runs
                // only when an issuer was found.
                progressStepBinding.progressBar.updateSegments(this.step - 2, true);
            }
        }

        // The list is stored in the view model and later handed to openDiscountCode by either
        // result handler.
        if (this.getIntent().hasExtra("selectedData")) {
            PrefixCodePairList selectedData = (PrefixCodePairList)this.getSerializableIntentExtra("selectedData", PrefixCodePairList.class);
            if (selectedData != null) {
                this.getViewModel().setListener(selectedData);
            }
        }

    }

    private final void setupClickListeners() {
        ProgressStepBinding binding = this.binding;
        ProgressStepBinding viewBinding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewBinding = null;
        } else {
            viewBinding = binding;
        }

        // nextButton starts the camera, and backButton is relabelled as the album picker, so the
        // two buttons are the two image sources.
        viewBinding.nextButton.setOnClickListener(view -> onCameraClick$lambda$0(this, view));
        viewBinding = this.binding;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewBinding = null;
        }

        viewBinding.backButton.setLabel(this.getString(R.string.generic_choose_album), R.color.primary);
        viewBinding = this.binding;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewBinding = null;
        }

        viewBinding.backButton.setOnClickListener(view -> onGalleryClick$lambda$1(this, view));

    }

    /**
     * Without permission it requests permissions and launches nothing on this tap.
     */
    private static final void onCameraClick$lambda$0(UploadImageCouponActivity this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (this$0.hasCameraPermission()) {
            IssuePhotoPicker viewModel = this$0.getViewModel();
            ActivityResultLauncher<Intent> launcher = this$0.cameraLauncher;
            PackageManager packageManager = this$0.getPackageManager();
            Intrinsics.checkNotNullExpressionValue(packageManager, "getPackageManager(...)");
            // Launching is delegated to the view model, which receives cameraLauncher, so the
            // result still arrives in onCameraResult$lambda$3.
            viewModel.launchCamera(launcher, packageManager, (UploadImageCouponActivity)this$0);
        } else {
            this$0.requestMediaPermissions();
        }

    }

    private static final void onGalleryClick$lambda$1(UploadImageCouponActivity this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Uses the same permission check as the camera button, so on older API levels it needs
        // both CAMERA and READ_EXTERNAL_STORAGE.
        if (this$0.hasCameraPermission()) {
            IssuePhotoPicker viewModel = this$0.getViewModel();
            ActivityResultLauncher<Intent> launcher = this$0.galleryLauncher;
            viewModel.launchGallery(launcher);
        } else {
            this$0.requestMediaPermissions();
        }

    }

    /**
     * Order matters: the layout is set first, then inject fills viewModel, and only then can the
     * binding receive the view model. setLifecycleOwner lets LiveData expressions in the layout
     * update while the activity is alive.
     */
    private final void initBinding() {
        ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, R.layout.activity_upload_image_coupon);
        Intrinsics.checkNotNullExpressionValue(contentBinding, "setContentView(...)");
        this.binding = (ProgressStepBinding)contentBinding;
        this.getActivitySubcomponent().inject(this);
        ProgressStepBinding binding = this.binding;
        ProgressStepBinding viewBinding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewBinding = null;
        } else {
            viewBinding = binding;
        }

        viewBinding.setViewModel(this.getViewModel());
        viewBinding = this.binding;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewBinding = null;
        }

        viewBinding.setLifecycleOwner(this);
    }

    private static final void onCameraResult$lambda$3(UploadImageCouponActivity this$0, ActivityResult result) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // -1 is Activity.RESULT_OK; a cancelled capture returns another code and is ignored.
        if (result.getResultCode() == -1) {
            IssuerResponse issuerResponse = this$0.getViewModel().getIssuer();
            if (issuerResponse != null) {
                Intent data = result.getData();
                String uriString;
                if (data != null) {
                    // This result carries the image location as a string extra named uri rather
                    // than in the intent's data field, unlike the gallery result.
                    uriString = data.getStringExtra("uri");
                } else {
                    uriString = null;
                }

                if (uriString != null) {
                    Uri capturedImageUri = Uri.parse(uriString);
                    IntentNavigator navigator = this$0.getNavigator();
                    String imageUri = capturedImageUri.toString();
                    Intrinsics.checkNotNullExpressionValue(imageUri, "toString(...)");
                    // Forwards the issuer, the image URI, step and the view model's listener
                    // value, which was set earlier from the selectedData extra when present.
                    navigator.openDiscountCode(this$0, issuerResponse, imageUri, this$0.step, this$0.getViewModel().getListener());
                }
            }
        }

    }

    /**
     * Gallery pickers return the chosen content URI in getData(); a missing intent, URI or issuer
     * silently abandons the selection.
     */
    private static final void onGalleryResult$lambda$4(UploadImageCouponActivity this$0, ActivityResult result) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (result.getResultCode() == -1) {
            Intent data = result.getData();
            if (data != null) {
                Uri selectedImageUri = data.getData();
                if (selectedImageUri != null) {
                    IssuerResponse issuerResponse = this$0.getViewModel().getIssuer();
                    if (issuerResponse != null) {
                        Intrinsics.checkNotNullExpressionValue(selectedImageUri.toString(), "toString(...)");
                        this$0.getNavigator().openDiscountCode(this$0, issuerResponse, selectedImageUri.toString(), this$0.step, this$0.getViewModel().getListener());
                    }
                }
            }
        }

    }


    /**
     * Setup order is fixed: initBinding comes first, because the following steps use binding and
     * viewModel, and topBar gets this activity as its callback last.
     */
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.initBinding();
        this.setupClickListeners();
        this.applyIntentExtras();
        ProgressStepBinding viewBinding = this.binding;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewBinding = null;
        }

        viewBinding.topBar.setCallback(this);
    }
}
