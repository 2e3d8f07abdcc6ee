/*
 * Shows a loading indicator whose label rotates through a list of strings every 1500 ms.
 * startCycling installs the list and shows its first entry. A self-reposting Runnable on
 * looperHandler then advances currentTextIndex. Attaching to a window restarts that loop and
 * detaching cancels it. The handler is bound to the main looper, so the scheduled updates to the
 * shared list, index and bold flag run there.
 */
package dk.privifen.mobile.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.core.widget.TextViewCompat;

import com.vaimoo.barisharing.R;

import app.ui.binding.ActivityIndicatorBinding3;

import java.util.ArrayList;
import java.util.List;

public final class UIKitActivityIndicatorView extends RelativeLayout {
   private final long delayMillis;
   private boolean bold;
   private List<String> alternateStringsToShow;
   private int currentTextIndex;
   private final Handler looperHandler;
   private ActivityIndicatorBinding3 binding;

   public UIKitActivityIndicatorView(Context context, AttributeSet attributeSet) {
      super(context, attributeSet);
      this.delayMillis = 1500L;
      this.alternateStringsToShow = new ArrayList<>();
      this.looperHandler = new Handler(Looper.getMainLooper());
      ActivityIndicatorBinding3 inflated = ActivityIndicatorBinding3.inflate(LayoutInflater.from(context), this, true);
      this.binding = inflated;
   }

   /**
    * textList must hold at least one entry, since showNextText reads index 0 at once. Pending
    * posts are cleared first so a second call does not leave two cycles running. With a single
    * string nothing is scheduled and the label stays fixed.
    */
   public final void startCycling(List<String> textList, boolean bold) {
      this.looperHandler.removeCallbacksAndMessages(null);
      this.bold = bold;
      this.alternateStringsToShow = textList;
      this.currentTextIndex = 0;
      this.showNextText();
      if (this.alternateStringsToShow.size() >= 2) {
         this.scheduleTextCycle();
      }

   }

   private final void showNextText() {
      this.binding.indicatorText.setText(this.alternateStringsToShow.get(this.currentTextIndex));
      int textStyle = this.bold ? R.style.SemiBoldTextStyle : R.style.NormalTextStyle;
      TextViewCompat.setTextAppearance(this.binding.indicatorText, textStyle);
      // The index is advanced after display and wrapped: with three strings it goes 0, 1, 2, 0, so
      // it always names the next string to show.
      this.currentTextIndex = (this.currentTextIndex + 1) % this.alternateStringsToShow.size();
   }

   private final void scheduleTextCycle() {
      // The first change comes 1500 ms after scheduling. The Runnable then reposts itself, so only
      // removeCallbacksAndMessages stops it.
      this.looperHandler.postDelayed(new Runnable() {
         @Override
         public void run() {
            UIKitActivityIndicatorView.this.showNextText();
            // posts itself again to keep rotating the texts
            UIKitActivityIndicatorView.this.getLooperHandler().postDelayed(this, UIKitActivityIndicatorView.this.getDelayMillis());
         }
      }, this.delayMillis);
   }

   @Override
   protected void onAttachedToWindow() {
      super.onAttachedToWindow();
      // Clearing first prevents a duplicate loop. The index is not reset, so cycling resumes at
      // the string that was next.
      this.looperHandler.removeCallbacksAndMessages(null);
      if (this.alternateStringsToShow.size() >= 2) {
         this.scheduleTextCycle();
      }
   }

   @Override
   protected void onDetachedFromWindow() {
      // Removing all callbacks on detach stops the reposting Runnable, which would otherwise keep
      // updating a detached view.
      this.looperHandler.removeCallbacksAndMessages(null);
      super.onDetachedFromWindow();
   }

   public final List<String> getAlternateStringsToShow() {
      return this.alternateStringsToShow;
   }

   public final int getCurrentTextIndex() {
      return this.currentTextIndex;
   }

   public final long getDelayMillis() {
      return this.delayMillis;
   }

   public final Handler getLooperHandler() {
      return this.looperHandler;
   }

   /**
    * This setter and the index and bold setters change state without rescheduling or resetting the
    * index. The index must stay below the list size for the next showNextText.
    */
   public final void setAlternateStringsToShow(List<String> alternateStringsToShow) {
      this.alternateStringsToShow = alternateStringsToShow;
   }

   public final void setBold(boolean bold) {
      this.bold = bold;
   }

   public final void setCurrentTextIndex(int currentTextIndex) {
      this.currentTextIndex = currentTextIndex;
   }
}
