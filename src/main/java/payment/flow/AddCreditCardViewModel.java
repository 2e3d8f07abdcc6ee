package payment.flow;

import app.auth.AuthManager;
import app.profile.ProfileEditField;
import app.profile.ProfileScreen;
import app.profile.ProgressSteps;
import dk.privifen.mobile.feature.payment.PaymentManager;
import dk.privifen.mobile.ui.BaseGobikeActivity;
import dk.privifen.mobile.ui.BaseViewModel;
import dk.privifen.mobile.ui.IntentNavigator;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * The card step of the profile flow: the card is saved through the payment manager's setup
 * sheet, and once it is saved the flow goes on to its next step.
 */
public final class AddCreditCardViewModel extends BaseViewModel {
    private final PaymentManager paymentManager;
    private final AuthManager authManager;

    public AddCreditCardViewModel(PaymentManager paymentManager, AuthManager authManager) {
        Intrinsics.checkNotNullParameter(paymentManager, "paymentManager");
        Intrinsics.checkNotNullParameter(authManager, "authManager");
        this.paymentManager = paymentManager;
        this.authManager = authManager;
    }

    /**
     * Opens the setup sheet for the screen; a saved card moves the flow from the card step to the
     * next one, and a refusal is shown to the rider as Wallet shows it.
     */
    public final void init(BaseGobikeActivity activity, IntentNavigator navigator, ProgressSteps steps, ProfileScreen startFlow) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(navigator, "navigator");
        paymentManager.initialise(activity, navigator, false);
        paymentManager.getPaymentResult().observe(activity, result -> {
            PaymentManager.PaymentState state = result.consume();
            if (state instanceof PaymentManager.PaymentState.Failed) {
                activity.showWarningToast(((PaymentManager.PaymentState.Failed) state).getMessage());
            }
        });
        paymentManager.setOnSuccess(() -> {
            navigator.openNextStep(activity, steps, ProfileEditField.CREDIT_CARD, startFlow);
            return Unit.INSTANCE;
        });
        paymentManager.handleSetupPayment();
    }
}
