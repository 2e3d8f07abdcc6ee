/*
 * Holds one question with its answer list, localized texts, type, status and two integer ids.
 */
package dk.privifen.common.model.rest.data

data class Question(
    val questionsId: Int,
    val localizedText: List<TextLocalized>,
    val questionAnswers: List<Answer>,
    val questionType: String,
    val text: String,
    val status: String,
    val id: Int,
)
