/*
 * Shows a configurable info dialog whose content travels through fragment arguments. Builder
 * collects resource ids, strings and flags, validate() insists on a title and a message, and
 * buildBundle() writes them under the companion keys. The fragment reads them back in onCreateView
 * (cancelability) and onViewCreated (texts, buttons, icons and an optional extra view). Taps and
 * cancel report resultCode to a TripStateListener, taken from setListener or from the host
 * activity, and then dismiss the dialog. binding is assigned in onCreateView and read by the
 * onViewCreated helpers, so that lifecycle order is required.
 */
package dk.privifen.mobile.ui

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.CheckBox
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.vaimoo.barisharing.R
import app.ui.binding.ServiceActionBinding as InfoDialogFragmentBinding
import logging.Logger
import logging.LoggerFactory

open class InfoDialogFragment : DialogFragment(), View.OnClickListener {
    private val logger: Logger = LoggerFactory.getLogger(InfoDialogFragment::class.java)
    /**
     * An explicitly set listener takes precedence, because onAttach only fills this in while it is
     * still null.
     */
    private var callback: TripStateListener? = null
    /**
     * Holds 1000 until onViewCreated reads ARG_CODE, so a cancel before that reports 1000.
     */
    private var resultCode: Int = 1000
    private lateinit var binding: InfoDialogFragmentBinding

    /**
     * Every *Id field uses -1 for "unset". buildBundle leaves those keys out, so the fragment
     * detects missing values with containsKey rather than by comparing ids.
     */
    open class Builder {
        private var title: String? = null
        private var message: String? = null
        private var spannableMessage: SpannableString? = null
        private var showCloseIcon = false
        private var iconWidgetBox: IconBox? = null
        private var titleId: Int = -1
        private var messageId: Int = -1
        private var recommendedBtnTitleId: Int = -1
        private var alternative1BtnTitleId: Int = -1
        private var alternative2BtnTitleId: Int = -1
        private var resultCode: Int = 1000
        private var iconId: Int = -1
        private var cancelable: Boolean = true
        private var extraViewId: Int = -1

        fun setAlternative1BtnTitle(alternative1BtnTitle: Int) =
            apply { this.alternative1BtnTitleId = alternative1BtnTitle }
        fun setCancelable(isCancelable: Boolean) = apply { this.cancelable = isCancelable }
        fun setIconId(iconId: Int) = apply { this.iconId = iconId }
        fun setMessageId(messageId: Int) = apply { this.messageId = messageId }
        fun setMessage(message: String) = apply { this.message = message }
        fun setRecommendedBtnTitle(recommendedBtnTitleId: Int) =
            apply { this.recommendedBtnTitleId = recommendedBtnTitleId }
        fun setResultCode(resultCode: Int) = apply { this.resultCode = resultCode }
        fun setShowCloseIcon(shouldShow: Boolean) = apply { this.showCloseIcon = shouldShow }
        fun setTitleId(titleId: Int) = apply { this.titleId = titleId }

        /**
         * The title is checked first, so when both title and message are missing, only the title
         * error is thrown. The message can come from a resource id, the spannable text or the
         * plain string.
         */
        private fun validate() {
            if (titleId == -1 && title.isNullOrEmpty()) {
                throw IllegalArgumentException("You have to provide an titleId")
            } else if (messageId == -1 && spannableMessage.isNullOrEmpty() && message.isNullOrEmpty()) {
                throw IllegalArgumentException("You have to provide a message")
            }
        }

        /**
         * Optional values are written only when set, but iconId, resultCode and cancelable are
         * always written, so the reading side always finds those keys.
         */
        private fun buildBundle(): Bundle {
            val bundle = Bundle()
            // set values to bundle
            if (titleId != -1) {
                bundle.putInt(ARG_TITLE_ID, titleId)
            }
            title.let {
                if (!it.isNullOrEmpty()) {
                    bundle.putString(ARG_TITLE, it)
                }
            }
            if (messageId != -1) {
                bundle.putInt(ARG_MESSAGE_ID, messageId)
            }
            message.let {
                if (!it.isNullOrEmpty()) {
                    bundle.putString(ARG_MESSAGE, it)
                }
            }
            // -1 is stored as well, which makes setupIcon show no icon. Its ic_warning default
            // applies only when the key is absent.
            bundle.putInt(ARG_ICON, iconId)
            bundle.putInt(ARG_CODE, resultCode)
            if (!spannableMessage.isNullOrEmpty()) {
                bundle.putCharSequence(ARG_SPANNABLE_MESSAGE, spannableMessage)
            }
            if (recommendedBtnTitleId != -1) {
                bundle.putInt(ARG_RECOMMENDED_BTN_TITLE, recommendedBtnTitleId)
            }
            if (alternative1BtnTitleId != -1) {
                bundle.putInt(ARG_ALTERNATIVE1_BTN_TITLE, alternative1BtnTitleId)
            }
            if (alternative2BtnTitleId != -1) {
                bundle.putInt(ARG_ALTERNATIVE2_BTN_TITLE, alternative2BtnTitleId)
            }
            bundle.putBoolean(ARG_CANCELABLE, cancelable)
            if (extraViewId != -1) {
                bundle.putInt(ARG_EXTRA_VIEW_ID, extraViewId)
            }

            // The flag is stored as the int 1 and is read back with a default of 0, so an absent
            // key means hidden.
            if (showCloseIcon) {
                bundle.putInt(ARG_SHOULD_SHOW_CLOSE_ICON, 1)
            }

            iconWidgetBox?.let {
                bundle.putParcelable(ARG_ICON_WIDGET_BOX, it)
            }

            return bundle
        }

