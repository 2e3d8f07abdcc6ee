/*
 * Takes the two-argument result of an image upload and turns it into a view-model state: Uploaded
 * with the resource name on success, Failed otherwise.
 */
package dk.privifen.mobile.feature.end_trip_photo;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class UploadResultCallback extends Lambda implements Function2 {
    final ZalreToViewModel viewModel;

    public final void onUploaded(boolean success, final String resourceName) {
        // A success that reports no resource name is still treated as Failed.
        if (success && resourceName != null) {
            viewModel.getState().postValue(new ZalreToState.Uploaded(resourceName));
        } else {
            viewModel.getState().postValue(ZalreToState.Failed.INSTANCE);
        }

    }

    UploadResultCallback(ZalreToViewModel viewModel) {
        super(2);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object success, Object resourceName) {
        onUploaded((Boolean) success, (String) resourceName);
        return Unit.INSTANCE;
    }
}
