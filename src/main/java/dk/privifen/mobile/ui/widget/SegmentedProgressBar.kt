/*
 * A horizontal bar of equal-width step views separated by fixed gaps, each step's drawable showing
 * passed, current or pending. addSegments builds the children and updateSegments restyles them by
 * index, relying on steps sitting at even positions.
 */
package dk.privifen.mobile.ui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import com.vaimoo.barisharing.R

class SegmentedProgressBar : LinearLayout {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        orientation = HORIZONTAL
    }

    private fun segmentDrawable(useDefaultColor: Boolean): Drawable? {
        return ResourcesCompat.getDrawable(
            resources,
            if (useDefaultColor)
                R.drawable.line_progress_step_empty else R.drawable.line_progress_step_white_empty,
            null
        )
    }

    fun addSegments(segments: Int, useDefaultColor: Boolean = true) {
        // For example 3 segments give 5 children: step, gap, step, gap, step; 0 segments give -1
        // and add nothing.
        val stepCount = segments * 2 - 1 //steps plus the gaps between them
        for (i in 0 until stepCount) {
            val view: View
            if (i % 2 == 0) { //is step
                view = View(context)
                // Zero width with weight 1 makes all steps share the width left after the gaps
                // equally.
                view.layoutParams = LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                view.background = segmentDrawable(useDefaultColor)
            } else { //is gap
                view = View(context)
                // Gap width is 4 raw pixels, not dp.
                view.layoutParams = LayoutParams(4, LayoutParams.MATCH_PARENT)
            }
            // Children are appended to any existing ones, so a second call can put steps at odd
            // indices that updateSegments treats as gaps.
            addView(view)
        }
    }

    fun updateSegments(progress: Int, useDefaultColor: Boolean = true) {
        for (i in 0 until childCount) {
            val view = getChildAt(i)
            val isStep = i % 2 == 0
            // Step number is i / 2. With progress 1 and 3 segments, step 0 is full, step 1 current
            // and step 2 empty; progress at or past the segment count fills every step, and gap
            // children are never touched.
            if (isStep && i / 2 < progress) { //passed
                view.background = ResourcesCompat.getDrawable(
                    resources,
                    if (useDefaultColor)
                        R.drawable.line_progress_step_full else R.drawable.line_progress_step_white_full,
                    null
                )
            }
            if (isStep && i / 2 > progress) { //not yet done.
                view.background = ResourcesCompat.getDrawable(
                    resources,
                    if (useDefaultColor)
                        R.drawable.line_progress_step_empty else R.drawable.line_progress_step_white_empty,
                    null
                )
            }
            if (isStep && i / 2 == progress) { //current
                view.background = ResourcesCompat.getDrawable(
                    resources,
                    if (useDefaultColor)
                        R.drawable.line_progress_step else R.drawable.line_progress_step_white,
                    null
                )
            }
        }
    }

}
