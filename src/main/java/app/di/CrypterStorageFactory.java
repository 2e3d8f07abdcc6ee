/*
 * Hands out the CrypterStorageApi18 that the preferences module builds, and asks the module again
 * on every get.
 */
package app.di;

import legacycrypto.CrypterStorageApi18;
import inject.provider.Factory;
import inject.provider.Preconditions;

public final class CrypterStorageFactory implements Factory<CrypterStorageApi18> {
  private final PreferencesModule module;

  public CrypterStorageFactory(PreferencesModule module) {
    this.module = module;
  }

  public static CrypterStorageFactory create(PreferencesModule module) {
    return new CrypterStorageFactory(module);
  }

  /**
   * get delegates to this static path. The module's result passes through
   * Preconditions.checkProvided before it is returned.
   */
  public static CrypterStorageApi18 provideCrypterStorage(PreferencesModule module) {
    return Preconditions.checkProvided(module.provideCrypterStorageApi18());
  }

  @Override
  public CrypterStorageApi18 get() {
    return provideCrypterStorage(module);
  }
}
