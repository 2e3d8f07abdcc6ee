/*
 * Holds typed references to the views of activity_upload_image_coupon and one bindable photo
 * picker variable. It also offers static factories that either inflate that layout or attach to a
 * view tree that is already inflated. Every factory ends in ViewDataBinding with the same layout
 * id, which builds the concrete subclass. That subclass fills the final view fields through the
 * protected constructor and supplies setViewModel.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

import dk.privifen.mobile.ui.widget.GobikeTextView;
import dk.privifen.mobile.ui.widget.SegmentedProgressBar;
import dk.privifen.mobile.ui.widget.UiKitProgressButton;
import dk.privifen.mobile.ui.widget.UiKitTopBar;

/**
 * Views of the coupon photo step: the buttons row, title and subtitle, the step bar, the camera and
 * gallery buttons, the top bar and the warning. The photo picker is the view model variable.
 */
public abstract class ProgressStepBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout buttons;

    @NonNull
    public final GobikeTextView titleText;

    @NonNull
    public final GobikeTextView subtitleText;

    @NonNull
    public final SegmentedProgressBar progressBar;

    @NonNull
    public final UiKitProgressButton nextButton;

    @NonNull
    public final UiKitProgressButton backButton;

    @NonNull
    public final UiKitTopBar topBar;

    @NonNull
    public final GobikeTextView warning;

    @Bindable
    protected app.coupon.IssuePhotoPicker viewModel;

    /**
     * Each view argument is stored once in a final field, so the references stay fixed for the
     * life of the binding. _localFieldCount goes unchanged to ViewDataBinding, which uses it to
     * size its tracking of observable fields.
     */
    protected ProgressStepBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout buttons,
            GobikeTextView titleText,
            GobikeTextView subtitleText,
            SegmentedProgressBar progressBar,
            UiKitProgressButton nextButton,
            UiKitProgressButton backButton,
            UiKitTopBar topBar,
            GobikeTextView warning) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttons = buttons;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.progressBar = progressBar;
        this.nextButton = nextButton;
        this.backButton = backButton;
        this.topBar = topBar;
        this.warning = warning;
    }

    public abstract void setViewModel(@Nullable app.coupon.IssuePhotoPicker viewModel);

    /**
     * Uses the default component, which is whatever DataBindingUtil.setDefaultComponent last
     * installed and may be null. With attachToRoot false, root only supplies layout parameters,
     * and the caller adds the returned root view itself.
     */
    @NonNull
    public static ProgressStepBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ProgressStepBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Inflates through the data binding machinery, so the result is the binding subclass for
        // this layout with its views already located, not a plain view.
        return ViewDataBinding.<ProgressStepBinding>inflateInternal(inflater, R.layout.activity_upload_image_coupon, root, attachToRoot, component);
    }

    @NonNull
    public static ProgressStepBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root view gets no layout parameters from a container and
        // is not attached anywhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ProgressStepBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ProgressStepBinding>inflateInternal(inflater, R.layout.activity_upload_image_coupon, null, false, component);
    }

    public static ProgressStepBinding bind(@NonNull View view) {
        // Binds a tree that is already inflated; the view must be the root of
        // activity_upload_image_coupon for the lookup to yield this binding type.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ProgressStepBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the layout id selecting this class's subclass in the binding lookup.
        return (ProgressStepBinding) bind(component, view, R.layout.activity_upload_image_coupon);
    }
}
