/*
 * Runs a trip-feedback form. The form has a checkbox popup of reason categories from the view
 * model, a free-text input, and a submit button that is enabled once a reason is chosen or text is
 * typed. onCreate binds the layout and starts category loading. It then attaches lifecycle-bound
 * observers for the category list, errors and send results, applies intent extras, and sets the
 * button's first enabled state. Selected reasons go back into the view model through
 * ReasonSelectionCallback, and refresh sends the typed text with submitFeedback. The error and the
 * success observer both stop the button's loading state and show its OK image, whose callback ends
 * in onNext.
 */
package dk.privifen.mobile.feature.trip.feedback;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.vaimoo.barisharing.R;

import app.booking.Refreshable;
import app.ui.binding.TopBarFormBinding;
import app.feedback.FeedbackViewModel;
import app.network.StatusException;
import popup.CheckboxPopup;

import dk.privifen.common.model.rest.data.enclosed.UserFeedbackCode;
import dk.privifen.mobile.ui.BaseActivity;

import kotlin.text.StringsKt;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FeedbackActivity extends BaseActivity implements Refreshable {

    public static final Companion Companion = new Companion(null);

    private String screenName;

    /**
     * Read only through getViewModel, which throws UninitializedPropertyAccessException naming
     * viewModel while this is still null.
     */
    public FeedbackViewModel viewModel;

    /**
     * Assigned once in initBinding. Every read checks it and throws
     * UninitializedPropertyAccessException naming binding if it is still null, so any method that
     * touches views must run after initBinding.
     */
    private TopBarFormBinding binding;

    /**
     * Lets callbacks declared outside this class refresh the submit button state.
     */
    public static final void refreshSubmitButton(FeedbackActivity activity) {
        activity.updateSubmitButton();
    }

    public final FeedbackViewModel getViewModel() {
        FeedbackViewModel feedbackViewModel = this.viewModel;
        if (feedbackViewModel != null) {
            return feedbackViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        return null;
    }

    private final void initBinding() {
        // The cast below throws ClassCastException if the binding generated for activity_feedback
        // is not a TopBarFormBinding.
        ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, R.layout.activity_feedback);
        Intrinsics.checkNotNullExpressionValue(contentBinding, "setContentView(...)");
        this.binding = (TopBarFormBinding) contentBinding;
        // Runs before setupProgressCallback, which is the first step in onCreate that calls
        // getViewModel.
        getActivitySubcomponent().inject(this);
        ViewDataBinding viewDataBinding = this.binding;
        TopBarFormBinding topBarFormBinding = null;
        if (viewDataBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewDataBinding = null;
        }
        // Data binding needs a lifecycle owner to observe LiveData used in layout expressions;
        // without one, those views would not update.
        viewDataBinding.setLifecycleOwner(this);
        TopBarFormBinding topBarFormBinding2 = this.binding;
        if (topBarFormBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            topBarFormBinding2 = null;
        }
        topBarFormBinding2.submitButton.setCallbackProgress(this);
        TopBarFormBinding topBarFormBinding3 = this.binding;
        if (topBarFormBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            topBarFormBinding = topBarFormBinding3;
        }
        topBarFormBinding.toolbar.setCallback(this);
    }

    private final void setupProgressCallback() {
        // Starts the load before observeViewModel attaches its observer. LiveData hands an
        // observer the latest value when it becomes active, so categories that arrive early are
        // still shown.
        getViewModel().loadCategories();
        TopBarFormBinding topBarFormBinding = this.binding;
        if (topBarFormBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            topBarFormBinding = null;
        }
        topBarFormBinding.submitButton.setCallbackProgress(this);
    }

    /**
     * Each observer is tied to this activity's lifecycle, so it receives values only while the
     * activity is at least started and is removed when the activity is destroyed.
     */
    private final void observeViewModel() {
        LiveData categoriesLiveData = getViewModel().getCategoriesLiveData();
        final ReasonsHandler reasonsHandler = new ReasonsHandler();
        categoriesLiveData.observe(this, new FunctionObserver(reasonsHandler));
        LiveData errorLiveData = getViewModel().getErrorLiveData();
        final ErrorHandler errorHandler = new ErrorHandler();
        errorLiveData.observe(this, new FunctionObserver(errorHandler));
        LiveData sendResultLiveData = getViewModel().getSendResultLiveData();
        final ResultHandler resultHandler = new ResultHandler();
        sendResultLiveData.observe(this, new FunctionObserver(resultHandler));
        TopBarFormBinding topBarFormBinding = this.binding;
        if (topBarFormBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            topBarFormBinding = null;
        }
        TextView reasonOtherText = topBarFormBinding.input;
        Intrinsics.checkNotNullExpressionValue(reasonOtherText, "reasonOtherText");
        // Only onTextChanged acts. Every edit re-runs updateSubmitButton, so clearing the text
        // while no reason is selected disables the button again.
        reasonOtherText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                FeedbackActivity.this.updateSubmitButton();
            }
        });
    }

    private final void applyIntentExtras() {
        // Since hasExtra has already confirmed the rating extra is present, getIntExtra falls back
        // to -1 only when that extra does not hold an int.
        if (getIntent().hasExtra("rating")) {
            getViewModel().setTripId(getIntent().getIntExtra("rating", -1));
        }
        if (getIntent().hasExtra("visualId")) {
            // If the visualId extra is not a string, getStringExtra returns null, and
            // String.valueOf turns that into the four-character text null instead of passing null
            // on.
            getViewModel().setComment(String.valueOf(getIntent().getStringExtra("visualId")));
        }
    }

    /**
     * The button is disabled only when no category is selected and StringsKt.isBlank is true for the typed
     * text. A selected reason alone is enough to enable it.
     */
    private final void updateSubmitButton() {
        boolean isEmpty = false;
        TopBarFormBinding topBarFormBinding = this.binding;
        if (topBarFormBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            topBarFormBinding = null;
        }
        View submitButton = topBarFormBinding.submitButton;
        // Example: with no reasons selected and input "   ", isBlank is true, so isEmpty becomes
        // true and the button is disabled; input "ok" leaves isEmpty false and enables it.
        if (getViewModel().getCategoryNames().isEmpty()) {
            TopBarFormBinding topBarFormBinding2 = this.binding;
            if (topBarFormBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                topBarFormBinding2 = null;
            }
            if (StringsKt.isBlank(topBarFormBinding2.input.getText().toString())) {
                isEmpty = true;
            }
        }
        submitButton.setEnabled(!isEmpty);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }

    /**
     * Runs for each category list emitted by getCategoriesLiveData. It opens a CheckboxPopup
     * inside the container layout listing each code's content text in list order; each new
     * emission calls show again with the new list.
     */
    final class ReasonsHandler extends Lambda implements Function1 {
        ReasonsHandler() {
            super(1);
        }

        public final void invoke(List<UserFeedbackCode> list) {
            CheckboxPopup.Companion companion = CheckboxPopup.Companion;
            TopBarFormBinding topBarFormBinding = FeedbackActivity.this.binding;
            if (topBarFormBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                topBarFormBinding = null;
            }
            LinearLayout checkbox = topBarFormBinding.container;
            Intrinsics.checkNotNullExpressionValue(checkbox, "checkbox");
            // A null emission fails here with NullPointerException before any popup is shown.
            Intrinsics.checkNotNull(list);
            // The list's size presizes the array; the 10 is used only for an Iterable that is not
            // a Collection, which a List never is.
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
            Iterator<UserFeedbackCode> it = list.iterator();
            while (it.hasNext()) {
                arrayList.add(it.next().getContent());
            }
            FeedbackActivity activity = FeedbackActivity.this;
            // mask 8: the popup's fourth argument takes its default value
            CheckboxPopup.Companion.show$default(companion, checkbox, arrayList, activity, 0,
                    new ReasonSelectionCallback(activity), 8, null);
        }

        @Override
        public Object invoke(Object obj) {
            invoke((List) obj);
            return Unit.INSTANCE;
        }
    }

    /**
     * Runs on every value of getErrorLiveData, whatever the exception holds. It ends the button's
     * loading state and shows its OK image with SubmitDoneCallback, whose invoke calls onNext, so
     * a failed send also ends in onNext.
     */
    final class ErrorHandler extends Lambda implements Function1 {
        ErrorHandler() {
            super(1);
        }

        public final void invoke(StatusException statusException) {
            TopBarFormBinding topBarFormBinding = FeedbackActivity.this.binding;
            if (topBarFormBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                topBarFormBinding = null;
            }
            topBarFormBinding.submitButton.setLoading(false);
            TopBarFormBinding topBarFormBinding2 = FeedbackActivity.this.binding;
            if (topBarFormBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                topBarFormBinding2 = null;
            }
            topBarFormBinding2.submitButton.setOkImage(new SubmitDoneCallback(FeedbackActivity.this));
        }

        @Override
        public Object invoke(Object obj) {
            invoke((StatusException) obj);
            return Unit.INSTANCE;
        }
    }

    /**
     * Takes the same steps as ErrorHandler for a successful send, but with ResultDoneCallback,
     * which also calls onNext.
     */
    final class ResultHandler extends Lambda implements Function1 {
        ResultHandler() {
            super(1);
        }

        public final void invoke(Unit it) {
            TopBarFormBinding topBarFormBinding = FeedbackActivity.this.binding;
            if (topBarFormBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                topBarFormBinding = null;
            }
            topBarFormBinding.submitButton.setLoading(false);
            TopBarFormBinding topBarFormBinding2 = FeedbackActivity.this.binding;
            if (topBarFormBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                topBarFormBinding2 = null;
            }
            topBarFormBinding2.submitButton.setOkImage(new ResultDoneCallback(FeedbackActivity.this));
        }

        @Override
        public Object invoke(Object obj) {
            invoke((Unit) obj);
            return Unit.INSTANCE;
        }
    }

    @Override
    public String getAnalyticsScreenName() {
        return this.screenName;
    }

    /**
     * Only the text is passed, read at call time and sent even if blank. Reasons chosen in the
     * popup were already stored in the view model with setCategoryNames.
     */
    @Override
    public void refresh() {
        FeedbackViewModel viewModel = getViewModel();
        TopBarFormBinding topBarFormBinding = this.binding;
        if (topBarFormBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            topBarFormBinding = null;
        }
        viewModel.submitFeedback(topBarFormBinding.input.getText().toString());
    }

    /**
     * Calls the base class first, then onNext, the same step the OK-image callbacks take.
     */
    @Override
    public void onReset() {
        super.onReset();
        onNext();
    }

    /**
     * Order matters. initBinding must run first because every later step reads binding. Observers
     * are attached before extras are applied, and updateSubmitButton runs last so the button
     * starts in the state matching the current reasons and input.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initBinding();
        setupProgressCallback();
        observeViewModel();
        applyIntentExtras();
        updateSubmitButton();
    }
}
