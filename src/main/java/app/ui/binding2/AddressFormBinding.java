/*
 * Holds typed references to the fifteen required child views of the address-entry layout: one
 * country field, seven edit texts and seven input layouts. bind searches under a root view for
 * each id in a fixed order. It either returns an instance holding every view or throws on the
 * first id it cannot find, so no field of a returned instance is null. inflate adds the layout's
 * views directly into a caller-supplied parent and then binds that parent, so the parent becomes
 * the binding's root.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.stripe.android.view.CountryTextInputLayout;
import com.stripe.android.view.StripeEditText;

import com.stripe.android.R;

public final class AddressFormBinding implements ViewBinding {
    /**
     * The view bind was called with; after inflate this is the parent the layout was added to, not
     * a view the inflater created.
     */
    private final View root;

    public final CountryTextInputLayout country;
    /**
     * The numbered edit-text fields follow the lookup order in bind rather than the ids' wording:
     * First through Seventh are address line one, address line two, city, name, phone number,
     * postal code and state.
     */
    public final StripeEditText editTextFirst;
    public final StripeEditText editTextSecond;
    public final StripeEditText editTextThird;
    public final StripeEditText editTextFourth;
    public final StripeEditText editTextFifth;
    public final StripeEditText editTextSixth;
    public final StripeEditText editTextSeventh;
    /**
     * The numbered layout fields use the same order as the edit texts, so layoutThird and
     * editTextThird both come from the city ids.
     */
    public final TextInputLayout layoutFirst;
    public final TextInputLayout layoutSecond;
    public final TextInputLayout layoutThird;
    public final TextInputLayout layoutFourth;
    public final TextInputLayout layoutFifth;
    public final TextInputLayout layoutSixth;
    public final TextInputLayout layoutSeventh;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private AddressFormBinding(View root, CountryTextInputLayout country,
            StripeEditText editTextFirst, StripeEditText editTextSecond,
            StripeEditText editTextThird, StripeEditText editTextFourth,
            StripeEditText editTextFifth, StripeEditText editTextSixth,
            StripeEditText editTextSeventh, TextInputLayout layoutFirst,
            TextInputLayout layoutSecond, TextInputLayout layoutThird,
            TextInputLayout layoutFourth, TextInputLayout layoutFifth,
            TextInputLayout layoutSixth, TextInputLayout layoutSeventh) {
        this.root = root;
        this.country = country;
        this.editTextFirst = editTextFirst;
        this.editTextSecond = editTextSecond;
        this.editTextThird = editTextThird;
        this.editTextFourth = editTextFourth;
        this.editTextFifth = editTextFifth;
        this.editTextSixth = editTextSixth;
        this.editTextSeventh = editTextSeventh;
        this.layoutFirst = layoutFirst;
        this.layoutSecond = layoutSecond;
        this.layoutThird = layoutThird;
        this.layoutFourth = layoutFourth;
        this.layoutFifth = layoutFifth;
        this.layoutSixth = layoutSixth;
        this.layoutSeventh = layoutSeventh;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Each lookup runs only if the one before it succeeded, so when several views are absent the
     * message names the earliest in this sequence; for example, with both the city and state views
     * missing it names the et_city_aaw id.
     */
    public static AddressFormBinding bind(View rootView) {
        // Updated before every lookup so that, after a break, it still holds the id of the view
        // that was not found.
        int id;
        // Any null lookup breaks out of this labeled block, skipping the return and landing on the
        // error path below; only a complete set of views reaches the return.
        missingId: {
            id = R.id.country_autocomplete_aaw;
            CountryTextInputLayout country = ViewBindings.findChildViewById(rootView, id);
            if (country == null) {
                break missingId;
            }

            id = R.id.et_address_line_one_aaw;
            StripeEditText editTextFirst = ViewBindings.findChildViewById(rootView, id);
            if (editTextFirst == null) {
                break missingId;
            }

            id = R.id.et_address_line_two_aaw;
            StripeEditText editTextSecond = ViewBindings.findChildViewById(rootView, id);
            if (editTextSecond == null) {
                break missingId;
            }

            id = R.id.et_city_aaw;
            StripeEditText editTextThird = ViewBindings.findChildViewById(rootView, id);
            if (editTextThird == null) {
                break missingId;
            }

            id = R.id.et_name_aaw;
            StripeEditText editTextFourth = ViewBindings.findChildViewById(rootView, id);
            if (editTextFourth == null) {
                break missingId;
            }

            id = R.id.et_phone_number_aaw;
            StripeEditText editTextFifth = ViewBindings.findChildViewById(rootView, id);
            if (editTextFifth == null) {
                break missingId;
            }

            id = R.id.et_postal_code_aaw;
            StripeEditText editTextSixth = ViewBindings.findChildViewById(rootView, id);
            if (editTextSixth == null) {
                break missingId;
            }

            id = R.id.et_state_aaw;
            StripeEditText editTextSeventh = ViewBindings.findChildViewById(rootView, id);
            if (editTextSeventh == null) {
                break missingId;
            }

            id = R.id.tl_address_line1_aaw;
            TextInputLayout layoutFirst = ViewBindings.findChildViewById(rootView, id);
            if (layoutFirst == null) {
                break missingId;
            }

            id = R.id.tl_address_line2_aaw;
            TextInputLayout layoutSecond = ViewBindings.findChildViewById(rootView, id);
            if (layoutSecond == null) {
                break missingId;
            }

            id = R.id.tl_city_aaw;
            TextInputLayout layoutThird = ViewBindings.findChildViewById(rootView, id);
            if (layoutThird == null) {
                break missingId;
            }

            id = R.id.tl_name_aaw;
            TextInputLayout layoutFourth = ViewBindings.findChildViewById(rootView, id);
            if (layoutFourth == null) {
                break missingId;
            }

            id = R.id.tl_phone_number_aaw;
            TextInputLayout layoutFifth = ViewBindings.findChildViewById(rootView, id);
            if (layoutFifth == null) {
                break missingId;
            }

            id = R.id.tl_postal_code_aaw;
            TextInputLayout layoutSixth = ViewBindings.findChildViewById(rootView, id);
            if (layoutSixth == null) {
                break missingId;
            }

            id = R.id.tl_state_aaw;
            TextInputLayout layoutSeventh = ViewBindings.findChildViewById(rootView, id);
            if (layoutSeventh == null) {
                break missingId;
            }

            return new AddressFormBinding(rootView, country, editTextFirst, editTextSecond,
                    editTextThird, editTextFourth, editTextFifth, editTextSixth, editTextSeventh,
                    layoutFirst, layoutSecond, layoutThird, layoutFourth, layoutFifth, layoutSixth,
                    layoutSeventh);
        }
        // Turns the failing numeric id into its resource name for a readable message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here makes a layout that lacks a required view fail at bind time, rather than
        // later when a field is first used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The two-argument inflate attaches the new views to parent, so no separate root view is
     * returned and parent is what gets bound and exposed by getRoot.
     */
    public static AddressFormBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // A null parent would leave the inflated views with nowhere to go and nothing to bind, so
        // it is rejected before inflating.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.stripe_address_widget, parent);
        return bind(parent);
    }

}
