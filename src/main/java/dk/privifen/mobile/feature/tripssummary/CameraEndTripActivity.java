/*
 * Drives a CameraX capture screen. onCreate binds the layout to the view model and starts
 * observing the saved photo URI. It then starts the camera if CAMERA and WRITE_EXTERNAL_STORAGE
 * are both held, or otherwise requests permissions under code 103. Starting the camera waits for
 * the ProcessCameraProvider; on the main thread it then binds a back-camera preview and the view
 * model's ImageCapture to this activity's lifecycle and stores the Camera on the view model. A
 * bind failure or a refused camera permission opens the end-trip screen, while each saved URI
 * opens the photo review screen.
 */
package dk.privifen.mobile.feature.tripssummary;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.google.common.util.concurrent.ListenableFuture;
import com.vaimoo.barisharing.R;

import app.ui.binding.CameraBinding;
import app.tripsummary.CameraViewModel;

import dk.privifen.mobile.ui.BaseActivity;

import kotlin.Function;
import kotlin.Unit;

import logging.Logger;
import logging.LoggerFactory;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.lifecycle.LiveData;

/**
 * Activity for taking a photo at the end of a trip.
 */
public final class CameraEndTripActivity extends BaseActivity {

    private final Logger logger = LoggerFactory.Companion.getLogger(CameraEndTripActivity.class);
    private final String screenName = "";

    public CameraViewModel viewModel;

    private CameraBinding binding;

