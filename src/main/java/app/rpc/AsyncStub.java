/*
 * Base class for asynchronous stubs. Its static creators add the ASYNC stub type under
 * ClientCalls.STUB_TYPE_OPTION to the call options and then hand the tagged options to the
 * supplied factory.
 */
package app.rpc;

import io.grpc.CallOptions;
import io.grpc.Channel;

public abstract class AsyncStub<S extends AsyncStub<S>> extends AbstractStub<S> {

    protected AsyncStub(Channel channel, CallOptions callOptions) {
        super(channel, callOptions);
    }

    public static <T extends AbstractStub<T>> T newAsyncStub(StubFactory<T> factory, Channel channel) {
        // Starts from CallOptions.DEFAULT, so the only option set is the stub type.
        return newAsyncStubWithOptions(factory, channel, CallOptions.DEFAULT);
    }

    public static <T extends AbstractStub<T>> T newAsyncStubWithOptions(StubFactory<T> factory, Channel channel, CallOptions callOptions) {
        // withOption returns a new options object, so the caller's callOptions stay untagged.
        return factory.create(channel, callOptions.withOption(ClientCalls.STUB_TYPE_OPTION, ClientCalls.StubType.ASYNC));
    }
}
