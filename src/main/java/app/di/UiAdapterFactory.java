package app.di;

import hv.a_2;
import inject.provider.e_2;
import inject.provider.h_2;
import app.core.AppConfig;
import dk.privifen.mobile.ui.IntentNavigator;

/**
 * Supplies the IntentNavigator from module.provideNavigator, built from the AppConfig that is
 * resolved when get() runs.
 */
public final class UiAdapterFactory implements e_2<IntentNavigator> {
    private final PreferencesModule module;
    private final a_2<AppConfig> config;

    public UiAdapterFactory(PreferencesModule module, a_2<AppConfig> config) {
        this.module = module;
        this.config = config;
    }

    public static UiAdapterFactory create(PreferencesModule module, a_2<AppConfig> config) {
        return new UiAdapterFactory(module, config);
    }

    public static IntentNavigator provide(PreferencesModule module, AppConfig config) {
        return h_2.d(module.provideNavigator(config));
    }

    @Override
    public IntentNavigator get() {
        // config is resolved again on each call, and nothing is cached here.
        return provide(module, config.get());
    }
}
