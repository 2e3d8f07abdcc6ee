/*
 * Holds final references to a rating form's views: a review list, a title, a comment input, a
 * rating bar with its container, and a submit button. The protected constructor stores each view
 * after ViewDataBinding is set up with the component, root and local field count.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import dk.privifen.mobile.ui.widget.GobikeButton;
import dk.privifen.mobile.ui.widget.GobikeEditText;
import dk.privifen.mobile.ui.widget.GobikeTextView;

public abstract class RatingFeedbackBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView reviewList;
    @NonNull
    public final GobikeTextView titleText;
    @NonNull
    public final GobikeEditText commentInput;
    @NonNull
    public final LinearLayout ratingContainer;
    @NonNull
    public final RatingBar ratingBar;
    @NonNull
    public final GobikeButton submitButton;

  /**
   * Stores each view reference as passed; ratingBar and ratingContainer are separate arguments and
   * are not linked here.
   */
  protected RatingFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView reviewList, GobikeTextView titleText, GobikeEditText commentInput,
      LinearLayout ratingContainer, RatingBar ratingBar, GobikeButton submitButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reviewList = reviewList;
    this.titleText = titleText;
    this.commentInput = commentInput;
    this.ratingContainer = ratingContainer;
    this.ratingBar = ratingBar;
    this.submitButton = submitButton;
  }
}
