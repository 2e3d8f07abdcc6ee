package dk.privifen.common.model.rest.data.generic

/**
 * How often a subscription's free minutes renew.
 */
enum class FrequencyCode {
    WEEKLY,
    MONTHLY
}
