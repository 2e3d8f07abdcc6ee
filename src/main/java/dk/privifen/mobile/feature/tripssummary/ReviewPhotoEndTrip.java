/*
 * Shows the end-of-trip photo for review and reflects its upload. onCreate binds the layout with
 * the view model as state and this activity as model, and posts the URI from the uri_image extra
 * into the view model. It then observes two LiveData values: uploading drives the progress
 * button's loading state, and uploadStatus either opens the end-trip screen on OK or shows an
 * error dialog on API_ERROR. The system back press is ignored, while handleBack still reaches the
 * base class's back handling.
 */
package dk.privifen.mobile.feature.tripssummary;

import android.net.Uri;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.LiveData;

import com.vaimoo.barisharing.R;

import app.booking.PopupWithIconDialog;
import app.ui.binding.ProgressCardBinding;
import app.tripsummary.BackPressListener;
import app.tripsummary.ResultStatus;
import app.tripsummary.TripPhotoViewModel;

import dk.privifen.mobile.ui.BaseActivity;

import kotlin.Function;
import kotlin.Unit;
import kotlin.NotImplementedError;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ReviewPhotoEndTrip
        extends BaseActivity implements BackPressListener {

    public static final Companion Companion = new Companion(null);

    private ProgressCardBinding binding;

    private final String screenName = "";

    public TripPhotoViewModel viewModel;

    public final TripPhotoViewModel getViewModel() {
        TripPhotoViewModel tripPhotoViewModel = this.viewModel;
        if (tripPhotoViewModel != null) {
            return tripPhotoViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        return null;
    }

    private final void loadPhotoFromIntent() {
        // Nothing is posted when the extra is absent. If the extra exists but is not a string,
        // getStringExtra returns null and Uri.parse throws NullPointerException.
        if (!getIntent().hasExtra("uri_image")) {
            return;
        }

        Uri uri = Uri.parse(getIntent().getStringExtra("uri_image"));
        // postValue hands the value to the main thread for a later update instead of setting it at
        // once.
        getViewModel().getImageUri().postValue(uri);
    }

    /**
     * Back navigation is disabled on this screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // initBinding runs first because it assigns binding, which LoadingHandler reads on every
        // uploading change. It also runs the injection before loadPhotoFromIntent makes the first
        // getViewModel call.
        initBinding();
        loadPhotoFromIntent();

        /**
         * Observe loading state
         */
        LiveData uploadingData = getViewModel().getUploading();
        final class LoadingHandler extends Lambda implements Function1 {

            LoadingHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                onLoadingChanged((Boolean) obj);
                return Unit.INSTANCE;
            }

            public final void onLoadingChanged(Boolean loading) {
                ProgressCardBinding progressCardBinding = ReviewPhotoEndTrip.this.binding;
                if (progressCardBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    progressCardBinding = null;
                }
                progressCardBinding.progressButton.setLoading(loading);
            }
        }
        LoadingHandler loadingHandler = new LoadingHandler();
        uploadingData.observe(this, new FunctionObserver(loadingHandler));

        /**
         * Observe API status
         */
        LiveData uploadStatusData = getViewModel().getUploadStatus();
        final class StatusHandler extends Lambda implements Function1 {

            StatusHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                onStatusChanged((ResultStatus) obj);
                return Unit.INSTANCE;
            }

            public final void onStatusChanged(ResultStatus status) {
                // A null status throws NotImplementedError; any value other than OK and API_ERROR
                // matches no case and changes nothing.
                if (status == null) throw new NotImplementedError();
                switch (status) {
                    case OK -> {
                        getNavigator().openEndTrip(ReviewPhotoEndTrip.this);
                    }
                    case API_ERROR -> {
                        // Each API_ERROR emission builds and shows a fresh dialog, added to the
                        // fragment manager under the tag dialog.
                        PopupWithIconDialog dialog = new PopupWithIconDialog.Builder()
                                .setTitleId(R.string.generic_error)
                                .setMessage(getString(R.string.view_send_photo_error_send))
                                .setPrimaryCtaTitleId(R.string.generic_close)
                                .setIcon(R.drawable.ic_warning_uikit_red)
                                .build();

                        FragmentManager fm = getSupportFragmentManager();
                        String tag = "dialog";
                        dialog.show(fm, tag);
                    }
                }
            }
        }
        StatusHandler statusHandler = new StatusHandler();
        uploadStatusData.observe(this, new FunctionObserver(statusHandler));
    }

    private final void initBinding() {
        ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, R.layout.activity_review_photo_end_trip);
        Intrinsics.checkNotNullExpressionValue(contentBinding, "setContentView(...)");
        this.binding = (ProgressCardBinding) contentBinding;
        getActivitySubcomponent().inject(this);
        ProgressCardBinding progressCardBinding = this.binding;
        ViewDataBinding viewDataBinding = null;
        if (progressCardBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            progressCardBinding = null;
        }
        progressCardBinding.setState(getViewModel());
        ProgressCardBinding progressCardBinding2 = this.binding;
        if (progressCardBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            progressCardBinding2 = null;
        }
        progressCardBinding2.setModel(this);
        ViewDataBinding viewDataBinding2 = this.binding;
        if (viewDataBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            viewDataBinding = viewDataBinding2;
        }
        // setLifecycleOwner lets layout expressions that read LiveData update with this activity's
        // lifecycle; without it they would keep their first values.
        viewDataBinding.setLifecycleOwner(this);
    }

    @Override
    public String getAnalyticsScreenName() {
        return screenName;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }

    /**
     * Calls the base class's onBackPressed directly, skipping this class's empty override, so this
     * is the path by which back navigation still happens here.
     */
    @Override
    public void handleBack() {
        super.onBackPressed();
    }

    /**
     * The same Function1-to-Observer adapter as in the other activities: it forwards each value
     * and is equal by its wrapped function.
     */
    private static final class FunctionObserver implements Observer, FunctionAdapter {
        private final Function1 function;

        public FunctionObserver(Function1 function) {
            Intrinsics.checkNotNullParameter(function, "function");
            this.function = function;
        }

        @Override
        public final void onChanged(Object obj) {
            this.function.invoke(obj);
        }

        @Override
        public final Function<?> getFunctionDelegate() {
            return this.function;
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