        /**
         * validate() runs first, so bad input throws before any fragment is created.
         */
        fun build(): InfoDialogFragment {
            validate()
            val fragment = InfoDialogFragment()
            fragment.arguments = buildBundle()
            return fragment
        }
    }

    fun setListener(listener: TripStateListener) {
        this.callback = listener
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // The activity is adopted only when it implements the listener and no listener was set
        // through setListener.
        if (activity is TripStateListener && callback == null) {
            callback = activity
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Without arguments, the DialogFragment's own cancelable default stays in force.
        arguments?.let {
            super.setCancelable(it.getBoolean(ARG_CANCELABLE))
        }
        binding = DataBindingUtil.inflate<InfoDialogFragmentBinding>(
            inflater,
            R.layout.info_dialog_fragment,
            container,
            false
        ).apply {
            setClickListener(this@InfoDialogFragment)
        }
        val view = binding.root
        return view
    }

    /**
     * Runs on every start, so the full-width, wrap-height window size is reapplied each time the
     * dialog becomes visible.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window!!
            val params = window.attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            val window1 = dialog.window!!
            window1.attributes = params
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With no arguments nothing is filled in. With arguments but no title or message,
        // createMessage or createTitle throws.
        arguments?.let {
            val message = createMessage(it)
            val title = createTitle(it)

            resultCode = it.getInt(ARG_CODE, 1000)

            binding.descriptionText.text = title
            binding.titleText.text = message

            setupExtraView(it)
            setupRecommendedButton(it)
            setupAlternative1Button(it)
            setupAlternative2Button(it)
            setupCloseIcon(it)
            // setupIconWidgetBox runs after setupIcon, so a widget box hides an icon that
            // setupIcon has just shown.
            setupIcon(it, view)
            setupIconWidgetBox(it)
        }
    }

    private fun setupIconWidgetBox(args: Bundle) {
        // When no widget box was stored, getParcelable yields null and the block is skipped.
        val iconWidgetBox = args.getParcelable<IconBox>(ARG_ICON_WIDGET_BOX)
        iconWidgetBox?.let {entity ->
            entity.text?.let {
                binding.infoDialogWidgetBox.setInfoText(it)
            }
            binding.infoDialogWidgetBox.setDrawable(entity.drawableId)
            binding.infoDialogWidgetBox.setVisibility()

            // Also hide icon
            binding.icon.setVisibility(false)
        }
    }

    private fun setupIcon(args: Bundle, view: View) {
        val iconId = args.getInt(ARG_ICON, R.drawable.ic_warning)

        // Only non-negative ids are shown. Otherwise the icon view's visibility is left as it is.
        if (iconId > -1) {
            val icon = ContextCompat.getDrawable(view.context, iconId)
            binding.icon.setImageDrawable(icon)
            binding.icon.setVisibility()
        }
    }

    private fun setupAlternative2Button(
        args: Bundle
    ) {
        // The listener is attached even when the button ends up GONE. A missing title key is what
        // hides the button.
        binding.secondaryLink.setOnClickListener(this)

        if (args.containsKey(ARG_ALTERNATIVE2_BTN_TITLE)) {
            binding.secondaryLink.text = getString(args.getInt(ARG_ALTERNATIVE2_BTN_TITLE))
        } else {
            binding.secondaryLink.visibility = View.GONE
        }
    }

    private fun setupCloseIcon(
        args: Bundle
    ) {
        // The click listener is attached only when the close icon is visible.
        val shouldShowCloseIcon = args.getInt(ARG_SHOULD_SHOW_CLOSE_ICON, 0) == 1
        binding.close.setVisibility(shouldShowCloseIcon)
        if (shouldShowCloseIcon) {
            binding.close.setOnClickListener(this)
        }
    }

    private fun setupAlternative1Button(
        args: Bundle
    ) {
        binding.primaryLink.setOnClickListener(this)

        if (args.containsKey(ARG_ALTERNATIVE1_BTN_TITLE)) {
            binding.primaryLink.text = getString(args.getInt(ARG_ALTERNATIVE1_BTN_TITLE))
        } else {
            binding.primaryLink.visibility = View.GONE
        }
    }

    private fun setupRecommendedButton(
        args: Bundle
    ) {
        binding.mainButton.setOnClickListener(this)
        if (args.containsKey(ARG_RECOMMENDED_BTN_TITLE)) {
            binding.mainButton.text = getString(args.getInt(ARG_RECOMMENDED_BTN_TITLE))
        } else {
            binding.mainButton.visibility = View.GONE
        }
    }

    private fun setupExtraView(
        args: Bundle
    ) {
        if (args.containsKey(ARG_EXTRA_VIEW_ID)) {
            // Inflating with contentFrame as the root attaches the layout and returns contentFrame
            // itself, so the listener walk below covers the whole frame.
            val extraView =
                View.inflate(binding.contentFrame.context, args.getInt(ARG_EXTRA_VIEW_ID), binding.contentFrame)
            logger.debug("setupExtraView() $extraView")
            binding.contentFrame.visibility = View.VISIBLE
            setupExtraViewListener(extraView)
        }
    }

    /**
     * Walks the view tree depth-first. Each CheckBox found gets an empty checked-change listener,
     * and views that are neither a ViewGroup nor a CheckBox are left alone.
     */
    private fun setupExtraViewListener(view: View) {
        if (view is ViewGroup) {
            if (view.childCount > 0) {
                for (index in 0 until view.childCount) {
                    val child = view.getChildAt(index)
                    logger.debug("setupExtraViewListener() $view ($index): $child")
                    setupExtraViewListener(child)
                }
            }
        } else if (view is CheckBox) {
            view.setOnCheckedChangeListener { checkbox, isChecked ->
                // the checked state is not handled here
            }
        }
    }

    private fun createMessage(
        args: Bundle
    ): SpannableString {
        // The order of precedence is resource id, then plain string, then spannable text. Only the
        // spannable branch enables LinkMovementMethod, so links inside it respond to taps.
        val message: CharSequence? =
            if (args.containsKey(ARG_MESSAGE_ID)) {
                getString(args.getInt(ARG_MESSAGE_ID))
            } else if (args.containsKey(ARG_MESSAGE)) {
                args.getString(ARG_MESSAGE)
            } else if (args.containsKey(ARG_SPANNABLE_MESSAGE)) {
                binding.titleText.movementMethod = LinkMovementMethod.getInstance()
                args.getCharSequence(ARG_SPANNABLE_MESSAGE)
            } else {
                throw IllegalArgumentException("There is no message provided")
            }

        return SpannableString(message)
    }

    private fun createTitle(
        args: Bundle
    ): SpannableString {
        // A resource id wins over a plain title string, and a missing title throws.
        val title =
            if (args.containsKey(ARG_TITLE_ID)) {
                getString(args.getInt(ARG_TITLE_ID))
            } else if (args.containsKey(ARG_TITLE)) {
                args.getString(ARG_TITLE)
            } else {
                throw IllegalArgumentException("There is no title provided")
            }
        return SpannableString(title)
    }

    /**
     * Cancelling reports resultCode through onProgressChanged and then dismisses. With no listener
     * it only logs.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        if (callback != null) {
            callback?.onProgressChanged(resultCode)
        } else {
            logger.error("Activity that uses InfoDialog doesn't implement InfoDialogClickCallback")
        }
        dismiss()
    }

    override fun onClick(v: View?) {
        if (callback != null) {
            // Views whose id matches none of these branches report nothing, but the dialog is
            // still dismissed below.
            when (v?.id) {
                R.id.firstAlternativeButton -> callback!!.onStatusChanged(resultCode)
                R.id.secondAlternativeButton -> callback!!.onErrorChanged(resultCode)
                R.id.recommendedButton -> callback!!.onStop2(resultCode)
                R.id.close -> callback!!.onSelect(resultCode)
            }
        } else {
            logger.error("Activity that uses InfoDialog doesn't implement InfoDialogClickCallback")
        }
        dismiss()
    }

    /**
     * These keys tie Builder.buildBundle to the fragment's readers, so both sides must use the
     * same constant for each value.
     */
    companion object {
        private const val ARG_TITLE_ID = "titleId"
        private const val ARG_TITLE = "title"
        private const val ARG_MESSAGE_ID = "messageId"
        private const val ARG_MESSAGE = "message"
        private const val ARG_SPANNABLE_MESSAGE = "spannableMessage"
        private const val ARG_RECOMMENDED_BTN_TITLE = "recommendedBtnTitle"
        private const val ARG_ALTERNATIVE1_BTN_TITLE = "alternative1BtnTitle"
        private const val ARG_ALTERNATIVE2_BTN_TITLE = "alternative2BtnTitle"
        private const val ARG_CODE = "code"
        private const val ARG_CANCELABLE = "cancelable"
        private const val ARG_EXTRA_VIEW_ID = "extraViewId"
        private const val ARG_SHOULD_SHOW_CLOSE_ICON = "shouldShowCloseIcon"
        private const val ARG_ICON = "icon"
        private const val ARG_ICON_WIDGET_BOX = "iconWidgetBox"
    }
}
