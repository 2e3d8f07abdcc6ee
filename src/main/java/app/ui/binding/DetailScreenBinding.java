/*
 * Holds the thirteen views of a detail screen so callers can reach them without lookups: a card,
 * an action button, a DownloadPdfWebView, two panels, a progress bar, a top bar and several text
 * views. It has no variables or binding logic of its own; a subclass passes the views in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import dk.privifen.mobile.ui.widget.DownloadPdfWebView;
import dk.privifen.mobile.ui.widget.GobikeProgressBar;
import dk.privifen.mobile.ui.widget.GobikeTextView;
import dk.privifen.mobile.ui.widget.UIKitBadgeTextView;
import dk.privifen.mobile.ui.widget.UiKitProgressButton;
import dk.privifen.mobile.ui.widget.UiKitTopBar;

public abstract class DetailScreenBinding extends ViewDataBinding {
  public final CardView cardContainer;

  public final UiKitProgressButton actionButton;

  public final DownloadPdfWebView pdfView;

  public final LinearLayout leftPanel;

  public final LinearLayout rightPanel;

  public final GobikeTextView titleText;

  public final GobikeProgressBar progressBar;

  public final GobikeTextView descriptionText;

  public final UiKitTopBar topBar;

  public final GobikeTextView subtitleText;

  public final UIKitBadgeTextView badgeText;

  public final GobikeTextView infoText;

  public final GobikeTextView footerText;

  /**
   * Parameter order differs from field order. Five text views of one type and two LinearLayouts
   * share types, so swapping two of them compiles but puts a view in the wrong field. Each is
   * assigned by name below, so the mapping depends only on this parameter list.
   */
  protected DetailScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardContainer, GobikeTextView titleText, UiKitProgressButton actionButton,
      GobikeProgressBar progressBar, GobikeTextView descriptionText, GobikeTextView subtitleText,
      UIKitBadgeTextView badgeText, GobikeTextView infoText, GobikeTextView footerText,
      LinearLayout leftPanel, LinearLayout rightPanel, DownloadPdfWebView pdfView,
      UiKitTopBar topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardContainer = cardContainer;
    this.actionButton = actionButton;
    this.pdfView = pdfView;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.titleText = titleText;
    this.progressBar = progressBar;
    this.descriptionText = descriptionText;
    this.topBar = topBar;
    this.subtitleText = subtitleText;
    this.badgeText = badgeText;
    this.infoText = infoText;
    this.footerText = footerText;
  }
}
