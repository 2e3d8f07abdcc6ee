package app.checkout;

import androidx.annotation.NonNull;

import cardscan2.CheckoutSummary;

import elements.FormSettings;

import model.FormData;

import environment.CheckoutEnvironment;

import java.util.Map;
import java.util.Set;

import field.FormField;

/**
 * Exposes the checkout summary once the builder has collected its inputs.
 */
public interface CheckoutComponent {

    CheckoutSummary getSummary();

    /**
     * Each setter returns the builder so calls can be chained before build(); every argument is
     * declared non-null.
     */
    interface Builder {

        @NonNull
        CheckoutComponent build();

        @NonNull
        CheckoutComponent.Builder setInitialValues(@NonNull Map<FormField, String> initialValues);

        @NonNull
        CheckoutComponent.Builder setFieldValues(@NonNull Map<FormField, String> fieldValues);

        @NonNull
        CheckoutComponent.Builder setMerchantName(@NonNull String merchantName);

        @NonNull
        CheckoutComponent.Builder setEnvironment(@NonNull CheckoutEnvironment environment);

        @NonNull
        CheckoutComponent.Builder setFormData(@NonNull FormData model);

        @NonNull
        CheckoutComponent.Builder setSettings(@NonNull FormSettings settings);

        @NonNull
        CheckoutComponent.Builder setViewOnlyFields(@NonNull Set<FormField> viewOnlyFields);

    }

}
