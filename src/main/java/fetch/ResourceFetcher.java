/*
 * Builds a FetchedResource straight from the getters and returns it without suspending. Subclasses
 * supply the version, hash, algorithm and asset name, while class and framework version come from
 * FetchSource.
 */
package fetch;

import kotlin.coroutines.Continuation;

public abstract class ResourceFetcher implements FetchSource {
    @Override
    public Object fetch(boolean autoUpdate, boolean cacheFile,
                        Continuation<? super FetchedModel> $completion) {
        return new FetchedResource(
                getModelClass(),
                getFrameworkVersion(),
                getModelVersion(),
                getModelHash(),
                getModelHashAlgorithm(),
                getAssetFileName()
        );
    }

    protected abstract String getModelVersion();

    protected abstract String getModelHash();

    protected abstract String getModelHashAlgorithm();

    protected abstract String getAssetFileName();

}
