/*
 * Dagger module that builds the delete-account presenter from the injected auth manager and REST
 * call factory, with the module's fragment as its view. That fragment must implement
 * DeleteAccountView, or the cast fails when the presenter is provided.
 */
package app.di

import app.auth.AuthManager
import app.network.RestCallFactory
import dagger.Module
import dagger.Provides
import deleteaccount.DeleteAccountPresenter
import deleteaccount.DeleteAccountPresenterImpl
import deleteaccount.DeleteAccountView
import dk.privifen.mobile.ui.ScreenFragment

@Module
class DeleteAccountModule(private val fragment: ScreenFragment) {

    @Provides
    fun createDeleteAccountPresenter(
        authManager: AuthManager,
        restCallFactory: RestCallFactory
    ): DeleteAccountPresenter {
        return DeleteAccountPresenterImpl(
            authManager,
            restCallFactory,
            fragment as DeleteAccountView
        )
    }

}
