/*
 * Function0 that does nothing and returns Unit; its one shared INSTANCE is the default onOk used
 * by showCompleteUserInfoBottomSheet$default.
 */
package dk.privifen.mobile.feature.profile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoOpAction extends Lambda implements Function0 {
    public static final NoOpAction INSTANCE = new NoOpAction();

    public final void doNothing() {
    }

    @Override
    public Object invoke() {
        doNothing();
        return Unit.INSTANCE;
    }

    NoOpAction() {
        super(0);
    }
}
