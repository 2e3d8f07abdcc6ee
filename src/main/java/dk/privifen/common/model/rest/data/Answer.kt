/*
 * Pairs an answer's key and plain text with its list of localized texts.
 */
package dk.privifen.common.model.rest.data

data class Answer(
        val textLocalized: List<TextLocalized>,
        val key: String,
        val text: String
)
