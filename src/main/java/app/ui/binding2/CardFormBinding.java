/*
 * Exposes the nine required views of the multi-line card-entry layout: four edit texts for card
 * number, CVC, expiry and postal code, their four input layouts, and a LinearLayout found under
 * the second_row_layout id. bind looks up each id in a fixed order under a root and throws on the
 * first one it cannot find, so a returned instance never holds a null field. inflate adds the
 * layout's views straight into a required parent and binds that parent, which then serves as the
 * root.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.stripe.android.view.CardNumberEditText;
import com.stripe.android.view.CardNumberTextInputLayout;
import com.stripe.android.view.CvcEditText;
import com.stripe.android.view.ExpiryDateEditText;
import com.stripe.android.view.PostalCodeEditText;

import com.stripe.android.R;

public final class CardFormBinding implements ViewBinding {
    /**
     * Holds the view passed to bind; after inflate it is the parent, since no new root view is
     * created.
     */
    private final View root;

    public final CardNumberEditText cardNumberEditText;
    public final CvcEditText cvcEditText;
    public final ExpiryDateEditText expiryDateEditText;
    public final PostalCodeEditText postalCodeEditText;
    /**
     * Bound to the second_row_layout id; unlike the other fields it is a plain LinearLayout.
     */
    public final LinearLayout container;
    public final CardNumberTextInputLayout cardNumberLayout;
    public final TextInputLayout cvcLayout;
    public final TextInputLayout expiryLayout;
    public final TextInputLayout postalCodeLayout;

    private CardFormBinding(View root, CardNumberEditText cardNumberEditText,
            CvcEditText cvcEditText, ExpiryDateEditText expiryDateEditText,
            PostalCodeEditText postalCodeEditText, LinearLayout container,
            CardNumberTextInputLayout cardNumberLayout, TextInputLayout cvcLayout,
            TextInputLayout expiryLayout, TextInputLayout postalCodeLayout) {
        this.root = root;
        this.cardNumberEditText = cardNumberEditText;
        this.cvcEditText = cvcEditText;
        this.expiryDateEditText = expiryDateEditText;
        this.postalCodeEditText = postalCodeEditText;
        this.container = container;
        this.cardNumberLayout = cardNumberLayout;
        this.cvcLayout = cvcLayout;
        this.expiryLayout = expiryLayout;
        this.postalCodeLayout = postalCodeLayout;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Lookups run in the listed order, and each one runs only if all earlier ones succeeded; if
     * both the CVC and expiry views are missing the error names et_cvc, since it is looked up
     * first.
     */
    public static CardFormBinding bind(View rootView) {
        int id;
        // A null result breaks out of this labeled block past the return, leaving id set to the
        // view that was missing.
        missingId: {
            id = R.id.et_card_number;
            CardNumberEditText cardNumberEditText = ViewBindings.findChildViewById(rootView, id);
            if (cardNumberEditText == null) {
                break missingId;
            }

            id = R.id.et_cvc;
            CvcEditText cvcEditText = ViewBindings.findChildViewById(rootView, id);
            if (cvcEditText == null) {
                break missingId;
            }

            id = R.id.et_expiry;
            ExpiryDateEditText expiryDateEditText = ViewBindings.findChildViewById(rootView, id);
            if (expiryDateEditText == null) {
                break missingId;
            }

            id = R.id.et_postal_code;
            PostalCodeEditText postalCodeEditText = ViewBindings.findChildViewById(rootView, id);
            if (postalCodeEditText == null) {
                break missingId;
            }

            id = R.id.second_row_layout;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.tl_card_number;
            CardNumberTextInputLayout cardNumberLayout = ViewBindings.findChildViewById(rootView, id);
            if (cardNumberLayout == null) {
                break missingId;
            }

            id = R.id.tl_cvc;
            TextInputLayout cvcLayout = ViewBindings.findChildViewById(rootView, id);
            if (cvcLayout == null) {
                break missingId;
            }

            id = R.id.tl_expiry;
            TextInputLayout expiryLayout = ViewBindings.findChildViewById(rootView, id);
            if (expiryLayout == null) {
                break missingId;
            }

            id = R.id.tl_postal_code;
            TextInputLayout postalCodeLayout = ViewBindings.findChildViewById(rootView, id);
            if (postalCodeLayout == null) {
                break missingId;
            }

            return new CardFormBinding(rootView, cardNumberEditText, cvcEditText, expiryDateEditText,
                    postalCodeEditText, container, cardNumberLayout, cvcLayout, expiryLayout,
                    postalCodeLayout);
        }
        // Converts the failing id into its resource name so the message shows which view the
        // layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The two-argument inflate attaches the inflated views to parent, so parent is what bind
     * receives and what getRoot later returns.
     */
    public static CardFormBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null) {
            // Rejected up front because with no parent there is nowhere to attach the views and
            // nothing to bind.
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.stripe_card_multiline_widget, parent);
        return bind(parent);
    }

}
