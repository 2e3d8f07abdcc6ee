/*
 * Shows a configurable popup as a DialogFragment: a title, a message, an icon or animation, an
 * image, info boxes and up to three buttons, all read from its arguments Bundle. The nested
 * Builder collects settings and writes them into that Bundle under string keys, and build()
 * attaches the Bundle and an optional listener. At display time, onCreateView inflates the layout
 * and applies cancelability. onViewCreated then reads the Bundle through the build and apply
 * helpers in a fixed order, where later helpers may overwrite view visibility set by earlier ones.
 * onClick reports the tapped button, with the stored result code, to an ItemActionListener.
 */
package app.booking

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.ui.binding.BookingTimeBinding2
import com.bumptech.glide.Glide
import com.vaimoo.barisharing.R
import dk.privifen.mobile.ui.IconBox
import dk.privifen.mobile.ui.TextValueUtils
import dk.privifen.mobile.ui.ViewSpanUtils
import logging.Logger
import logging.LoggerFactory
import app.widget.ToggleRowView

/**
 * Acts as its own View.OnClickListener, so every button and the close icon share one onClick
 * handler; the no-argument constructor lets the fragment framework recreate it, with all
 * configuration coming back from arguments.
 */
open class PopupWithIconDialog() : DialogFragment(), View.OnClickListener {

    /**
     * Receiver for button presses, set by setListener or, if still null, by onAttach when the host
     * activity implements ItemActionListener. It lives only in this instance and not in arguments,
     * so an instance the system recreates gets a callback only through onAttach.
     */
    private var callback: ItemActionListener? = null

    private val logger: Logger = LoggerFactory.getLogger(PopupWithIconDialog::class.java)
    private val layoutResId: Int = R.layout.uikit_popup_with_icon
    /**
     * Assigned in onCreateView; every build and apply helper reads it, so they may only run after
     * that, which onViewCreated ensures.
     */
    private lateinit var binding: BookingTimeBinding2
    /**
     * Value passed to every listener call from onClick; onViewCreated replaces it with the code
     * argument, using 1000 both here and as the read default.
     */
    private var resultCode: Int = 1000

    /**
     * Resolves an optional string resource id into the first discount label text; with no key the
     * label gets an empty string. The Builder writes the key only when the id is not -1.
     */
    private fun buildDiscountCodeText(bundle: Bundle): SpannableString {
        var discountCodeText = ""
        if (bundle.containsKey("discountCodeTextId")) {
            discountCodeText = getString(bundle.getInt("discountCodeTextId"))
        }
        return SpannableString(discountCodeText)
    }

    /**
     * Same as buildDiscountCodeText, but for the second label under its own key.
     */
    private fun buildDiscountCodeText2(bundle: Bundle): SpannableString {
        var discountCodeText2 = ""
        if (bundle.containsKey("discountCodeText2Id")) {
            discountCodeText2 = getString(bundle.getInt("discountCodeText2Id"))
        }
        return SpannableString(discountCodeText2)
    }

    /**
     * A resource id wins over a literal string. With messageId, the resource is formatted with the
     * params string as its single argument and then parsed as compact HTML, so markup such as bold
     * tags renders as styling. For example, a resource "Plan %1$s" with params "Gold" gives "Plan
     * Gold".
     */
    private fun buildMessage(bundle: Bundle): SpannableString {
        val message: CharSequence?
        val params = TextValueUtils.nullToEmpty(bundle.getString("messageParams"))
        when {
            bundle.containsKey("messageId") -> {
                message = Html.fromHtml(
                    getString(
                        bundle.getInt("messageId"),
                        params
                    ), Html.FROM_HTML_MODE_COMPACT
                )
            }
            bundle.containsKey("message") -> {
                message = bundle.getString("message")
            }
            else -> {
                // This hide is not final: applyMessage runs later and sets the same view's
                // visibility from shouldShowMessage, which the Builder always writes as 1.
                binding.popupWithIconText.visibility = View.GONE
                message = ""
            }
        }
        return SpannableString(message)
    }

