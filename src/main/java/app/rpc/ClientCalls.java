package app.rpc;

import io.grpc.CallOptions;

/**
 * The call option by which a stub records what kind of stub made a call (gRPC keeps its own
 * version of it package-private).
 */
final class ClientCalls {
    static final CallOptions.Key<StubType> STUB_TYPE_OPTION = CallOptions.Key.create("internal-stub-type");

    enum StubType {
        BLOCKING,
        FUTURE,
        ASYNC
    }

    private ClientCalls() {
    }
}
