package app.reactive;

import ku.b_2;

/**
 * Receives only completion, error and subscription signals; there is no per-item callback.
 */
public interface Subscriber {

    void onComplete();

    void onSubscribe(b_2 subscription);

    void onError(Throwable t);

}
