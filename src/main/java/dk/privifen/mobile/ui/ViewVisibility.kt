package dk.privifen.mobile.ui

import android.view.View

/**
 * The forms in which Kotlin callers use ViewSpanUtils' visibility helpers: hidden means
 * View.GONE unless another hidden state is given.
 */
fun setViewVisibility(view: View, shouldBeVisible: Boolean) {
    ViewSpanUtils.setViewVisibility(view, shouldBeVisible)
}
