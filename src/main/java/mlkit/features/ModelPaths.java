/*
 * Holds an MlKitContext and three package-name constants, each made by putting a word into one
 * format: "translate" gives com.google.mlkit.translate.models.
 */
package mlkit.features;

import com.google.android.gms.common.internal.GmsLogger;
import com.google.mlkit.common.sdkinternal.MlKitContext;

public class ModelPaths {

    private static final GmsLogger
            logger = new GmsLogger("ModelFileHelper", "");

    public static final String translatePackage = String.format("com.google.mlkit.%s.models", "translate");
    public static final String customPackage = String.format("com.google.mlkit.%s.models", "custom");
    /**
     * Package-private, unlike the other two, so only this package reads it.
     */
    static final String basePackage = String.format("com.google.mlkit.%s.models", "base");
    private final MlKitContext sdkInternal;

    public ModelPaths(MlKitContext sdkInternal) {
        this.sdkInternal = sdkInternal;
    }

}
