/*
 * Compound view that inflates a social-button layout and shows a single icon in it. The icon comes
 * from the first attribute of StyleableIds.iconViewAttrs set in XML, and setData can later replace
 * it with a drawable resource.
 */
package app.booking;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;

import app.ui.binding.SocialButtonBinding;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.lifecycle.network.StyleableIds;

public final class IconView extends RelativeLayout {

    @NotNull private final SocialButtonBinding binding;

    public IconView(@NotNull Context context, @Nullable AttributeSet attrs) {
      super(context, attrs);
      Intrinsics.checkNotNullParameter(context, "context");
      SocialButtonBinding inflate =
          SocialButtonBinding.inflate(LayoutInflater.from(context), this, true);
      Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
      this.binding = inflate;

      TypedArray obtainStyledAttributes =
          context.getTheme().obtainStyledAttributes(attrs, StyleableIds.iconViewAttrs, 0, 0);
      Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "obtainStyledAttributes(...)");
      // Index 0 is the first attribute in StyleableIds.iconViewAttrs. When that attribute is
      // absent, getDrawable returns null and the icon stays empty.
      Drawable drawable = obtainStyledAttributes.getDrawable(0);
        try {
            this.binding.icon.setImageDrawable(drawable);
        } finally {
            // Recycling in finally returns the TypedArray even if setting the image throws;
            // TypedArray instances must be recycled after use.
            obtainStyledAttributes.recycle();
        }
    }

    @NotNull
    public final SocialButtonBinding getBinding() {
      return this.binding;
    }

    public final void setData(@DrawableRes int icon) {

      this.binding.icon.setImageResource(icon);
    }
}