    /**
     * Returns the resource string for subTitleId, else the literal subTitle, else an empty string;
     * applySubTitle treats the empty string as no subtitle.
     */
    private fun buildSubTitle(bundle: Bundle): String? {
        var subTitle: String? = ""
        when {
            bundle.containsKey("subTitleId") -> {
                subTitle = getString(bundle.getInt("subTitleId"))
            }
            bundle.containsKey("subTitle") -> {
                subTitle = bundle.getString("subTitle")
            }
        }
        return subTitle
    }

    /**
     * The title is mandatory. The Builder writes titleId only when it is not -1 and title only
     * when it is non-null, so a dialog built without setTitleId, setTitleRes or setTitle throws
     * IllegalArgumentException from onViewCreated.
     */
    private fun buildTitle(bundle: Bundle): SpannableString {
        val title = when {
            bundle.containsKey("titleId") -> getString(bundle.getInt("titleId"))
            bundle.containsKey("title") -> bundle.getString("title")
            else -> {
                throw IllegalArgumentException("There is no title provided")
            }
        }
        return SpannableString(title)
    }

    /**
     * The Builder always writes the animation key, -1 by default, so only a non-negative resource
     * id shows the animation view. Showing it hides the header, widget box and static icon, but
     * applyWidgetBox runs later and sets the widget box visibility again.
     */
    private fun applyAnimation(bundle: Bundle) {
        val uikitAnimation = bundle.getInt("animation", -1)
        if (uikitAnimation > -1) {
            binding.popupWithIconAnimationView.setAnimation(uikitAnimation)
            ViewSpanUtils.setViewVisibility(binding.popupWithIconAnimationView)
            ViewSpanUtils.setViewVisibility(binding.popupWithIconHeader, false)
            binding.widgetBox.visibility = View.GONE
            binding.popupWithIconIcon.visibility = View.GONE
        } else {
            ViewSpanUtils.setViewVisibility(binding.popupWithIconAnimationView, false)
        }
    }

    private fun applyUikitAnimation(bundle: Bundle) {
        // getInt without a default returns 0 for a missing key, which passes the check below; the
        // Builder always writes this key, -1 unless setAnimationUikit was called.
        val uikitAnimationOne = bundle.getInt("animation uikit")
        // The value the Builder calls a duration is used as the playback speed; its default is
        // 1.0f.
        val uikitAnimationDuration = bundle.getFloat("animationUikitDuration")
        // Like applyAnimation, a shown animation hides the header, the widget box and the static
        // icon.
        if (uikitAnimationOne > -1) {
            binding.popupWithIconAnimationViewUikit.setAnimation(uikitAnimationOne)
            ViewSpanUtils.setViewVisibility(binding.popupWithIconAnimationViewUikit)
            binding.popupWithIconAnimationViewUikit.setSpeed(uikitAnimationDuration)
            binding.widgetBox.visibility = View.GONE
            ViewSpanUtils.setViewVisibility(binding.popupWithIconHeader, false)
            binding.popupWithIconIcon.visibility = View.GONE
        } else {
            ViewSpanUtils.setViewVisibility(binding.popupWithIconAnimationViewUikit, false)
        }
    }

    /**
     * The pass row is rebuilt even when the row container ends up hidden; an absent
     * shouldShowBikePassInfoBox key reads as 0 and hides the row.
     */
    private fun applyBikePassInfoBox(bundle: Bundle) {
        val bikePassName: String = bundle.getString("argBikePassName", "")
        setBikePassName(bikePassName)
        val showBikePassInfo = bundle.getInt("shouldShowBikePassInfoBox", 0) == 1
        ViewSpanUtils.setViewVisibility(binding.rowContainer, showBikePassInfo)
    }

    /**
     * Builder flags are Ints that are either present as 1 or absent, so reading with default 0
     * turns absence into false.
     */
    private fun applyChipsInfo(bundle: Bundle) {
        val showChipsInfo = bundle.getInt("shouldShowChipsInfo", 0) == 1
        ViewSpanUtils.setViewVisibility(binding.discountCodeChips, showChipsInfo)
    }

    /**
     * Shows the header together with the close icon; applyAnimation and applyUikitAnimation run
     * afterwards and hide the header again when an animation is shown.
     */
    private fun applyCloseIcon(bundle: Bundle) {
        val showCloseIcon = bundle.getInt("shouldShowCloseIcon", 0) == 1
        ViewSpanUtils.setViewVisibility(binding.closeCta, showCloseIcon)
        if (showCloseIcon) {
            ViewSpanUtils.setViewVisibility(binding.popupWithIconHeader)
            binding.closeCta.setOnClickListener(this)
        }
    }

