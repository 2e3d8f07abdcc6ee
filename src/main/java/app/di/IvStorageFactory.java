/*
 * Supplies the IvStorage used for crypto, taking it from the preferences module's
 * provideCrypterStorageApi23 on each get.
 */
package app.di;

import inject.provider.Factory;
import inject.provider.Preconditions;
import app.crypto.IvStorage;

public final class IvStorageFactory implements Factory<IvStorage> {
  private final PreferencesModule module;

  public IvStorageFactory(PreferencesModule module) {
    this.module = module;
  }

  public static IvStorageFactory create(PreferencesModule module) {
    return new IvStorageFactory(module);
  }

  /**
   * Preconditions.checkProvided checks the value before it is returned.
   */
  public static IvStorage provideIvStorage(PreferencesModule module) {
    return Preconditions.checkProvided(module.provideCrypterStorageApi23());
  }

  @Override
  public IvStorage get() {
    return provideIvStorage(module);
  }
}
