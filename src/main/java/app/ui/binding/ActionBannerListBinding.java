/*
 * Base holder for a list layout with an icon, title, subtitle, divider, action banner and
 * RecyclerView; subclasses look the views up and pass them in through the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import dk.privifen.mobile.ui.widget.UIKitActionBanner;

public abstract class ActionBannerListBinding extends ViewDataBinding {

  // views
  public final ImageView iconImage;
  public final TextView titleText;
  public final RecyclerView itemList;
  public final TextView subtitleText;
  public final View divider;
  public final UIKitActionBanner banner;

  protected ActionBannerListBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ImageView iconImage, TextView titleText, RecyclerView itemList, TextView subtitleText
      , View divider, UIKitActionBanner banner
      ) {
    // The local field count tells ViewDataBinding how many observable slots to reserve for
    // subclasses.
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.itemList = itemList;
    this.subtitleText = subtitleText;
    this.divider = divider;
    this.banner = banner;
  }
}
