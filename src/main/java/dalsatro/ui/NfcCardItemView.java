/*
 * Shows one saved NFC card as a clickable row. The constructor inflates the row layout into this
 * LinearLayout, fills in the card's name and a subtitle and icon chosen by its type, and installs
 * a click listener. A click hands the same card model back to the handler given at construction,
 * so the owner decides what opening a card does.
 */
package dalsatro.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.vaimoo.barisharing.R;

import app.ui.binding.NfcCardRowBinding;

import dk.privifen.mobile.model.dalsaTro.NfcCardModel;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class NfcCardItemView extends LinearLayout {
    /**
     * The card shown by this row; it never changes and is passed back on every click.
     */
    private final NfcCardModel cardModel;
    private final Function1<NfcCardModel, Unit> onClickHandler;
    private final NfcCardRowBinding binding;

    public final NfcCardRowBinding getBinding() {
        return this.binding;
    }

    public NfcCardItemView(Context context, NfcCardModel cardModel, Function1<? super NfcCardModel, Unit> onClickHandler) {
        super(context, null);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(cardModel, "cardModel");
        Intrinsics.checkNotNullParameter(onClickHandler, "onClickHandler");
        this.cardModel = cardModel;
        // The cast narrows the wildcard handler type to the field's type; the handler is only ever
        // invoked with NfcCardModel values.
        this.onClickHandler = (Function1<NfcCardModel, Unit>) onClickHandler;
        // Inflates with attachToParent set to true, so the binding's views become children of this
        // item view.
        NfcCardRowBinding inflate = NfcCardRowBinding.inflate(LayoutInflater.from(context), this, true);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        this.binding = inflate;
        // Binding has to run after the binding field is assigned, because both bind methods read
        // it.
        bindCardData();
        setUpClickListener();
    }

    private final void setUpClickListener() {
        NfcCardItemView itemView = this;
        setOnClickListener(view -> onCardClicked(itemView, view));
    }

    /**
     * The whole row is the click target, and the clicked view argument is ignored.
     */
    private static final void onCardClicked(NfcCardItemView this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.onClickHandler.invoke(this$0.cardModel);
    }

    private final void bindCardData() {
        this.binding.titleText.setText(this.cardModel.getName());
        bindCardType();
    }

    /**
     * Maps each card type to a subtitle text and an icon. UNDEFINED_CARD hides the subtitle
     * (visibility 8 is View.GONE) and uses the general icon. The default branch leaves the views
     * as they were inflated.
     */
    private final void bindCardType() {
        switch (this.cardModel.getType()) {
            case UNDEFINED_CARD:
                this.binding.subtitleText.setVisibility(8);
                this.binding.leftIcon.setImageResource(R.drawable.nfc_general);
                return;
            case CREDIT_CARD:
                this.binding.subtitleText.setText(R.string.view_my_nfc_cards_type_credit_card);
                this.binding.leftIcon.setImageResource(R.drawable.nfc_credit);
                return;
            case TRAVEL_CARD:
                this.binding.subtitleText.setText(R.string.view_my_nfc_cards_type_travel_card);
                this.binding.leftIcon.setImageResource(R.drawable.nfc_transport);
                return;
            case COMPANY_CARD:
                this.binding.subtitleText.setText(R.string.view_my_nfc_cards_type_company_card);
                this.binding.leftIcon.setImageResource(R.drawable.nfc_badge);
                return;
            default:
                return;
        }
    }
}
