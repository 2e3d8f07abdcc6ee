/*
 * Shows a back-camera preview and displays the photo whose URI the view model publishes in
 * savedUri, then returns that URI to the caller. onCreate builds the binding and injects the view
 * model first, because every other step reads both, then observes savedUri and checks the camera
 * permission. Once the permission is held, startCameraPreview hands the view model's ImageCapture
 * to bindCameraProvider. When the provider is ready, bindCameraProvider binds the preview and
 * capture use cases to this activity's lifecycle on the main thread. applyCaptureMode swaps the
 * screen between a camera layout and a review layout: a new URI selects review, and the torch
 * button selects camera again.
 */
package dk.privifen.mobile.feature.camera;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.camera.CameraViewModel;
import app.ui.binding.QrScanBinding;

import com.google.common.util.concurrent.ListenableFuture;
import com.vaimoo.barisharing.R;

import dk.privifen.mobile.ui.BaseActivity;
import dk.privifen.mobile.ui.ViewSpanUtils;

import java.util.concurrent.ExecutionException;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import logging.Logger;
import logging.LoggerFactory;

public final class VaimooCameraActivity extends BaseActivity {
      private final Logger logger = LoggerFactory.Companion.getLogger(VaimooCameraActivity.class);
      /**
       * Returned as the analytics screen name.
       */
      private final String tag = "";
      /**
       * Assigned in setUpViews. Each read checks it for null and throws an uninitialized-property
       * exception, so any method that runs before setUpViews fails.
       */
      private QrScanBinding binding;
      /**
       * Filled by the activity subcomponent inside setUpViews and read only through getViewModel.
       */
      @Inject
      public CameraViewModel viewModel;
      public static final VaimooCameraActivity.Companion Companion = new VaimooCameraActivity.Companion((DefaultConstructorMarker)null);
      /**
       * Marks this screen's permission request so that onRequestPermissionsResult reacts only to
       * its own result.
       */
      private static final int PERMISSION_REQUEST_CODE = 103;

      /**
       * When CAMERA is already granted, the preview starts at once; otherwise the preview starts
       * later from onRequestPermissionsResult.
       */
      private final void ensureCameraPermission() {
        if (this.hasCameraPermission()) {
          this.startCameraPreview();
        } else {
          this.requestCameraPermission();
        }
      }

      /**
       * Checks only CAMERA, so missing media or storage permissions do not force a new request.
       */
      private final boolean hasCameraPermission() {
        return this.hasPermission("android.permission.CAMERA");
      }