    /**
     * Back navigation is disabled on this screen.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * observePhotoUri runs before checkPermissionsAndStart, so the URI observer is attached before
     * the camera can be bound.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBinding();
        observePhotoUri();
        checkPermissionsAndStart();
    }

    private void checkPermissionsAndStart() {
        // Both checks must pass to skip the request; if either fails, the whole permission set for
        // this API level is requested.
        if (hasCameraPermission() && hasStoragePermission2()) {
            onCameraPermitted();
        } else {
            requestCameraPermission();
        }
    }

    private boolean hasCameraPermission() {
        return hasPermission(android.Manifest.permission.CAMERA);
    }

    private boolean hasStoragePermission2() {
        return hasPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void requestCameraPermission() {
        // From API 33 (TIRAMISU), the request covers READ_EXTERNAL_STORAGE, CAMERA,
        // READ_MEDIA_IMAGES and READ_MEDIA_VIDEO; below it, only CAMERA and
        // WRITE_EXTERNAL_STORAGE. Both branches use code 103, which onRequestPermissionsResult
        // matches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE,
                            android.Manifest.permission.CAMERA,
                            android.Manifest.permission.READ_MEDIA_IMAGES,
                            android.Manifest.permission.READ_MEDIA_VIDEO},
                    103);
        } else {
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{android.Manifest.permission.CAMERA,
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    103);
        }
    }

    /**
     * Must run first in onCreate. It assigns binding, which startCamera later reads for the
     * preview surface. It also gives the layout the view model as presenter, the fragment manager,
     * and this activity as lifecycle owner.
     */
    private void initBinding() {
        ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, R.layout.activity_camera_end_trip);
        Intrinsics.checkNotNullExpressionValue(contentBinding, "setContentView(...)");
        binding = (CameraBinding) contentBinding;
        getActivitySubcomponent().inject(this);
        CameraBinding cameraBinding = this.binding;
        ViewDataBinding viewDataBinding = null;
        if (cameraBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            cameraBinding = null;
        }
        cameraBinding.setPresenter(getViewModel());
        CameraBinding cameraBinding2 = this.binding;
        if (cameraBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            cameraBinding2 = null;
        }
        cameraBinding2.setFragment(getSupportFragmentManager());
        ViewDataBinding viewDataBinding2 = this.binding;
        if (viewDataBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            viewDataBinding = viewDataBinding2;
        }
        viewDataBinding.setLifecycleOwner(this);
    }

    private void onCameraPermitted() {
        final class CameraResultHandler extends Lambda implements Function1 {
            CameraResultHandler() {
                super(1);
            }

            public final void onCameraResult(boolean success) {
                // Only failure acts here. On success the bound camera keeps running and the flow
                // continues through the saved-URI observer.
                if (!success) {
                    getNavigator().openEndTrip(CameraEndTripActivity.this);
                }
            }

            @Override
            public Object invoke(Object obj) {
                onCameraResult(((Boolean) obj).booleanValue());
                return Unit.INSTANCE;
            }
        }

        CameraEndTripActivity activity = this;
        startCamera(activity, this,
                getViewModel().getImageCapture(), new CameraResultHandler());
    }

    /**
     * The callback receives TRUE once the use cases are bound and FALSE when binding throws. It is
     * not called if obtaining the provider itself fails, because that error is rethrown instead.
     */
    private void startCamera(Context context,
                             LifecycleOwner lifecycleOwner,
                             ImageCapture imageCapture,
                             Function1<? super Boolean, Unit> callback) {

        ListenableFuture cameraProviderFuture =
                ProcessCameraProvider.getInstance(context);

        // The listener runs on the main executor, as CameraX requires for bindToLifecycle, so it
        // can also touch the binding's views directly.
        cameraProviderFuture.addListener(() -> {

            try {

                ProcessCameraProvider cameraProvider =
                        (ProcessCameraProvider) cameraProviderFuture.get();

                Preview preview = new Preview.Builder()
                        .build();

                CameraBinding cameraBinding = this.binding;
                if (cameraBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    cameraBinding = null;
                }
                preview.setSurfaceProvider(cameraBinding.previewView.getSurfaceProvider());

                CameraSelector cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA;

                try {

                    // Clears every earlier use-case binding on the provider, so repeated calls do
                    // not stack preview and capture use cases.
                    cameraProvider.unbindAll();

                    CameraViewModel cameraViewModel = getViewModel();

                    Camera camera =
                            cameraProvider.bindToLifecycle(
                                    lifecycleOwner,
                                    cameraSelector,
                                    preview,
                                    imageCapture);

                    // Stored only after a successful bind, so the view model never receives a
                    // Camera when binding throws.
                    cameraViewModel.setCamera(camera);

                    callback.invoke(Boolean.TRUE);

                } catch (Exception e) {

                    // Any exception from unbindAll, getViewModel or bindToLifecycle ends here as
                    // FALSE, which leads to the end-trip screen.
                    callback.invoke(Boolean.FALSE);
                }

            } catch (Throwable thrown) {
                // sneakyThrow rethrows the original throwable unchanged, checked or not, instead
                // of wrapping it.
                throw sneakyThrow(thrown);
            }

        }, ContextCompat.getMainExecutor(context));
    }

    /**
     * Each URI emitted by getSavedUri opens the review screen with its string form; a null value
     * would fail at toString with NullPointerException.
     */
    private void observePhotoUri() {
        LiveData uriData = getViewModel().getSavedUri();
        final class PhotoUriHandler extends Lambda implements Function1 {
            PhotoUriHandler() {
                super(1);
            }

            public final void onPhotoUri(Uri uri) {
                getNavigator().openReviewPhotoEndTrip(CameraEndTripActivity.this, uri.toString());
            }

            @Override
            public Object invoke(Object obj) {
                onPhotoUri((Uri) obj);
                return Unit.INSTANCE;
            }
        }
        PhotoUriHandler handler = new PhotoUriHandler();
        uriData.observe(this, new FunctionObserver(handler));
    }

    @Override
    public String getAnalyticsScreenName() {
        return screenName;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Other request codes get only the base class handling above.
        if (requestCode == 103) {
            // Only the CAMERA permission decides, on every API level. If it is not held after the
            // request, the user goes to the end-trip screen.
            if (hasCameraPermission()) {
                onCameraPermitted();
            } else {
                getNavigator().openEndTrip(this);
            }
        }
    }

    public final CameraViewModel getViewModel() {
        CameraViewModel cameraViewModel = this.viewModel;
        if (cameraViewModel != null) {
            return cameraViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        return null;
    }

    /**
     * Rethrows any throwable without declaring it.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic casts are erased, so this cast performs no check and the throwable leaves
        // unchanged. The RuntimeException return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }

    /**
     * The same adapter as the feedback package's FunctionObserver, kept private here: it forwards
     * each value and compares by the wrapped function.
     */
    private static final class FunctionObserver implements Observer, FunctionAdapter {
        private final Function1 function;

        FunctionObserver(Function1 function) {
            Intrinsics.checkNotNullParameter(function, "function");
            this.function = function;
        }

        @Override
        public final Function<?> getFunctionDelegate() {
            return this.function;
        }

        @Override
        public final void onChanged(Object obj) {
            this.function.invoke(obj);
        }

        @Override
        public final boolean equals(Object obj) {
            if (!(obj instanceof Observer) || !(obj instanceof FunctionAdapter)) {
                return false;
            }
            return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
        }

        @Override
        public final int hashCode() {
            return getFunctionDelegate().hashCode();
        }
    }
}
