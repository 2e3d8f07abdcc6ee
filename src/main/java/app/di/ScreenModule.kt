/*
 * Dagger module tied to one activity. It hands that activity out as a BaseActivity and as the
 * launcher view, and builds helpers, the launcher presenter and the ride-state view model from
 * injected dependencies. No provider method is scoped, so Dagger calls the method again for each
 * injection and every consumer gets a new object, except the activity itself.
 */
package app.di

import app.auth.AuthManager
import app.booking2.ExpirationStore
import app.bike.BikeRepository
import app.bike.DockStationRepository
import app.bike.TenantSettings
import app.core.AppConfig
import app.core.ElementQueue
import app.data.UserUpdateService
import app.deeplink.MagicLinkParser
import app.navigation.NavigationHelper
import app.profile.ProfileRepository
import app.subscription.SubscriptionService
import system.SystemStateManager
import dagger.Module
import dagger.Provides
import dk.privifen.mobile.feature.launcher.LauncherPresenter
import dk.privifen.mobile.feature.launcher.LauncherPresenter2
import dk.privifen.mobile.feature.launcher.LauncherView
import dk.privifen.mobile.ui.BaseActivity
import dk.privifen.mobile.ui.BaseGobikeActivity
import dk.privifen.mobile.ui.FormErrorBinder
import dk.privifen.mobile.ui.RideStateViewModel

@Module
class ScreenModule(private val activity: BaseGobikeActivity) {

    /**
     * Gives injected code the module's own activity, typed as BaseActivity.
     */
    @Provides
    fun provideActivity(): BaseActivity {
        return activity as BaseActivity
    }

    @Provides
    fun provideNavigationHelper(): NavigationHelper {
        return NavigationHelper()
    }

    @Provides
    fun provideAuthHandler(
        authManager: AuthManager
    ): UserUpdateService {
        return UserUpdateService(
            authManager,
        )
    }

    /**
     * Arguments are positional, so their order here must match LauncherPresenter2's constructor,
     * and adding or moving a dependency means changing both lists. The activity goes last as the
     * view and must implement LauncherView, or the cast throws when the presenter is requested.
     */
    @Provides
    fun provideLauncherPresenter(
        genericMessageQueue: ElementQueue,
        bookingStorage: ExpirationStore,
        systemStateManager: SystemStateManager,
        authManager: AuthManager,

        bikeRepository: BikeRepository,
        config: AppConfig,
        dockStationFirestoreRepository: DockStationRepository,
        profileManager: ProfileRepository,
        appLinkManager: MagicLinkParser,
        productsRepository: SubscriptionService,
        settingsRepository: TenantSettings
    ): LauncherPresenter {
        return LauncherPresenter2(
            genericMessageQueue,
            bookingStorage,
            systemStateManager,
            authManager,
            bikeRepository,
            config,
            dockStationFirestoreRepository,
            profileManager,
            appLinkManager,
            productsRepository,
            settingsRepository,
            activity as LauncherView
        )
    }

    @Provides
    fun provideFormErrorBinder(): FormErrorBinder {
        return FormErrorBinder()
    }

    /**
     * Built without the activity, so this view model depends only on the injected auth, bike,
     * subscription and settings objects.
     */
    @Provides
    fun provideRideStateViewModel(
        authManager: AuthManager,
        bikeRepository: BikeRepository,
        productsRepository: SubscriptionService,
        settingsRepository: TenantSettings
    ): RideStateViewModel {
        return RideStateViewModel(
            authManager,
            bikeRepository,
            productsRepository,
            settingsRepository
        )
    }

}
