/*
 * Holds a card, its image and two text views, plus protected icon, title and subtitle fields and
 * abstract setters for them that subclasses implement.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardInfoBinding extends ViewDataBinding {
  public final CardView cardView;

  public final ImageView imageView;

  public final TextView titleView;

  public final TextView subtitleView;

  protected Drawable mIcon;

  protected String mTitle;

  protected String mSubtitle;

  /**
   * Parameters follow field order, and titleView and subtitleView are both TextViews, so swapping
   * them compiles but exchanges the two texts.
   */
  protected CardInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, ImageView imageView, TextView titleView, TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.imageView = imageView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  public abstract void setIcon(Drawable icon);

  public abstract void setTitle(String title);

  public abstract void setSubtitle(String subtitle);
}
