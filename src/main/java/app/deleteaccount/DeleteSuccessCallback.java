/*
 * Success handler for the user reload that follows the deletion request. invoke casts the result
 * to User, which onDeleteSuccess does not read, and then loading is cleared and the state set to
 * DELETED_SENT on the main thread.
 */
package app.deleteaccount;

import dk.privifen.mobile.model.User;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DeleteSuccessCallback extends Lambda implements Function1 {
    final DeleteAccountViewModel viewModel;

    DeleteSuccessCallback(DeleteAccountViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    public final void onDeleteSuccess(User user) {
        viewModel.getLoading().setValue(Boolean.FALSE);
        viewModel.getState().setValue(DeleteState.DELETED_SENT);
    }

    @Override
    public Object invoke(Object o) {
        onDeleteSuccess((User) o);
        return Unit.INSTANCE;
    }
}
