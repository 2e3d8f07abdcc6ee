/*
 * Describes a fetched model held as a local file, with its class, framework version, version,
 * hash, hash algorithm and a resource flag. Every getter reads this class's own fields, and the
 * protected constructor gives the superclass null and zero for all six values. equals, hashCode
 * and toString use the same six values, file included, and leave out the resource flag.
 */
package fetch;

import java.io.File;
import java.util.Objects;

public final class FetchedFile extends FetchedModel {

    private String modelClass;
    private String modelHash;
    private String modelHashAlgorithm;
    private String modelVersion;
    private File file;
    private int frameworkVersion;
    /**
     * Reported by hasResource but not part of equality or hashing.
     */
    private boolean hasResource;

    @Override
    public boolean hasResource() {
        return hasResource;
    }

    public final File getFile() {
        return file;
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
        // The class is final, so only another FetchedFile can match.
        if (!(o instanceof FetchedFile)) {
            return false;
        }
        FetchedFile other = (FetchedFile) o;
        return Objects.equals(getModelClass(), other.getModelClass())
                && getFrameworkVersion() == other.getFrameworkVersion()
                && Objects.equals(getModelVersion(), other.getModelVersion())
                && Objects.equals(getModelHash(), other.getModelHash())
                && Objects.equals(getModelHashAlgorithm(), other.getModelHashAlgorithm())
                && Objects.equals(file, other.file);
    }

    /**
     * modelClass and modelVersion are hashed directly, so either being null throws
     * NullPointerException, while a null hash, algorithm or file adds 0. Each step multiplies the
     * running value by 31 before adding the next part.
     */
    @Override
    public int hashCode() {
        int result = getModelClass().hashCode();
        result = 31 * result + Integer.hashCode(getFrameworkVersion());
        result = 31 * result + getModelVersion().hashCode();
        result = 31 * result + (getModelHash() == null ? 0 : getModelHash().hashCode());
        result = 31 * result + (getModelHashAlgorithm() == null ? 0 : getModelHashAlgorithm().hashCode());
        result = 31 * result + (file == null ? 0 : file.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "FetchedFile(modelClass=" + getModelClass() + ", modelFrameworkVersion=" + getFrameworkVersion()
                + ", modelVersion=" + getModelVersion() + ", modelHash=" + getModelHash()
                + ", modelHashAlgorithm=" + getModelHashAlgorithm() + ", file=" + file + ")";
    }

    /**
     * Passes null and 0 upward, so the superclass holds none of these values and the getters here
     * rely only on this class's fields.
     */
    protected FetchedFile() {
        super(null, 0, null, null, null, null);
    }
}
