/*
 * Dependency factory that takes a Context from the injected provider and returns its Resources via
 * ResourceModule.getResources, which rejects a null context or null resources, then passes the
 * result through Preconditions.checkProvided.
 */
package app.di2;

import android.content.Context;
import android.content.res.Resources;

import javax.inject.Provider;

import inject.provider.Factory;
import inject.provider.Preconditions;

/**
 * A Factory implementation for a Resources object.
 */
public final class ResourcesFactory implements Factory<Resources> {

  private final Provider<Context> contextProvider;

  /**
   * Construct a new ResourcesFactory instance.
   */
  public ResourcesFactory(final Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ResourcesFactory create(final Provider<Context> contextProvider) {
    return new ResourcesFactory(contextProvider);
  }

  public static Resources provideResources(final Context context) {
    return Preconditions.checkProvided(ResourceModule.INSTANCE.getResources(context));
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Resources get() {
    // A Context is requested from the provider on each get, so no Resources instance is cached
    // here.
    return provideResources(contextProvider.get());
  }
}
