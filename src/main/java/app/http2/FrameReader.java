/*
 * Declares a pull-style HTTP/2 frame reader. Each call to nextFrame hands what it decodes to the
 * callbacks of the Handler2 passed in, so the caller drives the read loop and the handler decides
 * how to react. Being Closeable lets the owner release whatever input the reader holds.
 */
package app.http2;

import java.io.Closeable;
import java.io.IOException;
import java.util.List;

import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Header;
import okhttp3.internal.http2.Settings;

import okio.BufferedSource;
import okio.ByteString;

public interface FrameReader extends Closeable {
    boolean nextFrame(Handler2 handler) throws IOException;

    /**
     * One callback per HTTP/2 frame kind, which lets a single handler receive every frame type
     * that nextFrame reports.
     */
    interface Handler2 {
        void data(boolean inFinished, int streamId, BufferedSource source, int length) throws IOException;

        void headers(boolean inFinished, boolean clearPrevious, int streamId, int associatedStreamId,
                     List<Header> headerBlock, HeadersMode headersMode);

        void rstStream(int streamId, ErrorCode errorCode);

        void settings(boolean clearPrevious, Settings settings);

        void ackSettings();

        void pushPromise(int streamId, int promisedStreamId, List<Header> requestHeaders) throws IOException;

        /**
         * Together the two ints carry the 8-byte opaque payload that HTTP/2 defines for PING, and
         * ack separates a reply from a request.
         */
        void ping(boolean ack, int payload1, int payload2);

        void goAway(int lastGoodStreamId, ErrorCode errorCode, ByteString debugData);

        void windowUpdate(int streamId, long windowSizeIncrement);

        void priority(int streamId, int dependencyStreamId, int weight, boolean exclusive);
    }
}
