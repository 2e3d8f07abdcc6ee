/*
 * Adapts a Retrofit callback to an RxJava 2 SingleEmitter. 2xx responses go to emitSuccess, and
 * other responses with an error body have it parsed into ErrorDataResponseVnext to choose the
 * error. Anything else gets a generic error. Transport failures refresh the connectivity state and
 * are passed on unchanged.
 */
package app.network;

import com.google.gson.Gson;

import dk.privifen.common.model.rest.response.ErrorDataResponseVnext;
import dk.privifen.common.model.rest.response.ResponseStatus;

import io.reactivex.SingleEmitter;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Turns a Retrofit callback into emitter calls: at most one onSuccess or onError per response. A
 * successful response with a null body emits a generic error.
 */
public final class ObservableResponseCallback<R> extends ErrorLoggingCallback<R> {
    private final SingleEmitter<R> emitter;
    private final String label;
    private final ConnectivityStateManager connectivityManager;

    public ObservableResponseCallback(SingleEmitter<R> emitter, String label, ConnectivityStateManager connectivityStateManager, InvalidateTokenManager invalidateTokenManager) {
        super(invalidateTokenManager);
        this.emitter = emitter;
        this.label = label;
        this.connectivityManager = connectivityStateManager;
    }

    private void parseErrorBody(Response<R> response) {
        try {
            Gson gson = new Gson();
            ResponseBody errorBody = response.errorBody();
            // A plain Gson instance is used, without the upper camel case naming policy set in
            // ApiClient.
            Object jsonObject = gson.fromJson(errorBody.charStream(), ErrorDataResponseVnext.class);
            ErrorDataResponseVnext error = (ErrorDataResponseVnext) jsonObject;
            logErrorResponse(response, error);
            if (error.getResponseStatus() != null) {
                ResponseStatus status = error.getResponseStatus();
                if (status != null && !emitter.isDisposed()) {
                    emitter.onError(new StatusException(status));
                }

                Integer code = error.getStatusCode();
                // The status code from the body, not the HTTP code, goes to handleErrorCode, and a
                // missing one becomes 0. For example, a 400 response whose body has a status but
                // no status code calls handleErrorCode(0).
                handleErrorCode(code != null ? code : 0);
            } else if (error.getMessage() != null) {
                if (error.getMessage() != null && !emitter.isDisposed()) {
                    emitter.onError(new Throwable(error.getMessage()));
                }
            } else {
                if (!emitter.isDisposed()) {
                    emitter.onError(new Throwable("error api"));
                }
            }
        } catch (Exception exception) {
            handleErrorCode(response.code());
            if (!emitter.isDisposed()) {
                emitter.onError(new Throwable("error parsing api"));
            }
        }
    }

    private void emitGenericError() {
        if (!emitter.isDisposed()) {
            emitter.onError(new Throwable("error api"));
        }
    }

    private void emitSuccess(Response<R> response) {
        R body = response.body();
        if (body != null) {
            emitter.onSuccess(body);
            logResponse(response);
        } else {
            emitGenericError();
        }

    }

    @Override
    public void onFailure(Call<R> call, Throwable t) {
        connectivityManager.refresh();
        getLogger().logError(label + " - failure", t);
        // A disposed emitter is skipped because RxJava 2 would otherwise pass the error to its
        // global error handler as undeliverable.
        if (!emitter.isDisposed()) {
            emitter.onError(t);
        }
    }

    @Override
    public void onResponse(Call<R> call, Response<R> response) {
        // Logged as success for every HTTP response, whatever its status code; only transport
        // failures reach onFailure.
        getLogger().info(label + " - success");
        if (response.isSuccessful()) {
            emitSuccess(response);
        } else if (response.errorBody() != null) {
            parseErrorBody(response);
        } else {
            emitGenericError();
        }

    }

}
