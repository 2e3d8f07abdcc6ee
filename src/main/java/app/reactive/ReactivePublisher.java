package app.reactive;

import rz.b_2;
import rz.c_2;

/**
 * Binds b_2 to this interface's type, adding only the redeclared f.
 */
public interface ReactivePublisher<T> extends b_2<T> {

    @Override
    void f(c_2 s);

}
