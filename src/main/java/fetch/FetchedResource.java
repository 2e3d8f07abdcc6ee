/*
 * Describes a model shipped as a bundled asset, named by an asset file name instead of a file. The
 * constructor passes the first five values to the superclass with null in the last place and also
 * keeps its own copies, which every getter reads. hasResource is true just when an asset name is
 * present, and equals, hashCode and toString use the five values plus that name.
 */
package fetch;

import java.util.Objects;

public final class FetchedResource extends FetchedModel {

    private final String modelClass;
    private final String modelVersion;
    private final String modelHash;
    private final String modelHashAlgorithm;
    private final String assetFileName;
    private final int frameworkVersion;

    /**
     * No argument is checked, and nulls are stored as given, which matters for hashCode below.
     */
    public FetchedResource(
            String modelClass,
            int frameworkVersion,
            String modelVersion,
            String modelHash,
            String modelHashAlgorithm,
            String assetFileName
    ) {
        super(modelClass, frameworkVersion, modelVersion, modelHash, modelHashAlgorithm, null);
        this.modelClass = modelClass;
        this.modelVersion = modelVersion;
        this.modelHash = modelHash;
        this.modelHashAlgorithm = modelHashAlgorithm;
        this.assetFileName = assetFileName;
        this.frameworkVersion = frameworkVersion;
    }

    /**
     * An empty asset name still counts as a resource, because only null means none.
     */
    @Override
    public boolean hasResource() {
        return assetFileName != null;
    }

    public final String getAssetFileName() {
        return assetFileName;
    }

    @Override
    public String getModelClass() {
        return modelClass;
    }

    public int getFrameworkVersion() {
        return frameworkVersion;
    }

    @Override
    public String getModelVersion() {
        return modelVersion;
    }

    public String getModelHash() {
        return modelHash;
    }

    public String getModelHashAlgorithm() {
        return modelHashAlgorithm;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Being final, the class matches only another FetchedResource, so a FetchedFile holding
        // the same values is never equal to it.
        if (!(o instanceof FetchedResource)) {
            return false;
        }
        FetchedResource other = (FetchedResource) o;
        return Objects.equals(getModelClass(), other.getModelClass())
                && getFrameworkVersion() == other.getFrameworkVersion()
                && Objects.equals(getModelVersion(), other.getModelVersion())
                && Objects.equals(getModelHash(), other.getModelHash())
                && Objects.equals(getModelHashAlgorithm(), other.getModelHashAlgorithm())
                && Objects.equals(assetFileName, other.assetFileName);
    }

    /**
     * A null model class or version makes this throw NullPointerException, while a null hash,
     * algorithm or asset name adds 0. The asset name is the last term, added after the running
     * value is multiplied by 31.
     */
    @Override
    public int hashCode() {
        int result = getModelClass().hashCode();
        result = 31 * result + Integer.hashCode(getFrameworkVersion());
        result = 31 * result + getModelVersion().hashCode();
        result = 31 * result + (getModelHash() == null ? 0 : getModelHash().hashCode());
        result = 31 * result + (getModelHashAlgorithm() == null ? 0 : getModelHashAlgorithm().hashCode());
        result = 31 * result + (assetFileName == null ? 0 : assetFileName.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "FetchedResource(modelClass=" + getModelClass() + ", modelFrameworkVersion=" + getFrameworkVersion()
                + ", modelVersion=" + getModelVersion() + ", modelHash=" + getModelHash()
                + ", modelHashAlgorithm=" + getModelHashAlgorithm() + ", assetFileName=" + assetFileName + ")";
    }
}
