/*
 * Formats Retrofit responses into multi-section log entries, hands them to a Logger, and maps two
 * server error codes to token notifications. Subclasses implement the callback methods and call
 * these helpers. logErrorResponse takes an already parsed ErrorDataResponseVnext, while
 * logResponse serializes the success body itself with Gson. Both build the same leading sections
 * (request headers, then the request body read through requestBodyToString) and end with the
 * round-trip time. Each entry is logged under a title made of the current local time and the
 * request URL. The only shared state is the token manager and logger, both set once in the
 * constructor.
 */
package app.network;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;

import logging.Logger;
import logging.LoggerFactory;
import app.model.ErrorCode;
import app.sidemenu.LogLevel;

import dk.privifen.common.model.rest.response.ErrorDataResponseVnext;
import dk.privifen.common.model.rest.response.PingResponse;
import dk.privifen.common.model.rest.response.ResponseStatus;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import kotlin.Pair;

import kotlin.collections.CollectionsKt;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Callback;
import retrofit2.Response;

/**
 * The class is abstract and gives no bodies for Retrofit's onResponse or onFailure, so each
 * concrete callback decides when to log and when to call handleErrorCode.
 */
public abstract class ErrorLoggingCallback<R> implements Callback<R> {

    private final InvalidateTokenManager invalidateTokenManager;

    private final Logger logger;

    public ErrorLoggingCallback(InvalidateTokenManager invalidateTokenManager) {
        this.invalidateTokenManager = invalidateTokenManager;
        // The logger is obtained for the SingleResponseCallback class rather than for this class
        // or its subclass, so every entry from these helpers is logged through that class's
        // logger.
        this.logger = LoggerFactory.Companion.getLogger(SingleResponseCallback.class);
    }

    /**
     * Returns the request body as UTF-8 text, or an empty string when the request has no body or
     * writing it throws IOException, so callers never get null from here.
     */
    private final String requestBodyToString(Request request) {
        if (request.body() != null) {
            Buffer buffer = new Buffer();
            try {
                // The body is taken from a request rebuilt with newBuilder().build() and checked
                // for null again before it is written into the in-memory buffer.
                RequestBody body = request.newBuilder().build().body();
                if (body != null) {
                    body.writeTo(buffer);
                }
                return buffer.readUtf8();
            } catch (IOException unused) {
                return "";
            }
        }
        return "";
    }

    protected final Logger getLogger() {
        return this.logger;
    }

    /**
     * Only codes 804 and 850 have an effect: 804 calls notifyInvalidToken and 850 calls
     * notifyExpiredToken; any other value, such as 200, returns without touching the token
     * manager.
     */
    public final void handleErrorCode(int code) {
        if (code == 804) {
            this.invalidateTokenManager.notifyInvalidToken();
        } else {
            if (code != 850) {
                return;
            }
            this.invalidateTokenManager.notifyExpiredToken();
        }
    }

