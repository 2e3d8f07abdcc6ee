/*
 * Supplies a FormErrorBinder from ScreenModule.provideFormErrorBinder, which takes no arguments,
 * so the module reference is the only state. Each get() calls the module again through the static
 * provideViewModel and keeps nothing between calls.
 */
package app.di;

import dk.privifen.mobile.ui.FormErrorBinder;
import inject.provider.Factory;
import inject.provider.Preconditions;

public final class FormErrorBinderFactory implements Factory<FormErrorBinder> {
    private final ScreenModule module;

    public FormErrorBinderFactory(ScreenModule screenModule) {
        this.module = screenModule;
    }

    public static FormErrorBinderFactory create(ScreenModule screenModule) {
        return new FormErrorBinderFactory(screenModule);
    }

    public static FormErrorBinder provideViewModel(ScreenModule screenModule) {
        return Preconditions.checkProvided(screenModule.provideFormErrorBinder());
    }

    @Override
    public FormErrorBinder get() {
        return provideViewModel(this.module);
    }
}
