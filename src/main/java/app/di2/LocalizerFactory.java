/*
 * Dependency factory that builds an LpmRepository from Resources obtained through the injected
 * provider, delegating creation to ResourceModule.createLocalizer and passing the result through
 * Preconditions.checkProvided.
 */
package app.di2;

import android.content.res.Resources;

import javax.inject.Provider;

import com.stripe.android.ui.core.forms.resources.LpmRepository;

import inject.provider.Factory;
import inject.provider.Preconditions;

/**
 * A Factory implementation for a localizer object.
 */
public final class LocalizerFactory implements Factory<LpmRepository> {

  private final Provider<Resources> resourcesProvider;

  /**
   * Construct a new LocalizerFactory instance.
   */
  public LocalizerFactory(final Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  public static LocalizerFactory create(final Provider<Resources> resourcesProvider) {
    return new LocalizerFactory(resourcesProvider);
  }

  public static LpmRepository provideLocalizer(final Resources resources) {
    return Preconditions.checkProvided(ResourceModule.INSTANCE.createLocalizer(resources));
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public LpmRepository get() {
    // The provider is consulted on every get call, and the Resources it returns are handed to the
    // static builder.
    return provideLocalizer(resourcesProvider.get());
  }
}
