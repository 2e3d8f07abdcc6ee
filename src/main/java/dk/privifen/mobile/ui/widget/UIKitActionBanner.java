/*
 * Builds an alert banner whose colours, icons, title, description, link and click target come from
 * styled attributes at inflation and can be changed later through public setters. The constructor
 * routes every attribute through the same setters callers use, so a null value hides the matching
 * view in both cases. Clicks, whether on the action icon or the whole banner, go to one stored
 * IconClickListener. That listener is looked up at click time and may be set after construction.
 */
package dk.privifen.mobile.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.lifecycle.network.StyleableIds;

import app.ui.binding.UikitActionBannerBinding;

import dk.privifen.mobile.ui.ViewSpanUtils;

import app.booking.AlertLevel;
import app.booking.IconClickListener;

public final class UIKitActionBanner extends LinearLayout {
   private final UikitActionBannerBinding binding;
   /**
    * Null until setIconClickListener is called; the click handlers skip the call while it is null.
    */
   private IconClickListener iconClickListener;

   public UIKitActionBanner(Context context, AttributeSet attributeSet) {
      super(context, attributeSet);
      UikitActionBannerBinding inflated = UikitActionBannerBinding.inflate(LayoutInflater.from(context), this, true);
      this.binding = inflated;
      TypedArray typedArray = context.obtainStyledAttributes(attributeSet, StyleableIds.actionBannerAttrs);

      try {
         // The stored integer is used as an ordinal of AlertLevel, defaulting to the first
         // constant. A value outside the enum's range throws ArrayIndexOutOfBoundsException before
         // the remaining attributes are applied.
         int alertLevelPosition = typedArray.getInt(6, 0);
         AlertLevel style = AlertLevel.values()[alertLevelPosition];
         this.setStyle(style);
         Drawable actionIcon = typedArray.getDrawable(0);
         this.setActionIcon(actionIcon);
         String titleText = typedArray.getString(7);
         this.setTitleText(titleText);
         String descriptionText = typedArray.getString(1);
         this.setDescriptionText(descriptionText);
         Drawable leftIcon = typedArray.getDrawable(3);
         this.setLeftIcon(leftIcon);
         String link = typedArray.getString(4);
         this.setLink(link);
         // Defaults to false, meaning only the action icon reacts to clicks.
         boolean clickableArea = typedArray.getBoolean(2, false);
         this.setClickableArea(clickableArea);
      } finally {
         typedArray.recycle();
      }

   }

   public final UikitActionBannerBinding getBinding() {
      return this.binding;
   }

   /**
    * Only one click target is wired per call: true makes the banner container clickable, and false
    * makes just the action icon clickable.
    */
   private final void setClickableArea(boolean entireBanner) {
      if (entireBanner) {
         this.bindLinkClick();
      } else {
         this.bindIconClick();
      }

   }

   private final void bindIconClick() {
      // The banner view itself is marked non-clickable, so taps outside the action icon are not
      // consumed by it.
      this.setClickable(false);
      this.binding.actionIcon.setClickable(true);
      this.binding.actionIcon.setOnClickListener(view -> bindIconClick$lambda$0(this, view));
   }

   private static final void bindIconClick$lambda$0(UIKitActionBanner banner, View view) {
      // The listener field is read when the click happens, so a listener set after construction
      // still receives the click.
      IconClickListener listener = banner.iconClickListener;
      if (listener != null) {
         listener.onClick();
      }

   }

   private final void bindLinkClick() {
      this.binding.bannerContainer.setClickable(true);
      this.binding.bannerContainer.setOnClickListener(view -> bindLinkClick$lambda$1(this, view));
   }

   private static final void bindLinkClick$lambda$1(UIKitActionBanner banner, View view) {
      IconClickListener listener = banner.iconClickListener;
      if (listener != null) {
         listener.onClick();
      }

   }

   public final void setStyle(AlertLevel style) {
      // The background drawable's level is set from the alert's priority, so the drawable resource
      // must pick its look from its level. The icon tint and the description colour come from the
      // same AlertLevel.
      this.binding.bannerContainer.getBackground().setLevel(style.getPriority());
      this.binding.leftIcon.setColorFilter(this.getContext().getColor(style.getIconColor()));
      this.binding.descriptionText.setTextColor(this.getContext().getColor(style.getBackgroundColor()));
   }

   public final void setActionIcon(Drawable actionIcon) {
      ImageView iconView = this.binding.actionIcon;
      if (actionIcon != null) {
         iconView.setImageDrawable(actionIcon);
         iconView.setVisibility(View.VISIBLE);
      } else {
         iconView.setVisibility(View.GONE);
      }

   }

   public final void setLeftIcon(Drawable leftIcon) {
      ImageView iconView = this.binding.leftIcon;
      if (leftIcon != null) {
         iconView.setImageDrawable(leftIcon);
         iconView.setVisibility(View.VISIBLE);
      } else {
         iconView.setVisibility(View.GONE);
      }

   }

   public final void setTitleText(String titleText) {
      TextView titleView = this.binding.titleText;
      if (titleText != null) {
         titleView.setText(titleText);
         titleView.setVisibility(View.VISIBLE);
      } else {
         titleView.setVisibility(View.GONE);
      }

   }

   /**
    * This Spanned overload keeps any formatting spans; like the String version, null hides the
    * description.
    */
   public final void setDescriptionText(Spanned spannedDescriptionText) {
      TextView descriptionView = this.binding.descriptionText;
      if (spannedDescriptionText != null) {
         descriptionView.setText(spannedDescriptionText);
         descriptionView.setVisibility(View.VISIBLE);
      } else {
         descriptionView.setVisibility(View.GONE);
      }

   }

   public final void setDescriptionText(String descriptionText) {
      TextView descriptionView = this.binding.descriptionText;
      if (descriptionText != null) {
         descriptionView.setText(descriptionText);
         descriptionView.setVisibility(View.VISIBLE);
      } else {
         descriptionView.setVisibility(View.GONE);
      }

   }

   public final void setLink(String link) {
      LinearLayout linkContainer = this.binding.linkContainer;
      boolean linkEmpty;
      // A null or empty link hides the link container. The text is assigned either way, including
      // null.
      if (link != null && link.length() != 0) {
         linkEmpty = false;
      } else {
         linkEmpty = true;
      }

      ViewSpanUtils.setViewVisibilityDefaults(linkContainer, !linkEmpty, 0, 2, null);
      this.binding.linkText.setText(link);
   }

   public final void setIconClickListener(IconClickListener iconClickListener) {
      this.iconClickListener = iconClickListener;
   }
}