    /**
     * A missing icon key falls back to the warning drawable, but the Builder always writes the key
     * with -1 unless setIcon was used, so built dialogs show no static icon by default.
     */
    private fun applyIcon(bundle: Bundle, view: View) {
        val iconId = bundle.getInt("icon", R.drawable.ic_warning)
        if (iconId > -1) {
            val drawable = ContextCompat.getDrawable(view.context, iconId)
            binding.popupWithIconIcon.setImageDrawable(drawable)
            // icon_color is a colour resource id, added by build() only when setIconColor gave
            // something other than -1; it is resolved against the view's context before tinting.
            if (bundle.containsKey("icon_color")) binding.popupWithIconIcon.setColorFilter(ContextCompat.getColor(view.context, bundle.getInt("icon_color")))
            ViewSpanUtils.setViewVisibility(binding.popupWithIconIcon)
        } else {
            ViewSpanUtils.setViewVisibility(binding.popupWithIconIcon, false)
        }
    }

    /**
     * Has the last word on the widget box, because it runs after applyIconWidgetBox and both
     * animation helpers. The Builder writes shouldShowIcon as 1 by default, so the box stays
     * visible exactly when an IconBox was supplied, unless setIconShown(false) was called.
     */
    private fun applyWidgetBox(bundle: Bundle) {
        val showWdgetBox = bundle.getInt("shouldShowIcon", 0) == 1 && bundle.containsKey("iconWidgetBox")
        ViewSpanUtils.setViewVisibility(binding.widgetBox, showWdgetBox)
    }

    /**
     * Fills the widget box from the parcelled IconBox and hides the plain icon, so an IconBox
     * replaces the icon that applyIcon set up just before.
     */
    private fun applyIconWidgetBox(bundle: Bundle) {
        val iconWidgetBox = bundle.getParcelable<IconBox>("iconWidgetBox")
        if (iconWidgetBox != null) {
            iconWidgetBox.getText()?.let { labelText ->
                binding.widgetBox.setInfoText(labelText)
            }
            binding.widgetBox.setDrawable(iconWidgetBox.getDrawableId())
            ViewSpanUtils.setViewVisibility(binding.widgetBox)
            ViewSpanUtils.setViewVisibility(binding.popupWithIconIcon, false)
        } else {
            ViewSpanUtils.setViewVisibility(binding.widgetBox, false)
        }
    }

    /**
     * image_id holds a string that Glide loads asynchronously into the image view; with no key,
     * the image view keeps its layout visibility and the icon is left alone.
     */
    private fun applyImage(bundle: Bundle) {
        bundle.getString("image_id")?.let { url ->
            Glide.with(this).load(url).into(binding.image)
            ViewSpanUtils.setViewVisibility(binding.image)
            ViewSpanUtils.setViewVisibility(binding.popupWithIconIcon, false)
        }
    }

    /**
     * Text and icon are independent: each needs its own non-negative resource id, with -1 meaning
     * hidden, and the Builder always writes both keys. The text id goes to timeLabel as a string
     * resource.
     */
    private fun applyInfoBox(bundle: Bundle) {
        val infoBoxText = bundle.getInt("info_box_text", -1)
        val infoBoxIcon = bundle.getInt("info_box_icon", -1)
        if (infoBoxText > -1) {
            ViewSpanUtils.setViewVisibility(binding.infoBoxContainer)
            binding.timeLabel.setText(infoBoxText)
        } else {
            ViewSpanUtils.setViewVisibility(binding.infoBoxContainer, false)
        }
        if (infoBoxIcon > -1) {
            ViewSpanUtils.setViewVisibility(binding.infoBoxIcon)
            binding.infoBoxIcon.setImageResource(infoBoxIcon)
        } else {
            ViewSpanUtils.setViewVisibility(binding.infoBoxIcon, false)
        }
    }

