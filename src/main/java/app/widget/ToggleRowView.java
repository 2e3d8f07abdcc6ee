/*
 * A profile-list row built from ProfileRowBinding that can show a title or footer text, a
 * description, optional left and right icons, an optional switch and a divider. configure sets
 * every part in one call. configureSimple and its $default bridge are shortcuts for rows with no
 * switch and no right icon. Switch changes reach the caller's CheckedListener through
 * CheckedChangeForwarder, which calls back into dispatchCheckedChange.
 */
package app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.ui.binding.ProfileRowBinding;

public final class ToggleRowView extends LinearLayout {

   private final ProfileRowBinding binding;

   public ToggleRowView(Context context, AttributeSet attrs) {
      super(context, attrs);
      ProfileRowBinding inflated = ProfileRowBinding.inflate(LayoutInflater.from(context), this, true);
      this.binding = inflated;
      // Width -1 is MATCH_PARENT and height -2 is WRAP_CONTENT; the bottom padding is 10 pixels,
      // not dp.
      FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
      this.setPadding(0, 0, 0, 10);
      this.setLayoutParams(layoutParams);
   }

   public static void dispatchCheckedChange(CheckedListener listener, CompoundButton button, boolean isChecked) {
      invokeListener(listener, button, isChecked);
   }

   // Fills in the defaults selected by the bits of mask: divider, leftIconVisibility, isFooter.
   public static void configureSimpleDefaults$default(ToggleRowView view, String title, String description, boolean divider, int leftIconVisibility, boolean isFooter, int mask, Object unused) {
      // Example: mask 12 sets bits 4 and 8, so divider becomes true and leftIconVisibility becomes
      // 0 (VISIBLE), while isFooter keeps the value passed in.
      if ((mask & 4) != 0) {
         divider = true;
      }

      if ((mask & 8) != 0) {
         leftIconVisibility = 0;
      }

      if ((mask & 16) != 0) {
         isFooter = false;
      }

      view.configureSimple(title, description, divider, leftIconVisibility, isFooter);
   }

   private static final void invokeListener(CheckedListener listener, CompoundButton button, boolean isChecked) {
      // A null listener drops the event, so rows configured without a callback can still be
      // switched.
      if (listener != null) {
         listener.onChecked(isChecked);
      }

   }

   public final void configure(String title, String description, Integer rightIconRes, int leftIconVisibility, boolean toggleVisibility, boolean toggleChecked, boolean divider, CheckedListener onChecked, boolean isFooter) {
      this.binding.leftIcon.setVisibility(leftIconVisibility);
      // The title goes to subtitleText for normal rows or to footerText for footers; the other
      // text is GONE (8), so only one of them takes space.
      if (!isFooter) {
         this.binding.subtitleText.setText(title);
         this.binding.subtitleText.setVisibility(0);
         this.binding.footerText.setVisibility(8);
      } else {
         this.binding.footerText.setText(title);
         this.binding.subtitleText.setVisibility(8);
         this.binding.footerText.setVisibility(0);
      }

      this.binding.descriptionText.setText(description);
      // Reset to GONE on every call so a reused row does not keep an icon from an earlier
      // configure.
      this.binding.rightIcon.setVisibility(8);
      if (rightIconRes != null) {
         this.binding.rightIcon.setVisibility(0);
         this.binding.rightIcon.setImageResource(rightIconRes);
      }

      // The switch defaults to INVISIBLE (4) and keeps its space; when it is shown, the left icon
      // is hidden in its place whatever leftIconVisibility said.
      this.binding.switchControl.setVisibility(4);
      if (toggleVisibility) {
         this.binding.switchControl.setVisibility(0);
         this.binding.leftIcon.setVisibility(4);
         // The old listener is removed before setChecked so that setting the initial state fires
         // no callback; the new forwarder is attached afterwards.
         this.binding.switchControl.setOnCheckedChangeListener(null);
         this.binding.switchControl.setChecked(toggleChecked);
         this.binding.switchControl.setOnCheckedChangeListener(new CheckedChangeForwarder(onChecked));
      }

      View dividerView = this.binding.guideline;
      // A hidden divider is INVISIBLE rather than GONE, so the row height stays the same.
      if (divider) {
         dividerView.setVisibility(0);
      } else {
         dividerView.setVisibility(4);
      }
   }

   public final void configureSimple(String title, String description, boolean divider, int leftIconVisibility, boolean isFooter) {
      this.configure(title, description, null, leftIconVisibility, false, false, divider, null, isFooter);
   }

   public final void setIconVisible(boolean visible) {
      // Hiding uses GONE (8), unlike the switch and divider, so the icon gives up its space.
      this.binding.leftIcon.setVisibility(visible ? 0 : 8);
   }

   public final ProfileRowBinding getBinding() {
      return this.binding;
   }
}
