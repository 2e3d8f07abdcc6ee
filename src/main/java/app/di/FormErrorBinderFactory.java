package app.di;

import dk.privifen.mobile.ui.FormErrorBinder;
import inject.provider.e_2;
import inject.provider.h_2;

public final class FormErrorBinderFactory implements e_2<FormErrorBinder> {
    private final ScreenModule module;

    public FormErrorBinderFactory(ScreenModule screenModule) {
        this.module = screenModule;
    }

    public static FormErrorBinderFactory create(ScreenModule screenModule) {
        return new FormErrorBinderFactory(screenModule);
    }

    /**
     * Despite the method name, this returns a FormErrorBinder from
     * ScreenModule.provideFormErrorBinder. It needs nothing beyond the module.
     */
    public static FormErrorBinder provideViewModel(ScreenModule screenModule) {
        return h_2.d(screenModule.provideFormErrorBinder());
    }

    @Override
    public FormErrorBinder get() {
        // Asks the module again on every call.
        return provideViewModel(this.module);
    }
}
