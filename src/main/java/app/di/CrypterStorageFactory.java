package app.di;

import crypterstorage.CrypterStorage;
import inject.provider.Factory;
import inject.provider.Preconditions;

/**
 * Supplies CrypterStorage from the preferences module's provideCrypterStorageApi18, with no other
 * dependencies.
 */
public final class CrypterStorageFactory implements Factory<CrypterStorage> {
  private final PreferencesModule module;

  public CrypterStorageFactory(PreferencesModule module) {
    this.module = module;
  }

  public static CrypterStorageFactory create(PreferencesModule module) {
    return new CrypterStorageFactory(module);
  }

  public static CrypterStorage provideCrypterStorage(PreferencesModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideCrypterStorageApi18());
  }

  @Override
  public CrypterStorage get() {
    // Calls the module anew on each get(), and no instance is kept here.
    return provideCrypterStorage(module);
  }
}
