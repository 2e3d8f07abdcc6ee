/*
 * Base class for blocking stubs. Its static creators add the BLOCKING stub type under
 * ClientCalls.STUB_TYPE_OPTION to the call options and then pass those options to the supplied
 * factory.
 */
package app.rpc;

import io.grpc.CallOptions;
import io.grpc.Channel;

public abstract class BlockingStub<S extends BlockingStub<S>> extends AbstractStub<S> {

    protected BlockingStub(Channel channel, CallOptions callOptions) {
        super(channel, callOptions);
    }

    public static <T extends AbstractStub<T>> T newBlockingStub(StubFactory<T> factory, Channel channel) {
        // Starts from CallOptions.DEFAULT, so no deadline, executor or credentials are set.
        return newBlockingStubWithOptions(factory, channel, CallOptions.DEFAULT);
    }

    public static <T extends AbstractStub<T>> T newBlockingStubWithOptions(StubFactory<T> factory, Channel channel, CallOptions callOptions) {
        // The tagged options are a new copy, so the callOptions argument is left as it was.
        return factory.create(channel, callOptions.withOption(ClientCalls.STUB_TYPE_OPTION, ClientCalls.StubType.BLOCKING));
    }
}
