/*
 * Holds typed references to every view of a screen with radio options, error and warning banners,
 * lists, a video and a submit button, plus the TripViewModel those views bind to. A concrete
 * subclass casts each view out of its bindings array, passes them in constructor order and
 * implements setViewModel. The base ViewDataBinding decides when that subclass's bindings run.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.ride.TripViewModel;
import dk.privifen.mobile.ui.widget.UiKitBanner;
import dk.privifen.mobile.ui.widget.UiKitListsCore;
import dk.privifen.mobile.ui.widget.UiKitProgressButton;
import dk.privifen.mobile.ui.widget.UiKitTopBar;

public abstract class BannerListBinding extends ViewDataBinding {

  public final RadioButton option1;

  public final UiKitBanner bannerError;

  public final UiKitBanner bannerWarning;

  public final RadioButton option2;

  public final UiKitListsCore list1;

  public final TextView title;

  public final ConstraintLayout content;

  public final LinearLayout layoutA;

  public final LinearLayout quizData;

  public final TextView subtitle;

  public final UiKitListsCore list2;

  public final UiKitTopBar topBar;

  public final UiKitProgressButton submitButton;

  public final LinearLayout tutorialData;

  public final ConstraintLayout bottomContainer;

  public final VideoView video;

  /**
   * Protected so the subclass's binding code can read the model; this class never assigns it.
   */
  protected TripViewModel mViewModel;

  /**
   * Several parameters share a type: option1/option2, bannerError/bannerWarning, list1/list2,
   * content/bottomContainer and layoutA/quizData/tutorialData. A swap compiles silently, so keep the
   * order aligned with the subclass's casts.
   */
  protected BannerListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton option1, UiKitBanner bannerError, UiKitBanner bannerWarning, RadioButton option2,
      UiKitListsCore list1, TextView title, ConstraintLayout content, LinearLayout layoutA,
      LinearLayout quizData, TextView subtitle, UiKitListsCore list2, UiKitTopBar topBar,
      UiKitProgressButton submitButton, LinearLayout tutorialData, ConstraintLayout bottomContainer,
      VideoView video) {
    // _localFieldCount tells the base class how many observable fields the subclass will register
    // for change tracking.
    super(_bindingComponent, _root, _localFieldCount);
    this.option1 = option1;
    this.bannerError = bannerError;
    this.bannerWarning = bannerWarning;
    this.option2 = option2;
    this.list1 = list1;
    this.title = title;
    this.content = content;
    this.layoutA = layoutA;
    this.quizData = quizData;
    this.subtitle = subtitle;
    this.list2 = list2;
    this.topBar = topBar;
    this.submitButton = submitButton;
    this.tutorialData = tutorialData;
    this.bottomContainer = bottomContainer;
    this.video = video;
  }

  /**
   * Abstract because the concrete subclass chooses which views react to the model and how.
   */
  public abstract void setViewModel(TripViewModel viewModel);
}
