/*
 * Binds a photo screen rooted in a ConstraintLayout: an image view shows the URI held in a
 * TripPhotoViewModel's LiveData, and two buttons send clicks back to that view model. Clicks reach
 * onItemClick through two PositionClickListener objects built with ids 1 and 2. Id 1 passes the
 * BackPressListener model to onBackPressed, and id 2 calls uploadSelectedPhoto with the root's
 * context. setModel and setState set dirty bits; executeBindings re-registers the image LiveData,
 * pushes its current value into the image view and attaches the click listeners only on a full
 * invalidation.
 */
package app.ui.binding;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vaimoo.barisharing.R;

import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import dk.privifen.mobile.ui.widget.GobikeTextView;
import dk.privifen.mobile.ui.widget.UiKitProgressButton;
import listeners.PositionClickListener;
import app.tripsummary.BackPressListener;
import app.tripsummary.TripPhotoViewModel;

public class SendImageBinding extends ProgressCardBinding implements PositionClickListener.ItemClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The ids fill slots 4 to 7. Slots 1 to 3 hold the tagged image view and the two buttons.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title_take_shot, 4);
        sViewsWithIds.put(R.id.card_view_image, 5);
        sViewsWithIds.put(R.id.send_image_title, 6);
        sViewsWithIds.put(R.id.send_image_button, 7);
    }
    // views
    private final ConstraintLayout rootLayout;
    private final Button secondaryButton;
    // listeners
    private final View.OnClickListener uploadClickListener;
    private final View.OnClickListener backClickListener;

    /**
     * Bit 0x1 means the image LiveData changed, 0x2 a new model, 0x4 a new state and 0x8 a full
     * invalidation. The initial all-bits value keeps hasPendingBindings true until the first pass.
     */
    private long mDirtyFlags = -1L;

    public SendImageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SendImageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observable field: the image LiveData registered under id 0.
        super(bindingComponent, root, 1
            , (CardView) bindings[5]
            , (ImageView) bindings[1]
            , (Button) bindings[2]
            , (UiKitProgressButton) bindings[7]
            , (GobikeTextView) bindings[6]
            , (TextView) bindings[4]
            );
        this.imageView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.secondaryButton = (Button) bindings[3];
        this.secondaryButton.setTag(null);
        this.button.setTag(null);
        setRootTag(root);
        // listeners
        uploadClickListener = new PositionClickListener(this, 2);
        backClickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Id 4 is the back-press model and id 11 the view model; any other id returns false.
        if (4 == variableId) {
            setModel((BackPressListener) variable);
        }
        else if (11 == variableId) {
            setState((TripPhotoViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelImage((MutableLiveData<Uri>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelImage(MutableLiveData<Uri> ViewModelImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setModel(BackPressListener Model) {
        this.model = Model;
        synchronized(this) {
            // Sets 0x2, which no mask in executeBindings tests, so no view changes. The model is
            // read only when the back button is clicked, so the latest one set is the one used.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setState(TripPhotoViewModel State) {
        this.state = State;
        synchronized(this) {
            // Sets 0x4, so the next pass registers the image LiveData of the new state and shows
            // its value.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int flag, View view) {
        // A null state makes either click do nothing. In the back branch the model is passed even
        // when it is null; only the state is checked.
        switch(flag) {
            case 1: {
                BackPressListener model = this.model;
                TripPhotoViewModel state = this.state;
                boolean stateJavaLangObjectNull = (state) != (null);
                if (stateJavaLangObjectNull) {
                    state.onBackPressed(model);
                }
                break;
            }
            case 2: {
                TripPhotoViewModel state = this.state;
                boolean stateJavaLangObjectNull = (state) != (null);
                if (stateJavaLangObjectNull) {
                    state.uploadSelectedPhoto(getRoot().getContext());
                }
                break;
            }
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TripPhotoViewModel State = this.state;
        LiveData ViewModelImage = null;
        android.net.Uri viewModelImageFJava = null;
        android.net.Uri viewModelImageGetValueFViewModelImage = null;

        // Mask 0xd matches a full invalidation, a new state or an image change; 0x2 alone skips
        // it. With a null state, both the LiveData and the URI are null, so the image view is
        // given a null URI.
        if ((dirtyFlags & 0xdL) != 0) {
            // read State == null ? null : State.getImageUri()
            ViewModelImage = ((State) != (null)) ? State.getImageUri() : (null);


            // Registering under id 0 makes later image changes call onFieldChange with local id 0,
            // which sets 0x1.
            updateLiveDataRegistration(0, ViewModelImage);


            // read State.getImageUri().getValue()
            viewModelImageFJava = ((ViewModelImage != null) ? (Uri) ViewModelImage.getValue() : null);
            viewModelImageGetValueFViewModelImage = viewModelImageFJava;
        }
        if ((dirtyFlags & 0xdL) != 0) {
            ImageViewBindingAdapter.setImageUri(this.imageView, viewModelImageGetValueFViewModelImage);
        }
        // The upload listener goes on secondaryButton and the back listener on button. Both are
        // set only on a full invalidation (0x8), which the constructor's invalidateAll provides
        // for the first pass.
        if ((dirtyFlags & 0x8L) != 0) {
            this.secondaryButton.setOnClickListener(uploadClickListener);
            this.button.setOnClickListener(backClickListener);
        }
    }

}
