/*
 * Adapts a Retrofit callback to an RxJava 2 ObservableEmitter using the same branching as
 * ObservableResponseCallback. 2xx responses are emitted, other responses have their error body
 * parsed into ErrorDataResponseVnext to pick the error, and transport failures refresh the
 * connectivity state and pass through. The only difference is on success, where the body is
 * emitted as one item followed by completion.
 */
package app.network;

import com.google.gson.Gson;

import dk.privifen.common.model.rest.response.ErrorDataResponseVnext;
import dk.privifen.common.model.rest.response.ResponseStatus;

import io.reactivex.ObservableEmitter;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Same error handling as ObservableResponseCallback, but success goes through emitter.e and then
 * completes. A successful response whose body is null emits a generic error.
 */
public final class SingleResponseCallback<R> extends ErrorLoggingCallback<R> {
    private final ObservableEmitter<R> emitter;
    private final String label;
    private final ConnectivityStateManager connectivityManager;
    private final InvalidateTokenManager invalidateTokenManager2;

    public SingleResponseCallback(ObservableEmitter<R> emitter, String label, ConnectivityStateManager connectivityStateManager, InvalidateTokenManager invalidateTokenManager) {
        super(invalidateTokenManager);
        this.emitter = emitter;
        this.label = label;
        this.connectivityManager = connectivityStateManager;
        this.invalidateTokenManager2 = invalidateTokenManager;
    }

    private void parseErrorBody(Response<R> response) {
        try {
            Gson gson = new Gson();
            ResponseBody errorBody = response.errorBody();
            // A default Gson is used here too, so the error JSON is read without ApiClient's
            // naming policy.
            Object jsonObject = gson.fromJson(errorBody.charStream(), ErrorDataResponseVnext.class);
            ErrorDataResponseVnext error = (ErrorDataResponseVnext) jsonObject;
            logErrorResponse(response, error);
            // The error depends on what the body holds: a response status gives a StatusException,
            // otherwise a message gives a Throwable with that text, otherwise the text is error
            // api.
            if (error.getResponseStatus() != null) {
                ResponseStatus status = error.getResponseStatus();
                if (status != null && !emitter.isDisposed()) {
                    emitter.onError(new StatusException(status));
                }

                Integer code = error.getStatusCode();
                // After the error is emitted, the body's status code goes to handleErrorCode, or 0
                // when it is absent.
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
            // Parsing failed or the body was empty, so the HTTP status code, for example 500, is
            // used instead.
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
            // Calling onNext and then onComplete gives subscribers exactly one item before the
            // stream ends, with logResponse running between the two.
            emitter.onNext(body);
            logResponse(response);
            emitter.onComplete();
        } else {
            emitGenericError();
        }
    }

    @Override
    public void onFailure(Call<R> call, Throwable t) {
        // The connectivity state is refreshed first, before the failure is logged and emitted.
        connectivityManager.refresh();
        getLogger().logError(label + " - failure", t);
        if (!emitter.isDisposed()) {
            emitter.onError(t);
        }
    }

    @Override
    public void onResponse(Call<R> call, Response<R> response) {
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
