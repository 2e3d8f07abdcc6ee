package app.checkout;

import android.content.Context;

import androidx.annotation.NonNull;

import form.FormState;

import model.FormData;

import inject.provider.e_2;
import inject.provider.h_2;

import java.util.Map;
import java.util.Set;

import address.AddressRepository;

import field.FormField;

/**
 * Static entry point that forwards every argument unchanged to the shared factory instance.
 */
public final class CheckoutProvider implements e_2<FormState> {
    @NonNull
    public static FormState create(AddressRepository addressRepository, Context context, String merchantName, FormData model, Map<FormField,String> initialValues, Map<FormField,String> values,@NonNull Set<FormField> viewsOnly) {
        // Null checks happen inside the factory, so a null required argument throws from there.
        return h_2.d(CheckoutFactory.instance.create(addressRepository, context, merchantName, model, initialValues, values, viewsOnly));
    }
}
