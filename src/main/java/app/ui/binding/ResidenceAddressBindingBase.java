/*
 * Gives typed access to the views of activity_request_student_membership and holds one bindable
 * view model reference, mViewModel, which the concrete subclass sets through setViewModel. The
 * static inflate methods create the view tree and the binding together, while bind attaches to a
 * tree that is already inflated. All of these methods resolve through ViewDataBinding with the
 * same layout id, so each yields the subclass for that layout. The view fields are final and are
 * assigned in the protected constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

import dk.privifen.mobile.ui.widget.DateInputView;
import dk.privifen.mobile.ui.widget.GobikeTextView;
import dk.privifen.mobile.ui.widget.UiKitProgressButton;
import dk.privifen.mobile.ui.widget.UiKitTopBar;

/**
 * Views of the student membership request: the anchor text, the card image, the photo review and
 * send button, the message, the valid-until date input, the take-photo area, the card label, the
 * trash action and the top bar. The request view model is a variable.
 */
public abstract class ResidenceAddressBindingBase extends ViewDataBinding {
    @NonNull
    public final GobikeTextView activityChangeBirthDateAnchor1;

    @NonNull
    public final ImageView imageView4;

    @NonNull
    public final ImageView photoReview;

    @NonNull
    public final UiKitProgressButton send;

    @NonNull
    public final GobikeTextView studentMembershipMessage;

    @NonNull
    public final DateInputView studentMembershipValidUntil;

    @NonNull
    public final ConstraintLayout takePhoto;

    @NonNull
    public final TextView textCardStudent;

    @NonNull
    public final LinearLayout trash;

    @NonNull
    public final UiKitTopBar vaimooToolbar;

    @Bindable
    protected app.cyvavo.CyvaVoViewModel mViewModel;

    /**
     * Arguments are stored in declaration order. Several share a type: imageView4 and photoReview
     * are both ImageView, and the anchor and message are both GobikeTextView. Swapping either pair
     * at the call site still compiles but binds each field to the other view.
     */
    protected ResidenceAddressBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            GobikeTextView activityChangeBirthDateAnchor1,
            ImageView imageView4,
            ImageView photoReview,
            UiKitProgressButton send,
            GobikeTextView studentMembershipMessage,
            DateInputView studentMembershipValidUntil,
            ConstraintLayout takePhoto,
            TextView textCardStudent,
            LinearLayout trash,
            UiKitTopBar vaimooToolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.activityChangeBirthDateAnchor1 = activityChangeBirthDateAnchor1;
        this.imageView4 = imageView4;
        this.photoReview = photoReview;
        this.send = send;
        this.studentMembershipMessage = studentMembershipMessage;
        this.studentMembershipValidUntil = studentMembershipValidUntil;
        this.takePhoto = takePhoto;
        this.textCardStudent = textCardStudent;
        this.trash = trash;
        this.vaimooToolbar = vaimooToolbar;
    }

    public abstract void setViewModel(@Nullable app.cyvavo.CyvaVoViewModel viewModel);

    @NonNull
    public static ResidenceAddressBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses the default component, which may be null when none was installed. With attachToRoot
        // false, root only provides layout parameters, and the caller must add the view itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ResidenceAddressBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Goes through the data binding machinery so the views are located and the concrete
        // subclass is built in the same step as inflation.
        return ViewDataBinding.<ResidenceAddressBindingBase>inflateInternal(inflater, R.layout.activity_request_student_membership, root, attachToRoot, component);
    }

    @NonNull
    public static ResidenceAddressBindingBase inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root view has no container layout parameters and stays
        // detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ResidenceAddressBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ResidenceAddressBindingBase>inflateInternal(inflater, R.layout.activity_request_student_membership, null, false, component);
    }

    public static ResidenceAddressBindingBase bind(@NonNull View view) {
        // The view must already be the root of activity_request_student_membership; the lookup is
        // keyed on that layout id.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ResidenceAddressBindingBase bind(@NonNull View view, @Nullable Object component) {
        // The cast depends on that layout id mapping to this class's subclass.
        return (ResidenceAddressBindingBase) bind(component, view, R.layout.activity_request_student_membership);
    }
}
