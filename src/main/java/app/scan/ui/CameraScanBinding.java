/*
 * Binds the card-scan camera layout to typed view fields. inflate creates the view tree from the
 * stripe_activity_cardscan layout and hands it to bind. bind looks up the camera view, three image
 * views and a text view by id, and fails on the first one missing.
 */
package app.scan.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.stripe.android.camera.scanui.CameraView;

import com.stripe.android.stripecardscan.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CameraScanBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final CameraView cameraView;

  /**
   * Bound to the view with id torch_button.
   */
  public final ImageView overlayImage;

  public final TextView hintText;

  /**
   * Bound to the view with id swap_camera_button.
   */
  public final ImageView frameImage;

  public final ImageView closeButton;

  private CameraScanBinding(ConstraintLayout rootView, CameraView cameraView,
      ImageView overlayImage, TextView hintText, ImageView frameImage,
      ImageView closeButton) {
    this.rootView = rootView;
    this.cameraView = cameraView;
    this.overlayImage = overlayImage;
    this.hintText = hintText;
    this.frameImage = frameImage;
    this.closeButton = closeButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CameraScanBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CameraScanBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still uses parent for layout parameters; the view is
    // added by hand afterwards, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.stripe_activity_cardscan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CameraScanBinding bind(View rootView) {
    // Each lookup stores its id first so the failure message can name the missing view.
    int id;
    // A missing view breaks out of this labeled block, skipping the return, while id still holds
    // that view's id.
    missingId: {
      id = R.id.camera_view;
      CameraView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.torch_button;
      ImageView overlayImage = ViewBindings.findChildViewById(rootView, id);
      if (overlayImage == null) {
        break missingId;
      }

      id = R.id.instructions;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.swap_camera_button;
      ImageView frameImage = ViewBindings.findChildViewById(rootView, id);
      if (frameImage == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The root passed in must be a ConstraintLayout, or this cast fails.
      return new CameraScanBinding((ConstraintLayout) rootView, cameraView, overlayImage, hintText,
          frameImage, closeButton);
    }
    // Turns the numeric id into its resource name for the message; a missing close button, for
    // example, is reported by its close_button entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
