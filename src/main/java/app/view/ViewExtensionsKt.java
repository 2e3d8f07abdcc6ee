/*
 * Extension helpers for views and contexts: visibility toggles that all route through one setter,
 * text sizing from a dimension resource, and resource lookups for floats, drawables and colors.
 */
package app.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

public final class ViewExtensionsKt {
    public static final void show(View $this$show) {
        Intrinsics.checkNotNullParameter($this$show, "<this>");
        setVisible($this$show, true);
    }

    public static final void hide(View $this$hide) {
        Intrinsics.checkNotNullParameter($this$hide, "<this>");
        setVisible($this$hide, false);
    }

    public static final void setVisible(View $this$setVisible, boolean visible) {
        Intrinsics.checkNotNullParameter($this$setVisible, "<this>");
        // 0 = VISIBLE, 8 = GONE
        $this$setVisible.setVisibility(visible ? 0 : 8);
    }

    public static final void setTextSizeFromDimen(TextView $this$setTextSizeFromDimen, int dimenId) {
        Intrinsics.checkNotNullParameter($this$setTextSizeFromDimen, "<this>");
        // Unit 0 is pixels; getDimension already returns a density-scaled pixel value, so passing
        // it as pixels avoids scaling it a second time.
        $this$setTextSizeFromDimen.setTextSize(0, $this$setTextSizeFromDimen.getResources().getDimension(dimenId));
    }

    public static final float getFloatResource(Context $this$getFloatResource, int resourceId) {
        Intrinsics.checkNotNullParameter($this$getFloatResource, "<this>");
        TypedValue value = new TypedValue();
        // Passing true resolves references, so a resource that points at another float yields the
        // final value.
        $this$getFloatResource.getResources().getValue(resourceId, value, true);
        // 4 = TypedValue.TYPE_FLOAT
        if (value.type == 4) {
            return value.getFloat();
        }
        // A resource of another kind, such as a dimension (type 5), lands here with its id and
        // type shown in hex, e.g. "type #0x5".
        throw new Resources.NotFoundException("Resource ID #0x" + Integer.toHexString(resourceId) + " type #0x" + Integer.toHexString(value.type) + " is not valid");
    }

    public static final Drawable getDrawable(Context $this$getDrawable, int resourceId) {
        Intrinsics.checkNotNullParameter($this$getDrawable, "<this>");
        return ContextCompat.getDrawable($this$getDrawable, resourceId);
    }

    public static final int getColor(Context $this$getColor, int color) {
        Intrinsics.checkNotNullParameter($this$getColor, "<this>");
        // The parameter is a color resource id, not a color; the result is the resolved packed
        // color int.
        return ContextCompat.getColor($this$getColor, color);
    }
}
