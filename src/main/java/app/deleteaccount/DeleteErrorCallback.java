/*
 * Error handler for the user reload in DeleteAccountViewModel.deleteAccount. The untyped invoke
 * casts its argument to Throwable, and the typed one clears loading and sets ERROR_DELETE, both
 * through setValue on the main thread.
 */
package app.deleteaccount;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DeleteErrorCallback extends Lambda implements Function1 {
    final DeleteAccountViewModel viewModel;

    DeleteErrorCallback(DeleteAccountViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object o) {
        invoke((Throwable) o);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable e) {
        viewModel.getLoading().setValue(Boolean.FALSE);
        viewModel.getState().setValue(DeleteState.ERROR_DELETE);
    }
}
