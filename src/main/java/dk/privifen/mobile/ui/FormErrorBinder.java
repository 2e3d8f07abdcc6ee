/*
 * Shows server validation errors on form field views. bindLayout must run first: it clears the
 * list and walks the layout tree depth-first, collecting each view that implements Tagged.
 * showErrors then finds, for each error, the first collected view whose tag equals the error's
 * field name and sets that view's tag to the error message.
 */
package dk.privifen.mobile.ui;

import android.view.View;
import android.view.ViewGroup;

import app.booking.Tagged;

import dk.privifen.common.model.rest.response.enclosed.Error;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FormErrorBinder {
    private List<Tagged> fieldViews = new ArrayList<>();

    private final Tagged findFieldView(String fieldName) {
        Iterator<Tagged> iterator = this.fieldViews.iterator();

        while (iterator.hasNext()) {
            Tagged view = iterator.next();
            if (Intrinsics.areEqual(view.getTag(), fieldName)) {
                return view;
            }
        }

        return null;
    }

    private final void collectFieldViews(ViewGroup layout) {
        int childCount = layout.getChildCount();

        for (int i = 0; i < childCount; ++i) {
            View child = layout.getChildAt(i);
            // A Tagged view is not descended into, so Tagged views nested inside another Tagged
            // view are never collected.
            if (child instanceof Tagged) {
                this.fieldViews.add((Tagged) child);
            } else if (child instanceof ViewGroup) {
                this.collectFieldViews((ViewGroup) child);
            }
        }

    }

    public final void showErrors(List<Error> errors) {
        Iterator<Error> iterator = errors.iterator();

        while (iterator.hasNext()) {
            Error error = iterator.next();
            Tagged tagged = this.findFieldView(error.getFieldName());
            if (tagged != null) {
                // The tag is replaced by the message, so a later lookup with the same field name
                // no longer finds this view. Errors whose field has no view are skipped.
                tagged.setTag(error.getMessage());
            }
        }

    }

    public final void bindLayout(ViewGroup layout) {
        this.fieldViews.clear();
        this.collectFieldViews(layout);
    }
}
