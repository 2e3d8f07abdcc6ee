/*
 * Describes a model source whose fetch yields a FetchedModel through a Kotlin continuation.
 */
package fetch;

import kotlin.coroutines.Continuation;

public interface FetchSource {

    String getModelClass();

    int getFrameworkVersion();

    Object fetch(boolean autoUpdate, boolean cacheFile,
                 Continuation<? super FetchedModel> $completion);
}
