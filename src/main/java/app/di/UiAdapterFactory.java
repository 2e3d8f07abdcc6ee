/*
 * Supplies an IntentNavigator by resolving the AppConfig provider and passing the config to
 * PreferencesModule.provideNavigator. The constructor and create store the provider without
 * calling it.
 */
package app.di;

import javax.inject.Provider;
import inject.provider.Factory;
import inject.provider.Preconditions;
import app.core.AppConfig;
import dk.privifen.mobile.ui.IntentNavigator;

public final class UiAdapterFactory implements Factory<IntentNavigator> {
    private final PreferencesModule module;
    private final Provider<AppConfig> config;

    public UiAdapterFactory(PreferencesModule module, Provider<AppConfig> config) {
        this.module = module;
        this.config = config;
    }

    public static UiAdapterFactory create(PreferencesModule module, Provider<AppConfig> config) {
        return new UiAdapterFactory(module, config);
    }

    public static IntentNavigator provide(PreferencesModule module, AppConfig config) {
        // The navigator is built only from the config, and its result is returned as passed
        // through Preconditions.checkProvided.
        return Preconditions.checkProvided(module.provideNavigator(config));
    }

    @Override
    public IntentNavigator get() {
        // The config is fetched on every call and nothing is cached, so each get() asks the module
        // for a navigator again.
        return provide(module, config.get());
    }
}