    /**
     * Sets the message view's final visibility, overriding any hide done earlier in buildMessage.
     */
    private fun applyMessage(bundle: Bundle) {
        val showMessage = bundle.getInt("shouldShowMessage", 0) == 1
        ViewSpanUtils.setViewVisibility(binding.popupWithIconText, showMessage)
    }

    /**
     * The click listener is attached even when the button ends up hidden. A title resource id wins
     * over a literal title, and only the id branch reads the disabled flag, which the Builder
     * always writes; a literal title therefore leaves the button enabled.
     */
    private fun applyPrimaryCta(bundle: Bundle) {
        binding.buttonOne.setOnClickListener(this)
        when {
            bundle.containsKey("primaryCtaTitleId") -> {
                binding.buttonOne.text = getString(bundle.getInt("primaryCtaTitleId"))
                if (bundle.containsKey("primaryCtaDisabled")) {
                    binding.buttonOne.isEnabled = !bundle.getBoolean("primaryCtaDisabled")
                }
            }
            bundle.containsKey("primaryCtaTitle") -> {
                binding.buttonOne.text = bundle.getString("primaryCtaTitle")
            }
            else -> {
                binding.buttonOne.visibility = View.GONE
            }
        }
    }

    /**
     * Same precedence as the primary button: resource id first, then literal title, otherwise the
     * button is hidden.
     */
    private fun applySecondaryCta(bundle: Bundle) {
        binding.buttonTwo.setOnClickListener(this)
        when {
            bundle.containsKey("secondaryCtaTitleId") -> {
                binding.buttonTwo.text = getString(bundle.getInt("secondaryCtaTitleId"))
                if (bundle.containsKey("primaryCtaDisabled")) {
                    binding.buttonTwo.isEnabled = !bundle.getBoolean("secondaryCtaDisabled")
                }
            }
            bundle.containsKey("secondaryCtaTitle") -> {
                binding.buttonTwo.text = bundle.getString("secondaryCtaTitle")
            }
            else -> {
                binding.buttonTwo.visibility = View.GONE
            }
        }
    }

    /**
     * buildSubTitle runs twice, once for the check and once for the text; an empty result hides
     * the subtitle view.
     */
    private fun applySubTitle(bundle: Bundle) {
        if (buildSubTitle(bundle) != "") {
            ViewSpanUtils.setViewVisibility(binding.popupWithIconSubtitle, true)
            binding.popupWithIconSubtitle.text = buildSubTitle(bundle)
        } else {
            ViewSpanUtils.setViewVisibility(binding.popupWithIconSubtitle, false)
        }
    }

    /**
     * Third button with the same id-over-literal rule; its disabled flag is read only on the id
     * branch.
     */
    private fun applyTertiaryCta(bundle: Bundle) {
        binding.buttonThree.setOnClickListener(this)
        when {
            bundle.containsKey("tertiaryCtaTitleId") -> {
                binding.buttonThree.text = getString(bundle.getInt("tertiaryCtaTitleId"))
                if (bundle.containsKey("tertiaryCtaDisabled")) {
                    binding.buttonThree.isEnabled = !bundle.getBoolean("tertiaryCtaDisabled")
                }
            }
            bundle.containsKey("tertiaryCtaTitle") -> {
                binding.buttonThree.text = bundle.getString("tertiaryCtaTitle")
            }
            else -> {
                binding.buttonThree.visibility = View.GONE
            }
        }
    }

    /**
     * With a stored string, the time-booking view is shown and given that string through setData;
     * otherwise it is hidden.
     */
    private fun applyTimeBooking(bundle: Bundle) {
        bundle.getString("timeBooking")?.let { timeBooking ->
            ViewSpanUtils.setViewVisibility(binding.timeBooking, true)
            binding.timeBooking.setData(timeBooking)
        } ?: run {
            ViewSpanUtils.setViewVisibility(binding.timeBooking, false)
        }
    }

    /**
     * Clearing the container first means repeated calls replace the row instead of stacking rows.
     */
    private fun setBikePassName(bikePassName: String) {
        binding.rowContainer.removeAllViews()
        val context = context
        val infoRow: ToggleRowView? =
            if (context != null) {
                ToggleRowView(context, null)
            } else {
                null
            }

        if (infoRow != null) {
            val ctx = this.context
            if (ctx != null) {
                val text = ctx.getString(R.string.view_profile_plan_header)
                infoRow.configureSimple(
                    text,
                    bikePassName,
                    false,
                    View.GONE,
                    false
                )
            }
        }
        // Turns off ellipsizing on the description, so a long pass name is not cut off with an
        // ellipsis.
        infoRow?.binding?.descriptionText?.ellipsize = null
        binding.rowContainer.addView(infoRow)
    }

