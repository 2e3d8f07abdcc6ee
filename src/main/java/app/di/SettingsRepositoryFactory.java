/*
 * Supplies TcAndPpLinksRepository via ServiceModule.provideTcAndPpLinksRepository, whose only
 * input is a TenantSettings. get() pulls one TenantSettings from the stored provider per call and
 * forwards it to the static provideSettingsRepository.
 */
package app.di;

import app.bike.TcAndPpLinksRepository;
import app.bike.TenantSettings;
import inject.provider.Factory;
import inject.provider.Preconditions;
import javax.inject.Provider;

public final class SettingsRepositoryFactory implements Factory<TcAndPpLinksRepository> {
  private final ServiceModule module;

  /**
   * The single dependency; whatever it yields is passed unchanged to the module.
   */
  private final Provider<TenantSettings> settingsProvider;

  public SettingsRepositoryFactory(ServiceModule module,
      Provider<TenantSettings> settingsProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public TcAndPpLinksRepository get() {
    return provideSettingsRepository(module, settingsProvider.get());
  }

  public static SettingsRepositoryFactory create(ServiceModule module,
      Provider<TenantSettings> settingsProvider) {
    return new SettingsRepositoryFactory(module, settingsProvider);
  }

  public static TcAndPpLinksRepository provideSettingsRepository(ServiceModule instance,
      TenantSettings settingRepository) {
    // The module's return value goes through checkNotNullFromProvides before the factory hands it
    // out.
    return Preconditions.checkNotNullFromProvides(
        instance.provideTcAndPpLinksRepository(settingRepository));
  }
}
