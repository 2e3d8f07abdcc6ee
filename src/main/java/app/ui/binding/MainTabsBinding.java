/*
 * Holds final references to the views of a screen with a top bar, tabs, a view pager, a list, a
 * progress bar, fleet info cards and action banners. A subclass passes every view to the protected
 * constructor in a fixed order, and the constructor stores each one unchanged. Nothing here
 * inflates views or binds data. The fields are public and never reassigned, so callers read views
 * from them directly.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import dk.privifen.mobile.ui.widget.GobikeProgressBar;
import dk.privifen.mobile.ui.widget.GobikeTextView;
import dk.privifen.mobile.ui.widget.SelectFleetInfoCard;
import dk.privifen.mobile.ui.widget.UIKitActionBanner;
import dk.privifen.mobile.ui.widget.UiKitTopBar;

public abstract class MainTabsBinding extends ViewDataBinding {
    @NonNull
    public final GobikeTextView titleText;
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final RecyclerView itemList;
    @NonNull
    public final ViewPager2 pager;
    @NonNull
    public final LinearLayout pagerContainer;
    @NonNull
    public final GobikeProgressBar loadingBar;
    @NonNull
    public final LinearLayout bottomContainer;
    /**
     * summaryLayout is a SelectFleetInfoCard, the same type as firstFleetCard and secondFleetCard,
     * and not a layout container.
     */
    @NonNull
    public final SelectFleetInfoCard firstFleetCard;
    @NonNull
    public final SelectFleetInfoCard secondFleetCard;
    @NonNull
    public final SelectFleetInfoCard summaryLayout;
    @NonNull
    public final LinearLayout actionContainer;
    @NonNull
    public final ConstraintLayout detailLayout;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final GobikeTextView primaryLabel;
    @NonNull
    public final GobikeTextView secondaryLabel;
    @NonNull
    public final ImageView leadingIcon;
    @NonNull
    public final GobikeTextView tertiaryLabel;
    @NonNull
    public final ImageView trailingIcon;
    @NonNull
    public final LinearLayout badgeContainer;
    /**
     * banner and secondaryBanner are both UIKitActionBanner fields, filled from separate
     * constructor arguments.
     */
    @NonNull
    public final UIKitActionBanner banner;
    @NonNull
    public final TabLayout tabs;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final UiKitTopBar topBar;
    @NonNull
    public final UIKitActionBanner secondaryBanner;

  /**
   * Twenty-six views arrive by position, and several types repeat: six LinearLayouts, four
   * GobikeTextViews, three SelectFleetInfoCards, two TextViews, two ImageViews and two
   * UIKitActionBanners. Swapping two arguments of the same type still compiles but leaves a field
   * pointing at the wrong view, so callers must keep this exact order.
   */
  protected MainTabsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GobikeTextView titleText, LinearLayout headerLayout, TextView statusText,
      TextView subtitleText, RecyclerView itemList, ViewPager2 pager,
      LinearLayout pagerContainer, GobikeProgressBar loadingBar, LinearLayout bottomContainer,
      SelectFleetInfoCard firstFleetCard, SelectFleetInfoCard secondFleetCard,
      SelectFleetInfoCard summaryLayout, LinearLayout actionContainer,
      ConstraintLayout detailLayout, LinearLayout footerLayout, GobikeTextView primaryLabel,
      GobikeTextView secondaryLabel, ImageView leadingIcon, GobikeTextView tertiaryLabel,
      ImageView trailingIcon, LinearLayout badgeContainer, UIKitActionBanner banner, TabLayout tabs,
      FrameLayout contentFrame, UiKitTopBar topBar, UIKitActionBanner secondaryBanner) {
    // ViewDataBinding is set up with the component, root and local field count before any view
    // field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.headerLayout = headerLayout;
    this.statusText = statusText;
    this.subtitleText = subtitleText;
    this.itemList = itemList;
    this.pager = pager;
    this.pagerContainer = pagerContainer;
    this.loadingBar = loadingBar;
    this.bottomContainer = bottomContainer;
    this.firstFleetCard = firstFleetCard;
    this.secondFleetCard = secondFleetCard;
    this.summaryLayout = summaryLayout;
    this.actionContainer = actionContainer;
    this.detailLayout = detailLayout;
    this.footerLayout = footerLayout;
    this.primaryLabel = primaryLabel;
    this.secondaryLabel = secondaryLabel;
    this.leadingIcon = leadingIcon;
    this.tertiaryLabel = tertiaryLabel;
    this.trailingIcon = trailingIcon;
    this.badgeContainer = badgeContainer;
    this.banner = banner;
    this.tabs = tabs;
    this.contentFrame = contentFrame;
    this.topBar = topBar;
    this.secondaryBanner = secondaryBanner;
  }
}
