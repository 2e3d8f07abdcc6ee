/*
 * Static entry point that builds the form transformer through the shared CheckoutFactory. It
 * passes the result to Preconditions.checkProvided before returning it, and forwards all seven
 * arguments in the same order.
 */
package app.checkout;

import android.content.Context;

import androidx.annotation.NonNull;

import com.stripe.android.ui.core.forms.TransformSpecToElements;

import com.stripe.android.model.StripeIntent;

import inject.provider.Factory;
import inject.provider.Preconditions;

import java.util.Map;
import java.util.Set;

import com.stripe.android.uicore.address.AddressRepository;

import com.stripe.android.uicore.elements.IdentifierSpec;

public final class CheckoutProvider implements Factory<TransformSpecToElements> {
    @NonNull
    public static TransformSpecToElements create(AddressRepository addressRepository, Context context, String merchantName, StripeIntent model, Map<IdentifierSpec,String> initialValues, Map<IdentifierSpec,String> values,@NonNull Set<IdentifierSpec> viewsOnly) {
        // Argument checks happen inside CheckoutFactory.create, so a missing required argument
        // fails there before checkProvided runs.
        return Preconditions.checkProvided(CheckoutFactory.instance.create(addressRepository, context, merchantName, model, initialValues, values, viewsOnly));
    }
}