    /**
     * errorData may be null: every read of its ResponseStatus is guarded, so a missing payload
     * prints the text null for the error code and message lines instead of throwing.
     */
    protected final void logErrorResponse(Response<R> response, ErrorDataResponseVnext errorData) {
        Integer errorCode;
        long requestMillis = response.raw().sentRequestAtMillis();
        long responseMillis = response.raw().receivedResponseAtMillis();
        // The title timestamp is the wall-clock time when this method runs, formatted as
        // hour:minute then day/month/year in the US locale, not the time the response arrived.
        String timestamp = new SimpleDateFormat("HH:mm - dd/MM/yyyy", Locale.US).format(Long.valueOf(System.currentTimeMillis()));
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(0.5f);
        int length2 = spannableStringBuilder.length();
        Headers headers = response.raw().request().headers();
        // Headers are iterated as name/value pairs, and the list is presized through
        // collectionSizeOrDefault with 10 as its fallback. Each entry becomes Kotlin Pair text of
        // the form (name, value).
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(headers, 10));
        Iterator<Pair<String, String>> it = headers.iterator();
        while (it.hasNext()) {
            arrayList.add(it.next().toString());
        }
        spannableStringBuilder.append((CharSequence)("Headers :" + arrayList + " \n"));
        // Flag 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE. Each section records its start offset
        // before appending, so its span covers exactly that section; the header and body sections
        // get half size.
        spannableStringBuilder.setSpan(relativeSizeSpan, length2, spannableStringBuilder.length(), 17);
        RelativeSizeSpan relativeSizeSpan2 = new RelativeSizeSpan(0.5f);
        int length3 = spannableStringBuilder.length();
        spannableStringBuilder.append((CharSequence)("Body: " + requestBodyToString(response.raw().request()) + " \n"));
        spannableStringBuilder.setSpan(relativeSizeSpan2, length3, spannableStringBuilder.length(), 17);
        RelativeSizeSpan relativeSizeSpan3 = new RelativeSizeSpan(1.0f);
        int length4 = spannableStringBuilder.length();
        // The HTTP status comes from the raw OkHttp response and is separate from the application
        // error code that is read from errorData below.
        spannableStringBuilder.append((CharSequence)("Response: \nHTTP ErrorCode: " + response.raw().code() + " \n"));
        spannableStringBuilder.setSpan(relativeSizeSpan3, length4, spannableStringBuilder.length(), 17);
        RelativeSizeSpan relativeSizeSpan4 = new RelativeSizeSpan(1.0f);
        int length5 = spannableStringBuilder.length();
        StringBuilder sb2 = new StringBuilder();
        sb2.append("ErrorCode: ");
        // A null errorData or a null ResponseStatus leaves errorCode null, which StringBuilder
        // appends as the text null.
        ResponseStatus responseStatus = errorData != null ? errorData.getResponseStatus() : null;
        Integer errorCode2 = null;
        if (responseStatus != null) {
            errorCode = responseStatus.getErrorCode();
        } else {
            errorCode = null;
        }
        sb2.append(errorCode);
        sb2.append('\n');
        spannableStringBuilder.append((CharSequence)sb2.toString());
        spannableStringBuilder.setSpan(relativeSizeSpan4, length5, spannableStringBuilder.length(), 17);
        RelativeSizeSpan relativeSizeSpan5 = new RelativeSizeSpan(1.0f);
        int length6 = spannableStringBuilder.length();
        StringBuilder sb3 = new StringBuilder();
        sb3.append("ValueErrorCode: ");
        ErrorCode.Lookup lookup = ErrorCode.lookup;
        ResponseStatus responseStatus2 = errorData != null ? errorData.getResponseStatus() : null;
        if (responseStatus2 != null) {
            errorCode2 = responseStatus2.getErrorCode();
        }
        // The same code is read again with the same null guard, passed to
        // ErrorCode.lookup.fromCode, and the result is appended as text.
        sb3.append(lookup.fromCode(errorCode2));
        sb3.append('\n');
        spannableStringBuilder.append((CharSequence)sb3.toString());
        spannableStringBuilder.setSpan(relativeSizeSpan5, length6, spannableStringBuilder.length(), 17);
        RelativeSizeSpan relativeSizeSpan6 = new RelativeSizeSpan(1.0f);
        int length7 = spannableStringBuilder.length();
        ResponseStatus responseStatus3 = errorData != null ? errorData.getResponseStatus() : null;
        String message = responseStatus3 != null ? responseStatus3.getMessage() : null;
        spannableStringBuilder.append((CharSequence)("Message: " + message + '\n'));
        spannableStringBuilder.setSpan(relativeSizeSpan6, length7, spannableStringBuilder.length(), 17);
        RelativeSizeSpan relativeSizeSpan7 = new RelativeSizeSpan(1.0f);
        int length8 = spannableStringBuilder.length();
        // Round-trip time is the raw response's receive stamp minus its send stamp. For example,
        // sent at 1000 and received at 1250 gives "Response time : 250 ms".
        spannableStringBuilder.append((CharSequence)("Response time : " + (responseMillis - requestMillis) + " ms"));
        spannableStringBuilder.setSpan(relativeSizeSpan7, length8, spannableStringBuilder.length(), 17);
        Logger logger = this.logger;
        SpannableString logText = SpannableString.valueOf(spannableStringBuilder);
        SpannableString logTitle = SpannableString.valueOf("-[" + timestamp + "] " + response.raw().request().url());
        // Logged at ERROR level, with the assembled text as the message and "-[time] URL" as the
        // title.
        logger.log(logText.toString(), logTitle.toString(), LogLevel.ERROR);
    }

    /**
     * The success counterpart of logErrorResponse: headers are written as a pretty-printed JSON
     * array, and the converted body is re-serialized with Gson in place of the error fields.
     */
    protected final void logResponse(Response<R> response) {
        long requestMillis = response.raw().sentRequestAtMillis();
        long responseMillis = response.raw().receivedResponseAtMillis();
        String timestamp = new SimpleDateFormat("HH:mm - dd/MM/yyyy", Locale.US).format(Long.valueOf(System.currentTimeMillis()));
        // A new pretty-printing Gson is created on every call.
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(0.5f);
        int length = spannableStringBuilder.length();
        Headers headers = response.raw().request().headers();
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(headers, 10));
        Iterator<Pair<String, String>> it = headers.iterator();
        while (it.hasNext()) {
            arrayList.add(it.next().toString());
        }
        spannableStringBuilder.append((CharSequence)("Headers: " + gson.toJson(arrayList) + " \n"));
        spannableStringBuilder.setSpan(relativeSizeSpan, length, spannableStringBuilder.length(), 17);
        RelativeSizeSpan relativeSizeSpan2 = new RelativeSizeSpan(0.5f);
        int length2 = spannableStringBuilder.length();
        spannableStringBuilder.append((CharSequence)("Body: " + requestBodyToString(response.raw().request()) + " \n"));
        spannableStringBuilder.setSpan(relativeSizeSpan2, length2, spannableStringBuilder.length(), 17);
        RelativeSizeSpan relativeSizeSpan3 = new RelativeSizeSpan(1.0f);
        int length3 = spannableStringBuilder.length();
        // response.body() is the already converted R object, so the log shows Gson's view of that
        // object rather than the raw bytes; a null body prints as null.
        spannableStringBuilder.append((CharSequence)("Response: " + gson.toJson(response.body()) + '\n'));
        spannableStringBuilder.setSpan(relativeSizeSpan3, length3, spannableStringBuilder.length(), 17);
        RelativeSizeSpan relativeSizeSpan4 = new RelativeSizeSpan(1.0f);
        int length4 = spannableStringBuilder.length();
        spannableStringBuilder.append((CharSequence)("Response time: " + (responseMillis - requestMillis) + " ms"));
        spannableStringBuilder.setSpan(relativeSizeSpan4, length4, spannableStringBuilder.length(), 17);
        // Ping responses are not logged.
        if (response.body() instanceof PingResponse) {
            return;
        }
        // PingResponse bodies still go through all the header, body and JSON formatting above; the
        // check only skips the log call, and every other response is logged at INFO.
        Logger logger = this.logger;
        SpannableString logText = SpannableString.valueOf(spannableStringBuilder);
        SpannableString logTitle = SpannableString.valueOf("-[" + timestamp + "] " + response.raw().request().url());
        logger.log(logText.toString(), logTitle.toString(), LogLevel.INFO);
    }
}
