/*
 * Exposes the controls of a camera scan screen: cancel, torch and capture buttons, flash and
 * gallery icons, a hint text and a CameraX PreviewView. It declares a CameraViewModel and a
 * FragmentManager as binding variables, each with its own abstract setter that a subclass
 * implements.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.databinding.ViewDataBinding;

import app.camera.CameraViewModel;

public abstract class QrScanBinding extends ViewDataBinding {

    // views
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final ImageView flashIcon;
    @NonNull
    public final Button torchButton;
    @NonNull
    public final ImageView galleryIcon;
    @NonNull
    public final Button captureButton;
    @NonNull
    public final TextView hintText;
    /**
     * The PreviewView is where a camera preview surface can be attached; this class only keeps the
     * reference.
     */
    @NonNull
    public final PreviewView previewView;
    // variables
    protected CameraViewModel scanViewModel;
    /**
     * A separate binding variable with its own setter, independent of scanViewModel.
     */
    protected androidx.fragment.app.FragmentManager host;

    /**
     * Seven views arrive positionally; the three Buttons and two ImageViews share types, so a
     * wrong order still compiles.
     */
    protected QrScanBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button cancelButton, ImageView flashIcon, Button torchButton, ImageView galleryIcon, Button captureButton, TextView hintText, PreviewView previewView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.flashIcon = flashIcon;
        this.torchButton = torchButton;
        this.galleryIcon = galleryIcon;
        this.captureButton = captureButton;
        this.hintText = hintText;
        this.previewView = previewView;
    }
    /**
     * Implementations store the model in scanViewModel; null is allowed.
     */
    public abstract void setScanViewModel(@Nullable CameraViewModel scanViewModel);

    /**
     * Implementations store the manager in host; null is allowed.
     */
    public abstract void setHost(@Nullable androidx.fragment.app.FragmentManager host);

}
