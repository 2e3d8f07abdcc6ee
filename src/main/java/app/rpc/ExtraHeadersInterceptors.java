/*
 * Builds a ClientInterceptor that adds a fixed set of Metadata to the request headers of every
 * call that passes through it. interceptCall wraps the next channel's call in a forwarding call.
 * That call merges the extra headers in start, just before delegating, and forwards every other
 * operation unchanged.
 */
package app.rpc;

import com.google.common.base.Preconditions;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.ClientCall;
import io.grpc.ClientInterceptor;
import io.grpc.ForwardingClientCall;
import io.grpc.Metadata;
import io.grpc.MethodDescriptor;

public final class ExtraHeadersInterceptors {

    public static ClientInterceptor extraHeadersInterceptor(final Metadata extraHeaders) {
        return new ExtraHeadersClientInterceptor(extraHeaders);
    }

    private static final class ExtraHeadersClientInterceptor implements ClientInterceptor {

        private final Metadata extraHeaders;

        ExtraHeadersClientInterceptor(final Metadata extraHeaders) {
            // A null Metadata is rejected when the interceptor is created, so a missing header set
            // never surfaces later during a call.
            this.extraHeaders = Preconditions.checkNotNull(extraHeaders, "extraHeaders");
        }

        @Override
        public <ReqT, RespT> ClientCall<ReqT, RespT> interceptCall(
                final MethodDescriptor<ReqT, RespT> method,
                final CallOptions callOptions,
                final Channel next) {
            // Each call gets its own wrapper, and the method and options go to the next channel
            // unchanged.
            return new HeaderAddingCall<ReqT, RespT>(next.newCall(method, callOptions));
        }

        private final class HeaderAddingCall<ReqT, RespT> extends ForwardingClientCall.SimpleForwardingClientCall<ReqT, RespT> {
            HeaderAddingCall(final ClientCall<ReqT, RespT> delegate) {
                super(delegate);
            }

            @Override
            public void start(
                    final ClientCall.Listener<RespT> listener,
                    final Metadata headers) {
                // The merge must come before super.start, because the headers are handed on when
                // the call starts; merge appends the extra entries and keeps any headers the
                // caller already set.
                headers.merge(extraHeaders);
                super.start(listener, headers);
            }
        }
    }
}
