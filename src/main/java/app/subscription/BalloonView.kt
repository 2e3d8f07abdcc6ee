/*
 * Shows a full-screen overlay that darkens everything except a circle around an anchor point, with
 * a titled, closable card and a triangle arrow pointing at that circle. The constructor builds the
 * card once, either below or above the anchor. Drawing is lazy: dispatchDraw renders the dimmed
 * bitmap with its hole on the first draw after each layout, then draws the card over it. The close
 * callback is handed to the card and is not invoked here.
 */
package app.subscription

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import app.booking.CloseableHeaderView
import app.core.AppUtils
import com.vaimoo.barisharing.R

class BalloonView(context: Context, anchorX: Float, anchorY: Float, radius: Float, title: String = "", subTitle: String = "", paddingX: Float = 0f, paddingY: Int = 0, private var onClose: (() -> Unit)) : LinearLayout(context) {
    private var overlayBitmap: Bitmap? = null
    private val density = resources.displayMetrics.density
    private val arrowWidth = 120
    private val arrowHeight = 30

    private var anchorX = anchorX
    private var anchorY = anchorY

    /**
     * paddingX, paddingY and radius are treated as dp and converted to pixels here, while anchorX
     * and anchorY are used as pixels unchanged.
     */
    var paddingX: Float = paddingX * density
    var paddingY = paddingY * density
    var radius = radius * density
    var title: String = title
    var subTitle: String = subTitle

    init {
        // Place the card above the anchor when it sits in the lower half of the screen
        if (AppUtils.instance.screenHeight() / 2 < anchorY) {
            buildBottomArrow()
        } else {
            buildTopArrow()
        }

        // Setting a click listener makes this view clickable, so touches on the dimmed area are
        // consumed here instead of reaching views behind it.
        setOnClickListener { onBalloonClick(it) }
    }

    private fun onBalloonClick(view: View) {
    }

    private fun buildTopArrow() {
        val card = CloseableHeaderView(context, null);
        val arrow = ImageView(context)

        val layout = LinearLayout(context)
        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        val arrowlayoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // The arrow's top edge starts at the bottom of the circle. For example, anchorY 300 with
        // radius 40 px gives a margin of 340.
        layoutParams.topMargin = (anchorY + radius).toInt()
        layout.orientation = LinearLayout.VERTICAL
        layout.layoutParams = layoutParams

        arrowlayoutParams.height = (arrowHeight * density).toInt()
        arrowlayoutParams.width = (arrowWidth * density).toInt()
        // This centres the arrow on anchorX. With density 2 and anchorX 500, 500 − 60·2 = 380, and
        // the 240 px arrow then spans 380–620.
        arrowlayoutParams.leftMargin = (anchorX - (arrowWidth / 2 * density)).toInt()
        arrow.layoutParams = arrowlayoutParams
        setCard(card)
        arrow.setImageResource(R.drawable.ic_baloon_triangle)

        layout.addView(arrow)
        layout.addView(card)
        addView(layout)
    }

    private fun buildBottomArrow() {
        val card = CloseableHeaderView(context, null);
        val arrow = ImageView(context)

        val layout = LinearLayout(context)
        val linearLayoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        val arrowlayoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        val cardParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // A weight of 1 lets the space take all leftover height, which pushes the card and arrow
        // to the bottom of the full-height column.
        val spaceParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)

        arrowlayoutParams.height = (arrowHeight * density).toInt()
        arrowlayoutParams.width = (arrowWidth * density).toInt()
        arrowlayoutParams.leftMargin = (anchorX - (arrowWidth / 2 * density)).toInt()

        layout.orientation = LinearLayout.VERTICAL
        arrow.layoutParams = arrowlayoutParams
        setCard(card)
        card.layoutParams = cardParams
        arrow.setImageResource(R.drawable.ic_baloon_triangle_bottom)


        val space = Space(context)
        space.layoutParams = spaceParams
        // The column ends at the circle's top edge. For example, 2000 − (1200 − 40) = 840 px of
        // bottom margin.
        linearLayoutParams.bottomMargin = AppUtils.instance.screenHeight() - (anchorY - radius).toInt()
        layout.layoutParams = linearLayoutParams
        // The children are added as space, card, arrow so the arrow hangs under the card and
        // points down at the circle.
        layout.addView(space)
        layout.addView(card)
        layout.addView(arrow)
        addView(layout)
    }

    // Dims the whole view and cuts a transparent circle around the highlighted spot
    private fun drawOverlay() {
        // This runs from dispatchDraw, so width and height already reflect the latest layout.
        overlayBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val w = width.toFloat()
        val h = height.toFloat()
        val c = Canvas(overlayBitmap!!)
        val r = RectF(0f, 0f, w, h)
        val p = Paint(Paint.ANTI_ALIAS_FLAG)
        p.color = resources.getColor(R.color.bt_black)
        p.alpha = 99
        c.drawRect(r, p)
        p.color = Color.TRANSPARENT
        // SRC_OUT with a transparent source clears the dim pixels under the circle, cutting the
        // hole.
        p.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)
        // The hole is offset by the converted padding, and it uses the same radius as the card
        // margins.
        c.drawCircle(anchorX + paddingX, anchorY + paddingY, radius, p)
    }

    /**
     * Title and subtitle are read only while the card is built during init, so later assignments
     * to those properties do not update it.
     */
    private fun setCard(card: CloseableHeaderView) {
        card.setTitle(title)
        card.setSubtitle(subTitle)
        card.setCloseButton(onClose)
    }

    override fun dispatchDraw(canvas: Canvas) {
        if (overlayBitmap == null) drawOverlay()
        canvas.drawBitmap(overlayBitmap!!, 0f, 0f, null)
        // The overlay is drawn before the children so the card stays above the dimming.
        super.dispatchDraw(canvas)
    }

    fun getDimensionScreen(): Float {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displayMetrics = DisplayMetrics()
        wm.defaultDisplay.getMetrics(displayMetrics)
        val density = context.getResources().displayMetrics.density
        // This returns the screen height in dp. For example, 2000 px at density 2.5 gives 800.
        return (displayMetrics.heightPixels / density)
    }

    override fun isInEditMode(): Boolean = true

    // Never intercept touch events meant for the children
    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean = false

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Clearing the bitmap forces the next dispatchDraw to rebuild it at the new size.
        overlayBitmap = null
    }
}
