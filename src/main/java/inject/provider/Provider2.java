/*
 * Subtype of javax.inject.Provider with no added members; this package's providers and factories
 * are typed against it.
 */
package inject.provider;

public interface Provider2<T> extends javax.inject.Provider<T>{

}
