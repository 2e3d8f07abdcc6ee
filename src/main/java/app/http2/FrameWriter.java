/*
 * Declares the outbound counterpart of FrameReader: one method per HTTP/2 frame kind, with flush
 * to push output and Closeable to release it. Under HTTP/2 the client connection preface is the
 * first thing sent on a connection.
 */
package app.http2;

import java.io.Closeable;
import java.io.IOException;
import java.util.List;

import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Header;
import okhttp3.internal.http2.Settings;

import okio.Buffer;

public interface FrameWriter extends Closeable {
    int maxDataLength();

    void connectionPreface() throws IOException;

    void applySettings(Settings settings) throws IOException;

    /**
     * outFinished maps to the HTTP/2 END_STREAM flag on this DATA frame, which ends the sender's
     * side of streamId.
     */
    void data(boolean outFinished, int streamId, Buffer out, int length) throws IOException;

    void headers(boolean outFinished, boolean inFinished, int streamId, int associatedStreamId,
                 List<Header> headerBlock) throws IOException;

    void rstStream(int streamId, ErrorCode errorCode) throws IOException;

    void settings(Settings settings) throws IOException;

    void ping(boolean ack, int payload1, int payload2) throws IOException;

    /**
     * debugData is the optional opaque payload that a GOAWAY frame may carry after the error code.
     */
    void goAway(int lastGoodStreamId, ErrorCode errorCode, byte[] debugData) throws IOException;

    void flush() throws IOException;

    void windowUpdate(int streamId, long windowSizeIncrement) throws IOException;
}
