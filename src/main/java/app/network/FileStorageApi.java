/*
 * Empty Retrofit service interface; ApiClient creates a proxy for it.
 */
package app.network;

public interface FileStorageApi {
}
