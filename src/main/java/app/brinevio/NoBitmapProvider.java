/*
 * Supplies the default bitmap function: it ignores the index and returns null, so callers that
 * check for null draw no icon.
 */
package app.brinevio;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

// Default provider that never supplies a bitmap
final class NoBitmapProvider extends Lambda implements Function1 {
    public static final NoBitmapProvider INSTANCE = new NoBitmapProvider();

    NoBitmapProvider() {
        super(1);
    }

    public final Void provideBitmap(int index) {
        return null;
    }

    @Override
    public Object invoke(Object o) {
        // The argument is cast to Number before unboxing, so a non-numeric argument throws
        // ClassCastException.
        return provideBitmap(((Number) o).intValue());
    }
}
