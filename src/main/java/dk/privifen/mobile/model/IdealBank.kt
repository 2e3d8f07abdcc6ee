/*
 * Pairs a bank value string with an accompanying text string.
 */
package dk.privifen.mobile.model

data class IdealBank(val value: String, val text: String)
