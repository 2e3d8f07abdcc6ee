/*
 * One payment option for a list: label, type string and drawable resource id.
 */
package dk.privifen.common.model.rest.data.enclosed

import androidx.annotation.DrawableRes

data class PaymentMethodListItem(val label: String, val type: String, @DrawableRes val icon: Int)