    /**
     * Returns a colour resource id, not a colour, which onViewCreated resolves with
     * ContextCompat.getColor. The Builder always writes color_title, so the fallback applies only
     * to arguments built some other way.
     */
    private fun getTitleColor(bundle: Bundle): Int {
        return if (bundle.containsKey("color_title")) {
            bundle.getInt("color_title")
        } else {
            R.color.label_text_color
        }
    }

    /**
     * A listener set here takes priority, because onAttach fills the callback only while it is
     * still null.
     */
    fun setListener(listener: ItemActionListener) {
        this.callback = listener
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        if (activity is ItemActionListener && callback == null) {
            callback = activity
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Done before the dialog content is attached, as requestWindowFeature requires.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        arguments?.let {
            // getBoolean defaults to false for a missing key, but the Builder always writes
            // cancelable, true unless setCancelable or setLoading changed it.
            super.setCancelable(it.getBoolean("cancelable"))
        }
        // The non-null assertions require a dialog with a window, which exists when the fragment
        // is shown through show(); hosted as a plain fragment, these lines throw
        // NullPointerException.
        val window = dialog!!.window
        // A transparent window background leaves the inflated layout to draw the visible popup.
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = DataBindingUtil.inflate(inflater, layoutResId, container, false)
        return binding.root
    }

    /**
     * Widens the dialog to the screen width and lets its height follow the content; because this
     * runs on every start, the size is reapplied whenever the dialog starts again.
     */
    override fun onStart() {
        super.onStart()
        dialog?.let {
            val params = it.window!!.attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            it.window!!.attributes = params
        }
    }

    /**
     * Reads all configuration from arguments; with no arguments, nothing is filled in. Order
     * matters: later helpers overwrite the icon, header, widget box and message visibility set by
     * earlier ones.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.let {
            val message = buildMessage(it)
            // Throws when no title was supplied, before resultCode or any label text is set.
            val title = buildTitle(it)
            val titleColor = getTitleColor(it)
            val discountCodeText = buildDiscountCodeText(it)
            val discountCodeText2 = buildDiscountCodeText2(it)

            resultCode = it.getInt("code", 1000)

            binding.labelFive.text = title
            // The title colour is applied only while the fragment has a context.
            context?.let { ctx ->
                binding.labelFive.setTextColor(ContextCompat.getColor(ctx, titleColor))
            }
            binding.popupWithIconText.text = message
            binding.labelOne.text = discountCodeText
            binding.labelTwo.text = discountCodeText2

            applyIcon(it, view)
            applyIconWidgetBox(it)
            applyPrimaryCta(it)
            applySecondaryCta(it)
            applyImage(it)
            applyTertiaryCta(it)
            applyCloseIcon(it)
            applyAnimation(it)
            applyUikitAnimation(it)
            applyChipsInfo(it)
            applyBikePassInfoBox(it)
            applyMessage(it)
            applyWidgetBox(it)
            applyInfoBox(it)
            applyTimeBooking(it)
            applySubTitle(it)
        }
    }

    /**
     * Buttons are told apart by view id: primary maps to onEdit, secondary to onRemove, tertiary
     * to onDelete and the close icon to onSelect, each with resultCode. Any other id reports
     * nothing.
     */
    override fun onClick(view: View?) {
        if (callback != null) {
            when (view?.id) {
                R.id.primary_cta -> callback?.onEdit(resultCode)
                R.id.secondary_cta -> callback?.onRemove(resultCode)
                R.id.tertiary_cta -> callback?.onDelete(resultCode)
                R.id.close_cta -> callback?.onSelect(resultCode)
            }
        } else {
            logger.e("Activity that uses UiKitPopupWithIconDialog doesn't implement InfoDialogClickCallback")
        }
        // Every click dismisses the dialog, even when no callback is set, unless the builder
        // turned auto-dismiss off. Each button reports the same resultCode, which defaults to 1000.
        if (arguments?.getBoolean("auto_dismiss", true) != false) dismiss()
    }

    /**
     * Any exception from showing, such as a commit after the host's state was saved, is swallowed,
     * so the dialog does not appear and the caller gets no signal.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            super.show(manager, tag)
        } catch (e: Exception) {
            // ignore
        }
    }

    /**
     * Collects dialog settings in mutable fields and turns them into the arguments Bundle.
     * Resource-id fields use -1 for unset, every setter returns the builder for chaining, and
     * several alias setters forward to the same field.
     */
    open class Builder {
        private var showBikePassInfo = false
        private var messageShown = true
        private var iconShown = true
        private var iconWidgetBox: IconBox? = null
        private var infoBoxText: Int = -1
        private var infoBoxIcon: Int = -1
        private var imageId: String? = null
        private var titleColor: Int = R.color.label_text_color
        private var titleId: Int = -1
        private var primaryCtaTitleId: Int = -1
        private var secondaryCtaTitleId: Int = -1
        private var tertiaryCtaTitleId: Int = -1
        private var primaryCtaTitle: String? = null
        private var secondaryCtaTitle: String? = null
        private var tertiaryCtaTitle: String? = null
        private var primaryCtaDisabled = false
        private var secondaryCtaDisabled = false
        private var tertiaryCtaDisabled = false
        private var title: String? = null
        private var subTitle: String? = null
        private var messageId: Int = -1
        private var messageParams: String? = null
        private var message: String? = null
        private var timeBooking: String? = null
        private var discountCodeTextId: Int = -1
        private var discountCodeText2Id: Int = -1
        private var code: Int = 1000
        private var icon: Int = -1
        private var animation: Int = -1
        private var animationUikit: Int = -1
        /**
         * Passed to setSpeed by applyUikitAnimation.
         */
        private var animationUikitDuration: Float = 1.0f
        private var cancelable: Boolean = true
        private var closeIconShown: Boolean = false
        private var autoDismiss: Boolean = true
        /**
         * Handed to the dialog by build() through setListener, so it takes priority over a host
         * activity listener.
         */
        private var dialogListener: ItemActionListener? = null
        private var chipsInfoShown: Boolean = false

        /**
         * Optional values are written only when set, meaning ids other than -1 and non-null
         * strings, so the dialog's containsKey checks can tell set from unset. Numeric settings,
         * booleans and the title colour are always written, and the shouldShow flags are written
         * as 1 only when true.
         */
        private fun buildArguments(): Bundle {
            val bundle = Bundle()
            // titleId and title can both be written; the dialog then uses the id.
            if (titleId != -1) {
                bundle.putInt("titleId", titleId)
            }
            title?.let {
                bundle.putString("title", it)
            }
            subTitle?.let {
                bundle.putString("subTitle", it)
            }
            if (messageId != -1) {
                bundle.putInt("messageId", messageId)
            }
            messageParams?.let {
                bundle.putString("messageParams", it)
            }
            if (primaryCtaTitleId != -1) {
                bundle.putInt("primaryCtaTitleId", primaryCtaTitleId)
            }
            if (secondaryCtaTitleId != -1) {
                bundle.putInt("secondaryCtaTitleId", secondaryCtaTitleId)
            }
            if (tertiaryCtaTitleId != -1) {
                bundle.putInt("tertiaryCtaTitleId", tertiaryCtaTitleId)
            }
            primaryCtaTitle?.let {
                bundle.putString("primaryCtaTitle", it)
            }
            secondaryCtaTitle?.let {
                bundle.putString("secondaryCtaTitle", it)
            }
            tertiaryCtaTitle?.let {
                bundle.putString("tertiaryCtaTitle", it)
            }
            // Written independently of messageId; when both are present, buildMessage uses
            // messageId.
            message?.let {
                bundle.putString("message", it)
            }
            if (discountCodeTextId != -1) {
                bundle.putInt("discountCodeTextId", discountCodeTextId)
            }
            if (discountCodeText2Id != -1) {
                bundle.putInt("discountCodeText2Id", discountCodeText2Id)
            }
            timeBooking?.let {
                bundle.putString("timeBooking", it)
            }

            bundle.putInt("icon", icon)
            bundle.putInt("animation", animation)
            bundle.putInt("animation uikit", animationUikit)
            bundle.putFloat("animationUikitDuration", animationUikitDuration)

            bundle.putInt("code", code)
            bundle.putInt("info_box_text", infoBoxText)
            bundle.putInt("info_box_icon", infoBoxIcon)
            bundle.putBoolean("cancelable", cancelable)
            bundle.putBoolean("primaryCtaDisabled", primaryCtaDisabled)
            bundle.putBoolean("secondaryCtaDisabled", secondaryCtaDisabled)
            bundle.putBoolean("tertiaryCtaDisabled", tertiaryCtaDisabled)
            bundle.putInt("color_title", titleColor)

            iconWidgetBox?.let {
                bundle.putParcelable("iconWidgetBox", it)
            }
            if (closeIconShown) {
                bundle.putInt("shouldShowCloseIcon", 1)
            }
            bundle.putBoolean("auto_dismiss", autoDismiss)
            if (chipsInfoShown) {
                bundle.putInt("shouldShowChipsInfo", 1)
            }
            if (showBikePassInfo) {
                bundle.putInt("shouldShowBikePassInfoBox", 1)
            }
            if (messageShown) {
                bundle.putInt("shouldShowMessage", 1)
            }
            if (iconShown) {
                bundle.putInt("shouldShowIcon", 1)
            }
            imageId?.let {
                bundle.putString("image_id", it)
            }
            return bundle
        }

        /**
         * icon_color is added to the Bundle after it is attached, and only when setIconColor gave
         * a value other than -1; the listener goes onto the instance, not into arguments.
         */
        fun build(): PopupWithIconDialog {
            val dialog = PopupWithIconDialog()
            dialog.arguments = buildArguments()
            if (iconColor != -1) dialog.arguments?.putInt("icon_color", iconColor)
            dialogListener?.let { dialog.setListener(it) }
            return dialog
        }

        fun setAnimation(animation: Int): Builder {
            this.animation = animation
            return this
        }

        /**
         * Stores the animation resource together with the value applyUikitAnimation passes to
         * setSpeed.
         */
        fun setAnimationUikit(animationUikit: Int, animationDuration: Float): Builder {
            this.animationUikit = animationUikit
            this.animationUikitDuration = animationDuration
            return this
        }

        fun setCancelable(cancelable: Boolean): Builder {
            this.cancelable = cancelable
            return this
        }

        fun setTitleColor(titleColor: Int): Builder {
            this.titleColor = titleColor
            return this
        }

        fun setIcon(icon: Int): Builder {
            this.icon = icon
            return this
        }

        fun setImageId(imageId: String?): Builder {
            this.imageId = imageId
            return this
        }

        fun setInfoBoxIcon(infoBoxIcon: Int): Builder {
            this.infoBoxIcon = infoBoxIcon
            return this
        }

        fun setInfoBoxText(infoBoxText: Int): Builder {
            this.infoBoxText = infoBoxText
            return this
        }

        /**
         * params becomes the single format argument of the message resource; a later
         * setMessage(String) does not displace this id, because the dialog prefers messageId.
         */
        fun setMessage(@StringRes messageId: Int, params: String? = null): Builder {
            this.messageId = messageId
            messageParams = params
            return this
        }

        /**
         * provide a simple message string to the dialog.
         */
        fun setMessage(message: String): Builder {
            this.message = message
            return this
        }

        fun setPrimaryCtaTitleId(@StringRes primaryCtaTitleId: Int): Builder {
            this.primaryCtaTitleId = primaryCtaTitleId
            return this
        }

        fun setPrimaryCtaTitle(primaryCtaTitle: String): Builder {
            this.primaryCtaTitle = primaryCtaTitle
            return this
        }

        fun setCode(code: Int): Builder {
            this.code = code
            return this
        }

        fun setSecondaryCtaTitleId(@StringRes secondaryCtaTitleId: Int): Builder {
            this.secondaryCtaTitleId = secondaryCtaTitleId
            return this
        }

        fun setCloseIconShown(closeIconShown: Boolean): Builder {
            this.closeIconShown = closeIconShown
            return this
        }

        fun setIconShown(iconShown: Boolean): Builder {
            this.iconShown = iconShown
            return this
        }

        fun setSubTitle(subTitle: String): Builder {
            this.subTitle = subTitle
            return this
        }

        fun setTertiaryCtaTitleId(@StringRes tertiaryCtaTitleId: Int): Builder {
            this.tertiaryCtaTitleId = tertiaryCtaTitleId
            return this
        }

        /**
         * A null argument is ignored, so an earlier non-null value is kept rather than cleared.
         */
        fun setTimeBooking(timeBooking: String?): Builder {
            if (timeBooking != null) {
                this.timeBooking = timeBooking
            }
            return this
        }

        fun setTitleId(@StringRes titleId: Int): Builder {
            this.titleId = titleId
            return this
        }

        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        /**
         * Unlike setTimeBooking, null here clears an earlier IconBox.
         */
        fun setIconWidgetBox(iconBox: IconBox?): Builder {
            this.iconWidgetBox = iconBox
            return this
        }

        // The names other screens call these setters by.
        fun setTitleRes(@StringRes titleId: Int): Builder = setTitleId(titleId)

        fun setMessageWithParams(@StringRes messageId: Int): Builder = setMessage(messageId, null)

        fun setMessageWithParams(@StringRes messageId: Int, params: String?): Builder = setMessage(messageId, params)

        fun setMessageId(@StringRes messageId: Int): Builder = setMessage(messageId, null)

        fun setShowCloseButton(closeIconShown: Boolean): Builder = setCloseIconShown(closeIconShown)

        /** The listener the built dialog reports its buttons to. */
        fun setDialogListener(listener: ItemActionListener?): Builder {
            this.dialogListener = listener
            return this
        }

        /** A loading popup can't be cancelled with back or an outside tap. */
        fun setLoading(loading: Boolean): Builder = setCancelable(!loading)

        /** With false, a button press reports to the listener but leaves the dialog open. */
        fun setAutoDismiss(autoDismiss: Boolean): Builder {
            this.autoDismiss = autoDismiss
            return this
        }

        // Area: trip4
        // The button setters under the names the trip screen uses: the action and primary
        // button are the primary CTA, the alternative and secondary button the secondary CTA,
        // the negative button the tertiary CTA.
        private var iconColor: Int = -1

        /** A colour resource that tints the icon. */
        fun setIconColor(iconColor: Int): Builder {
            this.iconColor = iconColor
            return this
        }

        fun setActionButton(@StringRes titleId: Int): Builder = setPrimaryCtaTitleId(titleId)

        fun setPrimaryButton(@StringRes titleId: Int): Builder = setPrimaryCtaTitleId(titleId)

        fun setAlternativeButton(@StringRes titleId: Int): Builder = setSecondaryCtaTitleId(titleId)

        fun setSecondaryButton(@StringRes titleId: Int): Builder = setSecondaryCtaTitleId(titleId)

        fun setNegativeButton(@StringRes titleId: Int): Builder = setTertiaryCtaTitleId(titleId)

        fun setIconBox(iconBox: IconBox?): Builder = setIconWidgetBox(iconBox)

        /**
         * The dialog id becomes the result code that every button press reports.
         */
        fun setDialogId(dialogId: Int): Builder = setCode(dialogId)

        companion object {
            // Default-argument forms for Java callers; mask bit 2 defaults params to null.
            @JvmStatic
            fun `setMessageWithParams$default`(builder: Builder, @StringRes messageId: Int, params: String?, mask: Int, marker: Any?): Builder =
                builder.setMessage(messageId, if (mask and 2 != 0) null else params)

            // Same forwarding as the form above under another name. For example, mask 3 gives 3
            // and 2 = 2, so params becomes null, while mask 1 gives 0 and keeps params.
            @JvmStatic
            fun `setMessageId$default`(builder: Builder, @StringRes messageId: Int, params: String?, mask: Int, marker: Any?): Builder =
                builder.setMessage(messageId, if (mask and 2 != 0) null else params)

            @JvmStatic
            fun `setDescriptionId$default`(builder: Builder, @StringRes messageId: Int, params: String?, mask: Int, marker: Any?): Builder =
                builder.setMessage(messageId, if (mask and 2 != 0) null else params)
        }
    }

    companion object {

    }

}
