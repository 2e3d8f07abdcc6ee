package app.http2;

/**
 * How a block of headers arrived: as the SPDY frame that opened the stream, its reply, a later
 * headers frame, or an HTTP/2 HEADERS frame.
 */
public enum HeadersMode {
    SPDY_SYN_STREAM,
    SPDY_REPLY,
    SPDY_HEADERS,
    HTTP_20_HEADERS
}