      private final void requestCameraPermission() {
        // On API 33 and above, the media read permissions are requested in place of
        // WRITE_EXTERNAL_STORAGE. CAMERA is listed first in both arrays, which the result handler
        // relies on.
        if (Build.VERSION.SDK_INT >= 33) {
          ActivityCompat.requestPermissions(this, new String[]{"android.permission.CAMERA", "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"}, PERMISSION_REQUEST_CODE);
        } else {
          ActivityCompat.requestPermissions(this, new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"}, PERMISSION_REQUEST_CODE);
        }
      }

      private final void setUpViews() {
        ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, R.layout.activity_vaimoo_camera);
        Intrinsics.checkNotNullExpressionValue(contentBinding, "setContentView(...)");
        this.binding = (QrScanBinding)contentBinding;
        // Injection has to happen here, before getViewModel on the next use, because getViewModel
        // throws while viewModel is still null.
        this.getActivitySubcomponent().inject(this);
        QrScanBinding currentBinding = this.binding;
        if (currentBinding == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        currentBinding.setScanViewModel(this.getViewModel());
        currentBinding = this.binding;
        if (currentBinding == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        currentBinding.setHost(this.getSupportFragmentManager());
        currentBinding = this.binding;
        if (currentBinding == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        // Gives the layout's LiveData bindings a lifecycle, so they update the views only while
        // this activity is active.
        currentBinding.setLifecycleOwner((LifecycleOwner)this);
        currentBinding = this.binding;
        if (currentBinding == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        // The cancel button finishes the activity and returns whatever URI is currently saved.
        currentBinding.cancelButton.setOnClickListener((android.view.View.OnClickListener)(new android.view.View.OnClickListener() {
          @Override
          public final void onClick(View it) {
            VaimooCameraActivity.this.finishWithResult();
          }
        }));
        currentBinding = this.binding;
        if (currentBinding == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        // The torch button switches back to the camera layout, hiding the reviewed photo.
        currentBinding.torchButton.setOnClickListener((android.view.View.OnClickListener)(new android.view.View.OnClickListener() {
          @Override
          public final void onClick(View it) {
            VaimooCameraActivity.this.applyCaptureMode(true);
          }
        }));
      }

      /**
       * ProcessCameraProvider arrives asynchronously. The listener runs on the main executor,
       * which CameraX binding and the preview view both require, and only after the future has
       * completed.
       */
      private final void bindCameraProvider(final Context context, final LifecycleOwner lifecycleOwner, final ImageCapture imageCapture) {
        final ListenableFuture cameraProviderFuture = ProcessCameraProvider.getInstance(context);
        Intrinsics.checkNotNullExpressionValue(cameraProviderFuture, "getInstance(...)");
        cameraProviderFuture.addListener(new Runnable() {
          @Override
          public final void run() {
            ProcessCameraProvider cameraProvider;
            try {
              // get() does not block because the future is already done here. A failure is
              // rethrown unchanged as an unchecked throw through sneakyThrow.
              cameraProvider = (ProcessCameraProvider)cameraProviderFuture.get();
            } catch (InterruptedException | ExecutionException e) {
              throw sneakyThrow(e);
            }

            Preview preview = (new Preview.Builder()).build();
            QrScanBinding currentBinding = VaimooCameraActivity.this.binding;
            if (currentBinding == null) {
              Intrinsics.throwUninitializedPropertyAccessException("binding");
            }

            // Routes the preview frames onto the layout's PreviewView surface.
            preview.setSurfaceProvider(currentBinding.previewView.getSurfaceProvider());
            CameraSelector cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA;
            Intrinsics.checkNotNullExpressionValue(cameraSelector, "DEFAULT_BACK_CAMERA");

            try {
              // Clears every use case this provider had bound, so a repeated call starts from an
              // empty set instead of adding to it.
              cameraProvider.unbindAll();
              CameraViewModel cameraViewModel = VaimooCameraActivity.this.getViewModel();
              // Opens the camera while the lifecycle owner is started and closes it when stopped.
              // Because imageCapture is the view model's own instance, captures made there use
              // this camera.
              Camera camera = cameraProvider.bindToLifecycle(lifecycleOwner, cameraSelector, preview, imageCapture);
              Intrinsics.checkNotNullExpressionValue(camera, "bindToLifecycle(...)");
              // The view model keeps the Camera handle for its own camera controls.
              cameraViewModel.setCamera(camera);
            } catch (Exception e) {
              // Binding failures are logged; the preview stays empty.
              Log.e("VaimooCameraActivity", "Binding the back camera failed", e);
            }

          }
        }, ContextCompat.getMainExecutor(context));
      }

      /**
       * When true, shows galleryIcon, captureButton and previewView and hides torchButton,
       * flashIcon and cancelButton; when false, each of those six views flips to the opposite
       * state. The false case therefore shows the photo in flashIcon, with torch to retake and
       * cancel to return.
       */
      private final void applyCaptureMode(boolean isCameraMode) {
        QrScanBinding currentBinding = this.binding;
        if (currentBinding == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        ImageView imageView = currentBinding.galleryIcon;
        Intrinsics.checkNotNullExpressionValue(imageView, "switchTorch");
        ViewSpanUtils.setViewVisibilityDefaults(imageView, isCameraMode, 0, 2, null);
        currentBinding = this.binding;
        if (currentBinding == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        Button button = currentBinding.torchButton;
        Intrinsics.checkNotNullExpressionValue(button, "retryButton");
        ViewSpanUtils.setViewVisibilityDefaults(button, !isCameraMode, 0, 2, null);
        currentBinding = this.binding;
        if (currentBinding == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        Button captureButton = currentBinding.captureButton;
        Intrinsics.checkNotNullExpressionValue(captureButton, "takePicture");
        ViewSpanUtils.setViewVisibilityDefaults(captureButton, isCameraMode, 0, 2, null);
        currentBinding = this.binding;
        if (currentBinding == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        imageView = currentBinding.flashIcon;
        Intrinsics.checkNotNullExpressionValue(imageView, "photoReview");
        ViewSpanUtils.setViewVisibilityDefaults(imageView, !isCameraMode, 0, 2, null);
        currentBinding = this.binding;
        if (currentBinding == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        PreviewView previewView = currentBinding.previewView;
        Intrinsics.checkNotNullExpressionValue(previewView, "viewFinder");
        ViewSpanUtils.setViewVisibilityDefaults(previewView, isCameraMode, 0, 2, null);
        currentBinding = this.binding;
        if (currentBinding == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        captureButton = currentBinding.cancelButton;
        Intrinsics.checkNotNullExpressionValue(captureButton, "continueButton");
        ViewSpanUtils.setViewVisibilityDefaults(captureButton, !isCameraMode, 0, 2, null);
      }

      /**
       * Passes the activity as both context and lifecycle owner, which ties the camera to this
       * activity's start and stop.
       */
      private final void startCameraPreview() {
        Context context = (Context)this;
        LifecycleOwner lifecycleOwner = (LifecycleOwner)this;
        ImageCapture imageCapture = this.getViewModel().getImageCapture();
        this.bindCameraProvider(context, lifecycleOwner, imageCapture);
      }

      /**
       * LiveData delivers the current URI, and every later one, only while this activity is at
       * least started. Each delivery shows the image and switches to the review layout.
       */
      private final void observePhotoUri() {
        LiveData savedUri = this.getViewModel().getSavedUri();
        LifecycleOwner owner = (LifecycleOwner)this;
        savedUri.observe(owner, new FunctionObserver((Function1)(new Function1() {
          @Override
          public Object invoke(Object uri) {
            this.onPhotoUriChanged((Uri)uri);
            return Unit.INSTANCE;
          }

          public final void onPhotoUriChanged(Uri uri) {
            QrScanBinding currentBinding = VaimooCameraActivity.this.binding;
            if (currentBinding == null) {
              Intrinsics.throwUninitializedPropertyAccessException("binding");
            }

            currentBinding.flashIcon.setImageURI(uri);
            VaimooCameraActivity.this.applyCaptureMode(false);
          }
        })));
      }

      private final void finishWithResult() {
        Intent resultIntent = new Intent();
        // Sends the saved URI as text under "uri". String.valueOf turns a missing value into the
        // text "null".
        resultIntent.putExtra("uri", String.valueOf(this.getViewModel().getSavedUri().getValue()));
        // -1 is Activity.RESULT_OK.
        this.setResult(-1, resultIntent);
        this.finish();
      }

      @Override
      public String getAnalyticsScreenName() {
        return this.tag;
      }

      /**
       * Throws an uninitialized-property exception if called before injection in setUpViews.
       */
      public final CameraViewModel getViewModel() {
        CameraViewModel currentViewModel = this.viewModel;
        if (currentViewModel == null) {
          Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }

        return currentViewModel;
      }

      @Override
      protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run first, because observePhotoUri and ensureCameraPermission both read the
        // binding and the view model.
        this.setUpViews();
        this.observePhotoUri();
        this.ensureCameraPermission();
      }

      @Override
      public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A result carrying any other request code is left to the superclass alone.
        if (requestCode == PERMISSION_REQUEST_CODE) {
          // An empty grantResults means the request was cancelled, and the activity finishes.
          // Index 0 holds the CAMERA result because CAMERA is first in both request arrays. 0 is
          // PERMISSION_GRANTED, and the other permissions' outcomes are not checked.
          if (!(grantResults.length == 0)) {
            if (grantResults[0] == 0) {
              this.startCameraPreview();
              return;
            }
          }

          this.finish();
        }

      }

      // Rethrows a checked exception unchanged from a method that cannot declare it.
      @SuppressWarnings("unchecked")
      private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original exception object propagates as is.
        // The RuntimeException return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
      }

      /**
       * Holds no members; the constructor taking DefaultConstructorMarker only delegates to the
       * private one.
       */
      public static final class Companion {
         private Companion() {
         }

         public Companion(DefaultConstructorMarker constructorMarker) {
            this();
         }
      }
}
