/*
 * Holds the reason picked on the reason screen; selectReason uses postValue, so any thread may
 * call it and observers get the value later on the main thread.
 */
package app.deleteaccount;

import androidx.lifecycle.MutableLiveData;

import dk.privifen.common.model.rest.data.enclosed.ReasonDelete;
import dk.privifen.mobile.ui.BaseViewModel;

public final class DeleteReasonViewModel extends BaseViewModel {

   private final MutableLiveData<ReasonDelete> selectedReason = new MutableLiveData<>();

   public final void selectReason(ReasonDelete value) {
      this.selectedReason.postValue(value);
   }

   public final MutableLiveData<ReasonDelete> getSelectedReason() {
      return this.selectedReason;
   }
}
