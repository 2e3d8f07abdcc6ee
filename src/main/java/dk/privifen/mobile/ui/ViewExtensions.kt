@file:JvmName("ViewExtensions")

package dk.privifen.mobile.ui

import android.content.Context
import android.text.SpannableString
import android.view.View

/**
 * The Kotlin forms of the ViewSpanUtils helpers: a hidden view is GONE unless hiddenState says
 * otherwise.
 */
fun View.setViewVisibility(visible: Boolean = true, hiddenState: Int = View.GONE) =
    ViewSpanUtils.setViewVisibility(this, visible, hiddenState)

fun View.setViewVisibilityDefaults(visible: Boolean = true, hiddenState: Int = View.GONE) =
    ViewSpanUtils.setViewVisibility(this, visible, hiddenState)

fun View.setVisibility(visible: Boolean = true) = ViewSpanUtils.setViewVisibility(this, visible)

fun setViewVisibility(view: View, shouldBeVisible: Boolean) = ViewSpanUtils.setViewVisibility(view, shouldBeVisible)

/** Hidden keeps the view's room in the layout (INVISIBLE). */
fun View.setViewVisibilityTransparent(visible: Boolean) =
    ViewSpanUtils.setViewVisibility(this, visible, View.INVISIBLE)

fun String.linkifyTextDefaults(
    context: Context,
    linkLabel: String,
    linkUrl: String,
    color: Int? = null,
    underline: Boolean = false
): SpannableString = ViewSpanUtils.linkifyText(this, context, linkLabel, linkUrl, color, underline)

fun View.setVisible(visible: Boolean) = ViewSpanUtils.setViewVisibility(this, visible)

/** The Kotlin forms of the TextValueUtils helpers. */
fun String?.orEmptyText(): String = TextValueUtils.nullToEmpty(this)

fun Boolean?.orFalse(): Boolean = TextValueUtils.orFalse(this)
