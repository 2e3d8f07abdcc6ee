/*
 * Exposes one shared, fixed 224 by 224 Size through a static getter.
 */
package app.vision;

import android.util.Size;

public final class ModelInputSize {

    private static final Size INPUT_SIZE = new Size(224, 224);

    public static final Size getInputSize() {
        return INPUT_SIZE;
    }
}
