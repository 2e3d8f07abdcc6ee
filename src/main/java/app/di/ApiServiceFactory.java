/*
 * Builds a UserUpdateService on demand by passing an AuthManager, taken from its provider, to
 * ScreenModule.provideAuthHandler. The constructor and create() only store the module and the
 * provider, so nothing is requested until get() runs. Each get() repeats both the lookup and the
 * module call.
 */
package app.di;

import app.auth.AuthManager;
import app.data.UserUpdateService;
import javax.inject.Provider;
import inject.provider.Factory;
import inject.provider.Preconditions;

public final class ApiServiceFactory implements Factory<UserUpdateService> {
    private final ScreenModule module;
    /**
     * Queried once per get(). A null provider is not rejected here and only fails once get()
     * dereferences it.
     */
    private final Provider<AuthManager> providerOfService;

    public ApiServiceFactory(ScreenModule screenModule, Provider<AuthManager> authManagerProvider) {
        this.module = screenModule;
        this.providerOfService = authManagerProvider;
    }

    public static ApiServiceFactory create(ScreenModule screenModule, Provider<AuthManager> authManagerProvider) {
        return new ApiServiceFactory(screenModule, authManagerProvider);
    }

    public static UserUpdateService provideApiService(ScreenModule screenModule, AuthManager authManager) {
        return Preconditions.checkProvided(screenModule.provideAuthHandler(authManager));
    }

    @Override
    public UserUpdateService get() {
        return provideApiService(this.module, this.providerOfService.get());
    }
}
