/*
 * Wallet card that inflates its layout and is filled through setBalance. That method writes the
 * balance text, shows or hides the refund container and sets the action button's click handler.
 * Each call replaces the previous handler, so only the latest onClick runs.
 */
package dk.privifen.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.binding.WalletBinding2;

import dk.privifen.mobile.ui.ViewSpanUtils;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

public final class WalletCard extends RelativeLayout {
    private final WalletBinding2 binding;

    public WalletCard(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributeSet, "attributeSet");
        WalletBinding2 inflate = WalletBinding2.inflate(LayoutInflater.from(context), this, true);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        this.binding = inflate;
    }

    public final void setBalance(double value, boolean footer, final Function0<Unit> onClick) {
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        TextView textView = this.binding.balanceText;
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        // String.format without a Locale uses the default locale and rounds half-up to two
        // decimals. So 12.5 gives 12.50 or 12,50 depending on the locale, and 3.456 gives 3.46. A
        // space and the euro sign are then appended, as in 12.50 €.
        String format = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(value)}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(...)");
        textView.setText(format + " \u20ac");
        LinearLayout linearLayout = this.binding.refoundWalletContainer;
        Intrinsics.checkNotNullExpressionValue(linearLayout, "refoundWalletContainer");
        // footer shows the refund container when true and hides it when false.
        ViewSpanUtils.setViewVisibilityDefaults(linearLayout, footer, 0, 2, null);
        // The listener ignores the clicked view and invokes onClick with no arguments.
        this.binding.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                WalletCard.setBalance$lambda$0(onClick, view);
            }
        });
    }

    private static final void setBalance$lambda$0(Function0 onClick, View view) {
        Intrinsics.checkNotNullParameter(onClick, "$onClick");
        onClick.invoke();
    }

    public final WalletBinding2 getBinding() {
        return this.binding;
    }
}
