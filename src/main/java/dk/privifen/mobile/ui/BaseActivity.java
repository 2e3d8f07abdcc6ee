package dk.privifen.mobile.ui;

import androidx.fragment.app.FragmentManager;

import com.vaimoo.barisharing.R;

import app.analytics.FlowAction;
import app.booking.PopupWithIconDialog;
import kotlin.jvm.internal.Intrinsics;
// Area: profile2
import app.model.ApiError;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Base of the screens that report errors in the app's popup. A popup's buttons report to the
 * activity through ItemActionListener when it implements it.
 */
public abstract class BaseActivity extends BaseGobikeActivity {

    private final void showPopup(PopupWithIconDialog dialog) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "getSupportFragmentManager(...)");
        dialog.show(fragmentManager, "dialog");
    }

    /**
     * The generic error title over the given message.
     */
    public final void showErrorDialog(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        showPopup(new PopupWithIconDialog.Builder().setTitleId(R.string.generic_error).setMessage(message)
                .setIcon(R.drawable.ic_warning_uikit_red).setPrimaryCtaTitleId(R.string.generic_dismiss).build());
    }

    public void showErrorMessage(String message) {
        showErrorDialog(message);
    }

    public final void showError(String message) {
        showErrorDialog(message);
    }

    /**
     * The action's ordinal is the popup's code, which its buttons hand back to the activity.
     */
    public void showErrorDialog(int titleId, int messageId, FlowAction action) {
        Intrinsics.checkNotNullParameter(action, "action");
        showPopup(new PopupWithIconDialog.Builder().setTitleId(titleId).setMessage(messageId, null)
                .setIcon(R.drawable.ic_warning_uikit_red).setCode(action.ordinal())
                .setPrimaryCtaTitleId(R.string.generic_dismiss).setCancelable(false).build());
    }

    public final void showMessageDialog(String title, String message) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(message, "message");
        showPopup(new PopupWithIconDialog.Builder().setTitle(title).setMessage(message)
                .setIcon(-1).setPrimaryCtaTitleId(R.string.generic_close).build());
    }

    // Area: profile2
    /**
     * Hands onApiError the API error that error stands for (UNKNOWN when it carries no known error
     * code); with showDialog its message is also shown in the error popup.
     */
    public final void handleApiError(Throwable error, boolean showDialog, Function1<? super ApiError, Unit> onApiError) {
        ApiError apiError = ApiError.from(error);
        onApiError.invoke(apiError);
        if (showDialog) {
            showErrorDialog(getString(apiError.getMessageRes()));
        }
    }

    /**
     * Default-argument bridge: mask bit 2 leaves showDialog at its default, false.
     */
    public static void handleApiError$default(BaseActivity activity, Throwable error, boolean showDialog, Function1 onApiError, int mask, Object marker) {
        activity.handleApiError(error, (mask & 2) != 0 ? false : showDialog, onApiError);
    }

    /**
     * The signed-in user, fetched for this screen.
     */
    public final CurrentUserService getCurrentUserService() {
        return new CurrentUserService(this);
    }
}
