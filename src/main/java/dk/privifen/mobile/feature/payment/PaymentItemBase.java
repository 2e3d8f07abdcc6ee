/*
 * A base activity with shared helpers that fill one payment row's views: date, type icon,
 * transaction label, method label, signed price and status badge. Each helper takes the target
 * view from the subclass, maps a value or enum constant to a string or drawable resource, and
 * writes it to the view. A null or unmapped transaction type falls back to a generic payment
 * label. A null or unmapped method or status hides its view as INVISIBLE, which keeps the view's
 * layout space.
 */
package dk.privifen.mobile.feature.payment;

import android.widget.ImageView;

import com.vaimoo.barisharing.R;

import app.core.AppUtils;

import dk.privifen.common.model.rest.data.enclosed.payment.PaymentMethodType;
import dk.privifen.common.model.rest.data.enclosed.payment.PaymentStatusType;
import dk.privifen.common.model.rest.data.enclosed.payment.PaymentTransactionType;
import dk.privifen.mobile.ui.BaseGobikeActivity;
import dk.privifen.mobile.ui.widget.GobikeTextView;
import dk.privifen.mobile.ui.widget.UIKitBadgeTextView;

import kotlin.jvm.internal.Intrinsics;

public abstract class PaymentItemBase extends BaseGobikeActivity {
    private String screenName;

    @Override
    public String getAnalyticsScreenName() {
        return screenName;
    }

    /**
     * The output pattern dd/MM/yyyy gives a zero-padded day and month and a four-digit year; the
     * input format is whatever AppUtils.reformatDate accepts.
     */
    protected final void setDateText(String createDate, GobikeTextView dateTextView) {
        Intrinsics.checkNotNullParameter(createDate, "createDate");
        Intrinsics.checkNotNullParameter(dateTextView, "dateTextView");
        dateTextView.setText(AppUtils.instance.reformatDate(createDate, "dd/MM/yyyy"));
    }

    /**
     * true selects the recharge drawable and false the payment drawable.
     */
    protected final void setInvoiceTypeIcon(boolean isRecharge, ImageView invoiceTypeImageView) {
        Intrinsics.checkNotNullParameter(invoiceTypeImageView, "invoiceTypeImageView");
        invoiceTypeImageView.setImageResource(isRecharge ? R.drawable.recharge_icon : R.drawable.payment_icon);
    }

    /**
     * Several types share one label: both recharge types plus admin-generated credit show the
     * wallet-recharge text, and both refund types show the refund text. Any type not listed, like
     * null, shows the generic payment label.
     */
    protected final void setInvoiceText(PaymentTransactionType type, GobikeTextView invoiceTextView) {
        int textRes;
        Intrinsics.checkNotNullParameter(invoiceTextView, "invoiceTextView");
        if (type == null) {
            invoiceTextView.setText(getString(R.string.generic_payment));
            return;
        }
        switch (type) {
            case INVOICE_RECHARGE:
            case WALLET_RECHARGE:
            case WALLET_ADMIN_GENERATED_CREDIT:
                textRes = R.string.generic_wallet_recharge;
                break;
            case INVOICE_SUBSCRIPTION:
                textRes = R.string.generic_payment_subscription;
                break;
            case INVOICE_REFUND:
            case WALLET_REFUND:
                textRes = R.string.generic_refund;
                break;
            case INVOICE_REGISTRATION_FEE:
                textRes = R.string.generic_registration_fee;
                break;
            case WALLET_TRANSACTION_PARTIAL_REFUND:
                textRes = R.string.generic_wallet_partial_refund;
                break;
            default:
                textRes = R.string.generic_payment;
                break;
        }
        invoiceTextView.setText(getString(textRes));
    }

    protected final void setPaymentMethodText(PaymentMethodType type, GobikeTextView methodTextView) {
        int textRes;
        Intrinsics.checkNotNullParameter(methodTextView, "methodTextView");
        // 0 is View.VISIBLE and 4 is View.INVISIBLE. The view is made visible first because an
        // earlier call may have hidden it; only a null or unmapped type hides it again.
        methodTextView.setVisibility(0);
        if (type == null) {
            methodTextView.setVisibility(4);
            return;
        }
        switch (type) {
            case WALLET:
                textRes = R.string.generic_wallet;
                break;
            case BLIK:
                textRes = R.string.generic_blik;
                break;
            case CREDIT_CARD:
                textRes = R.string.generic_credit_card;
                break;
            case PAY_PALL:
                textRes = R.string.generic_paypal;
                break;
            case GOOGLE_PAY:
                textRes = R.string.generic_google_pay;
                break;
            case APPLE_PAY:
                textRes = R.string.generic_apple_pay;
                break;
            case SEPA_DEBIT:
                textRes = R.string.generic_sepa;
                break;
            default:
                methodTextView.setVisibility(4);
                return;
        }
        methodTextView.setText(getString(textRes));
    }

    /**
     * The pattern #0.00 always gives at least one integer digit and exactly two decimals, so 5
     * becomes 5.00 and 0.5 becomes 0.50. How the sign is placed is left to formatSignedMoney.
     */
    protected final void setPriceText(double amount, String sign, GobikeTextView priceTextView) {
        Intrinsics.checkNotNullParameter(sign, "sign");
        Intrinsics.checkNotNullParameter(priceTextView, "priceTextView");
        priceTextView.setText(AppUtils.instance.formatSignedMoney(this, amount, sign, "#0.00"));
    }

    /**
     * The badge has three styles. WALLET, REFUND, WALLET_REFUND, PAID and CAPTURED all show the
     * captured text in success style. FAILED and UNPAID show the failed text in error style.
     * CREDITED, PENDING, IN_PROGRESS and OTHER use info style. Null or any other status hides the
     * badge, after it is first made visible as in setPaymentMethodText.
     */
    protected final void setStatusBadge(PaymentStatusType type, UIKitBadgeTextView statusBadgeTextView) {
        String message;
        Intrinsics.checkNotNullParameter(statusBadgeTextView, "statusBadgeTextView");
        statusBadgeTextView.setVisibility(0);
        if (type == null) {
            statusBadgeTextView.setVisibility(4);
            return;
        }
        switch (type) {
            case WALLET:
            case REFUND:
            case WALLET_REFUND:
            case PAID:
            case CAPTURED:
                String capturedText = getString(R.string.generic_captured);
                Intrinsics.checkNotNullExpressionValue(capturedText, "getString(...)");
                statusBadgeTextView.setSuccessMessage(capturedText);
                return;
            case CREDITED:
                message = getString(R.string.generic_credited);
                break;
            case PENDING:
            case IN_PROGRESS:
                message = getString(R.string.component_label_payment_status_pending);
                break;
            case FAILED:
            case UNPAID:
                String failedText = getString(R.string.generic_failed);
                Intrinsics.checkNotNullExpressionValue(failedText, "getString(...)");
                statusBadgeTextView.setErrorMessage(failedText);
                return;
            case OTHER:
                message = getString(R.string.component_label_payment_status_other);
                break;
            default:
                statusBadgeTextView.setVisibility(4);
                return;
        }
        Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
        statusBadgeTextView.setInfoMessage(message);
    }
}
