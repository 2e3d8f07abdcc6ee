/*
 * Draws a battery icon: a stroked rounded body, a terminal line to its right and, when
 * batteryLevel is set, a fill whose width is the level's share of the inner width and whose colour
 * follows thresholds from the injected AppConfig. The size preset parsed in init drives every
 * dimension, the outline width and the measured size, so it is read before the paints and
 * dimensions are built. Setting batteryLevel invalidates the view so onDraw repeats the drawing.
 */
package dk.privifen.mobile.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import app.booking.BatteryIconSize
import app.core.AppConfig
import app.core.AppUtils
import app.lifecycle.network.StyleableIds
import com.vaimoo.barisharing.R
import dk.privifen.mobile.GobikeApp
import javax.inject.Inject

class BatteryView(context: Context, attributeSet: AttributeSet) : View(context, attributeSet) {

    /**
     * Read from attribute index 0 as an ordinal into BatteryIconSize; if the layout leaves that
     * attribute unset it stays uninitialized and the first read, in initBatteryPaint, throws.
     */
    private lateinit var batterySize: BatteryIconSize

    private val width: Float
    private val height: Float
    private val padding: Float

    /**
     * The battery level of the vehicle in percent (0 to 100).
     */
    var batteryLevel: Int? = null
        set(value) {
            field = value
            invalidate()
        }

    private lateinit var batteryPaint: Paint

    private lateinit var fillingPaint: Paint

    @Inject
    lateinit var config: AppConfig

    init {
        (context.applicationContext as GobikeApp).appComponent.viewComponent().inject(this)
        val arr = context.theme.obtainStyledAttributes(
            attributeSet,
            StyleableIds.batteryViewAttrs, 0, 0
        )
        if (arr.hasValue(0)) {
            batterySize = BatteryIconSize.values()[arr.getInt(0, 0)]
        }
        arr.recycle()
        initBatteryPaint()
        initFillingPaint()
        // The three dimensions come from the preset's barHeight, padding and strokeWidth fields in
        // that order.
        width = AppUtils.dpToPx(batterySize.barHeight, context)
        height = AppUtils.dpToPx(batterySize.padding, context)
        padding = AppUtils.dpToPx(batterySize.strokeWidth, context)
    }

    private fun drawTerminal(canvas: Canvas, batteryWidth: Float) {
        // The line sits spacing dp right of the body and runs from twice padding down to height,
        // ending padding short of the body's bottom edge.
        val terminalWidth = batteryWidth + AppUtils.dpToPx(batterySize.spacing, context)
        canvas.drawLine(
            terminalWidth, padding * 2, terminalWidth,
            height, batteryPaint
        )
    }

    private fun drawBattery(canvas: Canvas) {
        val batteryWidth = padding + width
        val batteryHeight = padding + height

        // Draw battery body
        val cornerRadius = AppUtils.dpToPx(batterySize.borderWidth, context)
        canvas.drawRoundRect(
            RectF(padding, padding, batteryWidth, batteryHeight),
            cornerRadius,
            cornerRadius,
            batteryPaint
        )

        drawTerminal(canvas, batteryWidth)
        if (batteryLevel != null) {
            drawFill(canvas, padding, padding, batteryWidth, batteryHeight)
        }
    }

    private fun drawFill(
        canvas: Canvas,
        fillLeft: Float,
        fillTop: Float,
        fillRight: Float,
        fillBottom: Float
    ) {
        val level = batteryLevel
        level?.let {

            val colorRes = if (it >= config.cacheDuration) {
                R.color.battery_full
            } else if (it >= config.sessionMaxAge) {
                R.color.battery_ok
            } else {
                R.color.battery_low
            }
            fillingPaint.color = ContextCompat.getColor(context, colorRes)
        }
        // The fill is inset by padding inside the body rectangle. For example, with padding 2 and
        // width 40 the body spans 2 to 42 and the inner width is 36; at level 50 fillInset returns
        // 18, so the bar runs from 4 to 22, half of the inner width.
        canvas.drawRect(
            RectF(
                fillLeft + padding,
                fillTop + padding,
                fillRight - padding -
                        (fillRight - fillLeft - 2 * padding).fillInset(),
                fillBottom - padding
            ), fillingPaint
        )
    }

    /**
     * Returns the empty part of the inner width, this × (1 − level / 100) in float arithmetic; a
     * null level leaves no inset.
     */
    private fun Float.fillInset(): Float {
        batteryLevel?.let {
            return this - (this * batteryLevel!! / 100)
        }

        return 0F
    }

    private fun initBatteryPaint() {
        batteryPaint = Paint()
        batteryPaint.color = Color.BLACK
        batteryPaint.isAntiAlias = true
        batteryPaint.strokeWidth =
            AppUtils.dpToPx(if (batterySize == BatteryIconSize.BIG) 4F else 2F, context)
        batteryPaint.style = Paint.Style.STROKE
        batteryPaint.isDither = true
    }

    private fun initFillingPaint() {
        fillingPaint = Paint()
        fillingPaint.color = Color.RED
        fillingPaint.isAntiAlias = true
        fillingPaint.style = Paint.Style.FILL
        fillingPaint.strokeJoin = Paint.Join.ROUND
        fillingPaint.strokeCap = Paint.Cap.ROUND
    }

    override fun onDraw(canvas: Canvas) {
        drawBattery(canvas)
    }

    /**
     * The measured width comes from the preset's height field and the measured height from its
     * width field, ignoring the parent's measure specs.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            AppUtils.dpToPx(batterySize.height, context).toInt(),
            AppUtils.dpToPx(batterySize.width, context).toInt()
        )
    }

}
