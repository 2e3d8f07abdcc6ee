package app.di;

import app.auth.AuthManager;
import app.data.UserUpdateService;
import hv.a_2;
import inject.provider.e_2;
import inject.provider.h_2;

/**
 * Supplies a UserUpdateService built by ScreenModule.provideAuthHandler. Nothing is cached here,
 * so every get() call goes back to the module.
 */
public final class ApiServiceFactory implements e_2<UserUpdateService> {
    private final ScreenModule module;
    private final a_2<AuthManager> providerOfService;

    public ApiServiceFactory(ScreenModule screenModule, a_2<AuthManager> authManagerProvider) {
        this.module = screenModule;
        this.providerOfService = authManagerProvider;
    }

    public static ApiServiceFactory create(ScreenModule screenModule, a_2<AuthManager> authManagerProvider) {
        return new ApiServiceFactory(screenModule, authManagerProvider);
    }

    public static UserUpdateService provideApiService(ScreenModule screenModule, AuthManager authManager) {
        return h_2.d(screenModule.provideAuthHandler(authManager));
    }

    @Override
    public UserUpdateService get() {
        // The AuthManager is taken from its supplier when get() runs, not when the factory is
        // built.
        return provideApiService(this.module, this.providerOfService.get());
    }
}
