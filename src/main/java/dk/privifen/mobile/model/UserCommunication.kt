/*
 * Maps a communication type to optional string and drawable resource IDs. Only IDEAL has
 * resources, and OTHER gets null from every getter, so callers must handle null.
 */
package dk.privifen.mobile.model

import com.vaimoo.barisharing.R

data class UserCommunication(val type: UserCommunicationType) {
    /**
     * Each type carries a numeric id, such as 1001 for IDEAL; none of the getters here read it.
     */
    enum class UserCommunicationType(val id: Int) {
        IDEAL(1001),
        OTHER(1100)
    }

    fun getDescriptionResource(): Int? = when (type) {
        UserCommunicationType.IDEAL -> R.string.component_banner_new_payment_method_ideal_description
        else -> null
    }

    fun getIconResource(): Int? = when (type) {
        UserCommunicationType.IDEAL -> R.drawable.user_communication_ideal_logo
        else -> null
    }

    /**
     * Returns null for every type, including IDEAL.
     */
    fun getNegativeButtonTextResource(): Int? = when (type) {
        else -> null
    }

    fun getPositiveButtonTextResource(): Int? = when (type) {
        UserCommunicationType.IDEAL -> R.string.component_banner_new_payment_method_ideal_button
        else -> null
    }

    fun getTitleResource(): Int? = when (type) {
        UserCommunicationType.IDEAL -> R.string.component_banner_new_payment_method_ideal_title
        else -> null
    }
}
