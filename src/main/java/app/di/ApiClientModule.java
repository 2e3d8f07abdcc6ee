/*
 * Holds three app-wide strings given at construction and builds network objects from them.
 * createCallFactory combines the base URL and the mobile app id with five injected collaborators
 * into a RestCallFactory. createRetryPolicy returns a new ApiClient built with no inputs. The
 * module keeps no other state, so each call makes a new object.
 */
package app.di;

import app.bike.AuthRepository;
import app.bike.TenantSettings;
import app.core.AppConfig;
import app.network.ApiClient;
import app.network.ConnectivityStateManager;
import app.network.InvalidateTokenManager;
import app.network.RestCallFactory;
import kotlin.jvm.internal.Intrinsics;

public final class ApiClientModule {
    private final String baseUrl;
    private final String mobileAppId;
    private final String tabletAppId;

    public ApiClientModule(final String baseUrl,
                           final String mobileAppId,
                           final String tabletAppId) {
        // Kotlin's Intrinsics.checkNotNullParameter throws when an argument is null, so the module
        // can never be built with a missing string.
        Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
        Intrinsics.checkNotNullParameter(mobileAppId, "mobileAppId");
        Intrinsics.checkNotNullParameter(tabletAppId, "tabletAppId");
        this.baseUrl = baseUrl;
        this.mobileAppId = mobileAppId;
        this.tabletAppId = tabletAppId;
    }

    public final RestCallFactory createCallFactory(final AuthRepository authRepository,
                                                   final ConnectivityStateManager connectivityStateManager,
                                                   final InvalidateTokenManager invalidateTokenManager,
                                                   final AppConfig config,
                                                   final TenantSettings settingsRepository) {
        // All five collaborators are checked before anything is constructed, so a null argument
        // fails here and no half-built RestCallFactory is ever returned.
        Intrinsics.checkNotNullParameter(authRepository, "authRepository");
        Intrinsics.checkNotNullParameter(connectivityStateManager, "connectivityStateManager");
        Intrinsics.checkNotNullParameter(invalidateTokenManager, "invalidateTokenManager");
        Intrinsics.checkNotNullParameter(config, "config");
        Intrinsics.checkNotNullParameter(settingsRepository, "settingsRepository");

        // Argument order follows the RestCallFactory constructor: URL first, then the mobile app
        // id, then the collaborators in parameter order. Swapping the two strings would still
        // compile but would pass the wrong value.
        return new RestCallFactory(
            baseUrl,
            mobileAppId,
            authRepository,
            connectivityStateManager,
            invalidateTokenManager,
            config,
            settingsRepository
        );
    }

    public final ApiClient createRetryPolicy() {
        return new ApiClient();
    }
}
