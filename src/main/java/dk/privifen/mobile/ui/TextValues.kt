package dk.privifen.mobile.ui

/**
 * The Kotlin form of TextValueUtils.nullToEmpty.
 */
fun String?.nullToEmpty(): String = TextValueUtils.nullToEmpty(this)
