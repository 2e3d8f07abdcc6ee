/*
 * Builds request bodies for commands sent to a bike's tablet. Each command is JSON text in
 * commandParam, written by hand with string templates and paired with the commandTypeId held in
 * TABLET_COMMAND_CUSTOM_ID. Callers never write the JSON themselves: they take a fixed instance or
 * call a factory with the access token and other values, then send the pair.
 */
package dk.privifen.common.model.rest.request

class TabletCommandRequest(val commandParam: String, val commandTypeId: String) {
    companion object {
        /**
         * Every instance made in this companion uses this id, so changing it changes every
         * command.
         */
        private const val TABLET_COMMAND_CUSTOM_ID = "20"

        /**
         * BLINK and UNDOCK take no arguments, so each is built once with the companion and then
         * shared, while every factory below makes a new instance per call.
         */
        val BLINK = TabletCommandRequest(
            commandParam = "{\"CommandType\": \"Custom\", \"Action\": \"BlinkLights\"}",
            commandTypeId = TABLET_COMMAND_CUSTOM_ID
        )
        val UNDOCK = TabletCommandRequest(
            commandParam = "{\"CommandType\": \"Custom\", \"Action\": \"UndockBike\"}",
            commandTypeId = TABLET_COMMAND_CUSTOM_ID
        )

        /**
         * Every value is placed between quotes, so numbers arrive as JSON strings: a latitude of
         * 55.67 becomes "Latitude": "55.67" through Double's toString. Platform is fixed to
         * android, and because languageIsoCode has a default but sits before latitude, callers
         * must name the later arguments to skip it.
         */
        fun blinkLoginUndock(accessToken: String, passwordHash: String, passwordSalt: String, languageIsoCode: String = "en", latitude: Double, longitude: Double, version: String) = TabletCommandRequest(
            commandParam = "{\"CommandType\": \"Custom\", \"Action\": \"BlinkLoginUndock\", \"AccessToken\": \"$accessToken\", \"PasswordHash\": \"$passwordHash\", \"PasswordSalt\": \"$passwordSalt\", \"LanguageIsoCode\": \"$languageIsoCode\", \"Latitude\": \"$latitude\", \"Longitude\": \"$longitude\", \"Platform\": \"android\", \"Version\": \"$version\"}",
            commandTypeId = TABLET_COMMAND_CUSTOM_ID
        )

        /**
         * Sends the same login values as blinkLoginUndock, but without location, platform or
         * version.
         */
        fun blinkUndockLogin(accessToken: String, passwordHash: String, passwordSalt: String, languageIsoCode: String = "en") = TabletCommandRequest(
            commandParam = "{\"CommandType\": \"Custom\", \"Action\": \"BlinkUndockLogin\", \"AccessToken\": \"$accessToken\", \"PasswordHash\": \"$passwordHash\", \"PasswordSalt\": \"$passwordSalt\", \"LanguageIsoCode\": \"$languageIsoCode\"}",
            commandTypeId = TABLET_COMMAND_CUSTOM_ID
        )

        fun canReturnHere() = TabletCommandRequest(
            commandParam = "{\"CommandType\": \"Custom\", \"Action\": \"CanReturnHere\"}",
            commandTypeId = TABLET_COMMAND_CUSTOM_ID
        )

        fun lockBike(accessToken: String) = TabletCommandRequest(
            commandParam = "{\"CommandType\": \"Custom\", \"Action\": \"LockBike\", \"AccessToken\": \"$accessToken\"}",
            commandTypeId = TABLET_COMMAND_CUSTOM_ID
        )

        /**
         * Here languageIsoCode has no default, unlike the two combined commands.
         */
        fun login(accessToken: String, passwordHash: String, passwordSalt: String, languageIsoCode: String) = TabletCommandRequest(
            commandParam = "{\"CommandType\": \"Custom\", \"Action\": \"Login\", \"AccessToken\": \"${accessToken}\", \"PasswordHash\": \"$passwordHash\", \"PasswordSalt\": \"$passwordSalt\", \"LanguageIsoCode\": \"$languageIsoCode\"}",
            commandTypeId = TABLET_COMMAND_CUSTOM_ID
        )

        /**
         * Tells the bike that the remote interaction with it has finished.
         */
        fun releaseBookingTicket() = TabletCommandRequest(
            commandParam = "{\"CommandType\": \"Custom\", \"Action\": \"InteractionWithBikeFinished\", \"Type\": \"Remote\"}",
            commandTypeId = TABLET_COMMAND_CUSTOM_ID
        )

        /**
         * Uses its own CommandType with no Action field, but still sends the shared command type
         * id.
         */
        fun requestBikeStatus() = TabletCommandRequest(
            commandParam = "{\"CommandType\": \"GetLiveStatusTrack\"}",
            commandTypeId = TABLET_COMMAND_CUSTOM_ID
        )

        fun returnBike(accessToken: String) = TabletCommandRequest(
            commandParam = "{\"CommandType\": \"Custom\", \"Action\": \"ReturnBike\", \"AccessToken\": \"$accessToken\"}",
            commandTypeId = TABLET_COMMAND_CUSTOM_ID
        )

        fun unlockBike(accessToken: String) = TabletCommandRequest(
            commandParam = "{\"CommandType\": \"Custom\", \"Action\": \"UnlockBike\", \"AccessToken\": \"$accessToken\"}",
            commandTypeId = TABLET_COMMAND_CUSTOM_ID
        )
    }
}
