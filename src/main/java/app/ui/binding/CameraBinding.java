/*
 * Abstract holder for the camera screen's views plus two variables, a FragmentManager and a
 * CameraViewModel, which concrete subclasses receive through the abstract setters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;

import app.tripsummary.CameraViewModel;

public abstract class  CameraBinding extends ViewDataBinding {

    public final ImageButton backButton;
    public final View overlay;
    public final TextView titleText;
    public final ImageButton flashButton;
    public final ImageButton switchButton;
    public final TextView hintText;
    public final PreviewView previewView;
    /**
     * Protected so subclass binding code can read them; they are null until a subclass assigns
     * them.
     */
    protected FragmentManager mFragment;
    protected CameraViewModel mPresenter;

    /**
     * Views are assigned by position; overlay is typed as a plain View, so any view type is
     * accepted there.
     */
    protected CameraBinding(final Object o, final View view, final int n, final ImageButton backButton, final View overlay, final TextView titleText, final ImageButton flashButton, final ImageButton switchButton, final TextView hintText, final PreviewView previewView) {
        super(o, view, n);
        this.backButton = backButton;
        this.overlay = overlay;
        this.titleText = titleText;
        this.flashButton = flashButton;
        this.switchButton = switchButton;
        this.hintText = hintText;
        this.previewView = previewView;
    }

    public abstract void setFragment(final FragmentManager fragment);

    public abstract void setPresenter(final CameraViewModel presenter);
}
