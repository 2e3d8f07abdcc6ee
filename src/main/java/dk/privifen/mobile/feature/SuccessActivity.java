/*
 * Shows a single info box whose title, message and colour come from a required parcelable
 * "details" extra. It reports an analytics screen type that an optional "screen_type" extra can
 * override, and it closes itself five seconds after creation. onCreate inflates the data-binding
 * layout first, because bindInfoBox reads the binding field that inflateBinding sets. It then
 * reads the screen type, binds the box, and only afterwards posts the delayed finish on the main
 * looper.
 */
package dk.privifen.mobile.feature;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.booking.InfoBoxDetails;

import app.ui.binding.InfoBoxBinding3;

import com.vaimoo.barisharing.R;

import dk.privifen.mobile.ui.BaseGobikeActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * An activity to display a success message. Success message and [screenType] can be defined
 * by extras passed to this activity. It automatically [finish]es after five seconds.
 */
public final class SuccessActivity extends BaseGobikeActivity {

    /**
     * Reports screenType, so the result depends on whether onCreate has already applied the
     * "screen_type" extra.
     */
    @Override
    public String getAnalyticsScreenName() {
        return screenType;
    }

    private InfoBoxBinding3 binding;
    private String screenName;
    private String screenType = "booking_confirmed";
    private boolean backEnabled;
    public static final SuccessActivity.Companion Companion = new SuccessActivity.Companion((DefaultConstructorMarker)null);

    /**
     * A missing "details" extra throws IllegalArgumentException. An extra that is present but
     * unparcels to null leaves the box as the layout defines it.
     */
    private final void bindInfoBox() {
        boolean hasDetails = this.getIntent().hasExtra("details");
        if (!hasDetails) {
            throw new IllegalArgumentException("Please provide info box details");
        } else {
            InfoBoxDetails details = (InfoBoxDetails)this.getIntent().getParcelableExtra("details");
            if (details != null) {
                InfoBoxBinding3 binding = this.binding;
                // Guards a binding that was never set; it throws, so this method must not run
                // before inflateBinding.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    binding = null;
                }
                binding.infoBox.setDetails(details.getTitle(), details.getMessage(), details.getColor());
            }

        }
    }

    /**
     * The cast expects the binding generated for activity_success to be InfoBoxBinding3 and throws
     * ClassCastException otherwise. Setting the lifecycle owner lets lifecycle-aware values in the
     * layout update while the activity is active.
     */
    private final void inflateBinding() {
        ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, R.layout.activity_success);
        Intrinsics.checkNotNullExpressionValue(contentBinding, "setContentView(...)");
        InfoBoxBinding3 htmlBinding = (InfoBoxBinding3)contentBinding;
        this.binding = htmlBinding;
        if (htmlBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            htmlBinding = null;
        }
        htmlBinding.setLifecycleOwner(this);
    }

    @Override
    public boolean shouldCheckMaintenance() {
        return this.backEnabled;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.inflateBinding();
        String screenTypeExtra = this.getIntent().getStringExtra("screen_type");
        // A null result means the extra is absent, so the default screen type stays.
        if (screenTypeExtra != null) {
            this.screenType = screenTypeExtra;
        }

        // If this throws for a missing extra, the close timer below is never posted.
        this.bindInfoBox();
        (new Handler(Looper.getMainLooper())).postDelayed((Runnable)(new Runnable() {
            public final void run() {
                // Runs on the main thread 5000 ms after onCreate posts it; nothing shown removes
                // the callback earlier.
                SuccessActivity.this.finish();
            }
        }), 5000L);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        private Companion() {
        }
    }
}
