/*
 * Base class for client stubs that pairs a Channel with immutable CallOptions. Each with* method
 * derives new options and asks the subclass's newInstance for a fresh stub of the concrete type S,
 * which leaves the current stub unchanged. The self-bounded generic lets these methods return the
 * subclass type for chaining.
 */
package app.rpc;

import com.google.common.base.Preconditions;

import io.grpc.CallCredentials;
import io.grpc.CallOptions;
import io.grpc.Channel;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public abstract class AbstractStub<S extends AbstractStub<S>> {

    private final CallOptions callOptions;
    private final Channel channel;

    /**
     * Callback that the static creators in AsyncStub and BlockingStub use to build a concrete stub
     * from tagged options.
     */
    public interface StubFactory<T extends AbstractStub<T>> {
        T create(Channel channel, CallOptions callOptions);
    }

    protected abstract S newInstance(Channel channel, CallOptions callOptions);

    /**
     * A null channel or null options fails at once with a NullPointerException that names the
     * argument.
     */
    protected AbstractStub(Channel channel, CallOptions callOptions) {
        this.channel = Preconditions.checkNotNull(channel, "channel");
        this.callOptions = Preconditions.checkNotNull(callOptions, "callOptions");
    }

    public final Channel getChannel() {
        return this.channel;
    }

    public final CallOptions getCallOptions() {
        return this.callOptions;
    }

    public final S withDeadlineAfter(long duration, TimeUnit unit) {
        return newInstance(this.channel, this.callOptions.withDeadlineAfter(duration, unit));
    }

    public final S withExecutor(Executor executor) {
        return newInstance(this.channel, this.callOptions.withExecutor(executor));
    }

    public final S withCallCredentials(CallCredentials credentials) {
        return newInstance(this.channel, this.callOptions.withCallCredentials(credentials));
    }
}
