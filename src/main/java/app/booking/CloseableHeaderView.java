/*
 * Inflates a header layout with a title, a subtitle and a close button into this RelativeLayout
 * and exposes setters for them. Title and subtitle text can come from a string resource id or from
 * a plain String. setCloseButton makes the close icon visible and routes its clicks to a Kotlin
 * callback.
 */
package app.booking;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.StringRes;

import app.ui.binding.CloseableHeaderBinding;

import dk.privifen.mobile.ui.ViewSpanUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CloseableHeaderView extends RelativeLayout {

  @NotNull private final CloseableHeaderBinding binding;

  public CloseableHeaderView(@NotNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    Intrinsics.checkNotNullParameter(context, "context");
    // Passing this as the parent with attachToRoot true adds the inflated layout as a child of
    // this view, so the binding's views are live as soon as the constructor returns.
    CloseableHeaderBinding inflate =
        CloseableHeaderBinding.inflate(LayoutInflater.from(context), this, true);
    Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
    this.binding = inflate;
  }

  @NotNull
  public final CloseableHeaderBinding getBinding() {
    return this.binding;
  }

  public final void setTitle(@StringRes int textId) {
    this.binding.title.setText(textId);
  }

  public final void setSubtitle(@StringRes int textId) {
    this.binding.subtitle.setText(textId);
  }

  public final void setTitle(@NotNull String str) {
    Intrinsics.checkNotNullParameter(str, "title");
    this.binding.title.setText(str);
  }

  public final void setSubtitle(@NotNull String str) {
    Intrinsics.checkNotNullParameter(str, "subtitle");
    this.binding.subtitle.setText(str);
  }

  public final void setCloseButton(@NotNull Function0<Unit> callback) {
    Intrinsics.checkNotNullParameter(callback, "callback");
    ImageView imageView = this.binding.closeButton;
    Intrinsics.checkNotNullExpressionValue(imageView, "closeButton");
    // Shows the close button; the remaining argument is left at its default
    ViewSpanUtils.setViewVisibilityDefaults(imageView, true, 0, 2, null);
    // Each call replaces the previous click listener, so only the most recently supplied callback
    // runs.
    this.binding.closeButton.setOnClickListener(
        v -> onCloseClicked(callback, v));
  }

  /**
   * Runs the stored callback on every click; the clicked view argument is ignored.
   */
  private static final void onCloseClicked(Function0 function0, View view) {
    Intrinsics.checkNotNullParameter(function0, "$callback");
    function0.invoke();
  }
}
