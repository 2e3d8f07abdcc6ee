/*
 * Turns an RxJava error into an integer error code for the caller's handler. A StatusException
 * yields the code carried by its status, and any other throwable yields 0.
 */
package app.data;

import app.network.StatusException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class CouponErrorCodeCallback extends Lambda implements Function1 {

        final Function1<Integer, Unit> onError;

        CouponErrorCodeCallback(Function1<? super Integer, Unit> function1) {
            super(1);
            this.onError = (Function1<Integer, Unit>) function1;
        }

        @Override // kotlin.jvm.functions.Function1
        public Object invoke(Object th) {
            invoke((Throwable) th);
            return Unit.INSTANCE;
        }

        public final void invoke(Throwable th) {
            if (th instanceof StatusException) {
                this.onError.invoke(((StatusException) th).getStatus().getErrorCode());
            } else {
                // Because 0 is the fallback, the handler sees the same value for every failure
                // that is not a StatusException.
                this.onError.invoke(0);
            }
        }
    }
