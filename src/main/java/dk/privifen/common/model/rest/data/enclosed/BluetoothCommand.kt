/*
 * Pairs a characteristic string with a payload string.
 */
package dk.privifen.common.model.rest.data.enclosed

data class BluetoothCommand(
    val characteristic: String,

    val payload: String
) {
    /**
     * True only when both strings are non-empty; whitespace-only text still passes.
     */
    fun isValid(): Boolean {
        return characteristic.isNotEmpty() && payload.isNotEmpty()
    }
}
