/*
 * Declares a component exposing a FormController through getSummary, built by a nested builder.
 * Each Builder setter takes one input and returns the builder, so calls chain before build(). The
 * inputs are initial and field values keyed by IdentifierSpec, a merchant name, a coroutine scope,
 * a StripeIntent, a layout spec and a set of view-only fields.
 */
package app.checkout;

import androidx.annotation.NonNull;

import com.stripe.android.ui.core.FormController;

import com.stripe.android.ui.core.elements.LayoutSpec;

import com.stripe.android.model.StripeIntent;

import kotlinx.coroutines.CoroutineScope;

import java.util.Map;
import java.util.Set;

import com.stripe.android.uicore.elements.IdentifierSpec;

public interface CheckoutComponent {

    FormController getSummary();

    interface Builder {

        @NonNull
        CheckoutComponent build();

        @NonNull
        CheckoutComponent.Builder setInitialValues(@NonNull Map<IdentifierSpec, String> initialValues);

        @NonNull
        CheckoutComponent.Builder setFieldValues(@NonNull Map<IdentifierSpec, String> fieldValues);

        @NonNull
        CheckoutComponent.Builder setMerchantName(@NonNull String merchantName);

        @NonNull
        CheckoutComponent.Builder setEnvironment(@NonNull CoroutineScope environment);

        @NonNull
        CheckoutComponent.Builder setFormData(@NonNull StripeIntent model);

        @NonNull
        CheckoutComponent.Builder setSettings(@NonNull LayoutSpec settings);

        @NonNull
        CheckoutComponent.Builder setViewOnlyFields(@NonNull Set<IdentifierSpec> viewOnlyFields);

    }

}
