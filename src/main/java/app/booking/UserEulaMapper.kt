/*
 * Maps a user to AuthManager.fetchTripInfo for their userId and latest EULA id converted with
 * toInt(), or to null when the agreement or id is missing.
 */
package app.booking

import app.auth.AuthManager
import dk.privifen.mobile.model.User
import io.reactivex.SingleSource

internal class UserEulaMapper(private val authManager: AuthManager) : (User) -> SingleSource<out Unit>? {

    override fun invoke(user: User): SingleSource<out Unit>? {
        user.termsAgreement?.let {
            it.latestEulaId?.let {
                val userId = user.userId
                val eulaId = it.toInt()

                return authManager.fetchTripInfo(userId, eulaId)
            }
        }
        return null
    }
}
