package dk.privifen.common.model.rest.data

/**
 * data class for get delete suggestion
 */
data class DeleteSuggestionData (
    val questions: List<Question>
)
