package dk.privifen.common.model.rest.request

/**
 * Model for signing up a new user.
 *
 * @property firstName String
 * @property lastName String
 * @property userName String
 * @property email String
 * @property emailRepeat String
 * @property phone Phone number.
 * @property phoneCountryCode Country code of the phone number.
 * @property password String
 * @property passwordRepeat String
 * @property subscribeToNewsletter true -> User subscribes to the newsletter.
 * @property termsAccepted Whether the terms were accepted.
 * @property subscriptionId Id of the chosen subscription.
 * @property packageId Id of the chosen package.
 * @property PackageAutoRecharge Whether the package auto recharges.
 */
data class SignUpRequest(
    val firstName: String,
    val lastName: String,
    val userName: String,
    val email: String,
    val emailRepeat: String,
    val phone: String,
    val phoneCountryCode: String,
    val password: String,
    val passwordRepeat: String,
    val subscribeToNewsletter: Boolean,
    val termsAccepted: Boolean,
    val subscriptionId: Int,
    val packageId: Int,
    val PackageAutoRecharge: Boolean
)
