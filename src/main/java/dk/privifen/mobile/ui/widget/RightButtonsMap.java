/*
 * Builds the map's right-hand column of two floating action buttons, one for position and one for
 * support. The constructor reads optional icons and a visibility flag from styled attributes,
 * falling back to bundled drawables. The public setters let callers change each button's image and
 * visibility afterwards. Both getters hand out the same FloatingActionButton instances held by the
 * inflated binding.
 */
package dk.privifen.mobile.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import app.lifecycle.network.StyleableIds;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.vaimoo.barisharing.R;

import app.ui.binding.RightButtonsBinding;

import dk.privifen.mobile.ui.ViewSpanUtils;

public final class RightButtonsMap extends RelativeLayout {
   private final RightButtonsBinding binding;
   private final TypedArray attributes;

   public RightButtonsMap(Context context, AttributeSet attributeSet) {
      super(context, attributeSet);
      // The styled attributes are obtained before the layout is inflated and stored in a field,
      // then recycled in the finally block at the end of the constructor.
      TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(attributeSet, StyleableIds.rightButtonsMapAttrs, 0, 0);
      this.attributes = styledAttributes;
      RightButtonsBinding inflated = RightButtonsBinding.inflate(LayoutInflater.from(context), this, true);
      this.binding = inflated;

      try {
         Drawable positionIcon = this.attributes.getDrawable(2);
         Drawable supportIcon = this.attributes.getDrawable(3);
         // The flag defaults to true when the attribute is absent. False makes both buttons
         // INVISIBLE rather than GONE, so they keep their layout space.
         boolean enableCTA = this.attributes.getBoolean(4, true);
         // the fixed icons are used only when the attributes give none
         if (positionIcon != null) {
            this.binding.rightButtonPosition.setImageDrawable(positionIcon);
         } else {
            this.binding.rightButtonPosition.setImageResource(R.drawable.ic_crosshair);
         }
         if (supportIcon != null) {
            this.binding.rightButtonSupport.setImageDrawable(supportIcon);
         } else {
            this.binding.rightButtonSupport.setImageResource(R.drawable.support_icon);
         }
         this.binding.rightButtonPosition.setVisibility(enableCTA ? View.VISIBLE : View.INVISIBLE);
         this.binding.rightButtonSupport.setVisibility(enableCTA ? View.VISIBLE : View.INVISIBLE);
      } finally {
         this.attributes.recycle();
      }

   }

   public final RightButtonsBinding getBinding() {
      return this.binding;
   }

   public final TypedArray getAttr() {
      return this.attributes;
   }

   public final FloatingActionButton getRightButtonPosition() {
      FloatingActionButton button = this.binding.rightButtonPosition;
      return button;
   }

   public final FloatingActionButton getRightButtonSupport() {
      FloatingActionButton button = this.binding.rightButtonSupport;
      return button;
   }

   public final void setRightButtonPositionImage(Drawable image) {
      // Replaces whatever icon the constructor chose, whether from the attribute or the fallback
      // drawable.
      this.binding.rightButtonPosition.setImageDrawable(image);
   }

   public final void setRightButtonPositionVisibility(boolean shouldBeVisible) {
      FloatingActionButton button = this.binding.rightButtonPosition;
      // Visibility goes through ViewSpanUtils with the requested flag instead of being set
      // directly, the same way as setRightButtonSupportVisibility.
      ViewSpanUtils.setViewVisibilityDefaults(button, shouldBeVisible, 0, 2, null);
   }

   public final void setRightButtonSupportImage(Drawable image) {
      this.binding.rightButtonSupport.setImageDrawable(image);
   }

   public final void setRightButtonSupportVisibility(boolean shouldBeVisible) {
      FloatingActionButton button = this.binding.rightButtonSupport;
      ViewSpanUtils.setViewVisibilityDefaults(button, shouldBeVisible, 0, 2, null);
   }
}
