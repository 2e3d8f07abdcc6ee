/*
 * Extends the Reactive Streams Publisher, redeclaring subscribe with a raw Reactive Streams
 * Subscriber.
 */
package app.reactive;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

public interface ReactivePublisher<T> extends Publisher<T> {

    @Override
    void subscribe(Subscriber s);

}
