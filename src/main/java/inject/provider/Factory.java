/*
 * Marker subtype of Provider2 with no members of its own, implemented by this package's factories.
 */
package inject.provider;

public interface Factory<T> extends Provider2<T>{
	
}
