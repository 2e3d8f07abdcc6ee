package app.deleteaccount;

import androidx.lifecycle.m0_2;

import dk.privifen.common.model.rest.data.enclosed.ReasonDelete;
import dk.privifen.mobile.ui.BaseViewModel;

/**
 * Holds the reason the user picked on the reason screen.
 */
public final class DeleteReasonViewModel extends BaseViewModel {

   private final m0_2<ReasonDelete> selectedReason = new m0_2<>();

   /**
    * A null value is passed on unchanged; nothing is checked here.
    */
   public final void selectReason(ReasonDelete value) {
      this.selectedReason.n(value);
   }

   public final m0_2<ReasonDelete> getSelectedReason() {
      return this.selectedReason;
   }
}
