/*
 * Shows a code-entry screen that names the email from the launching intent, and passes every edit
 * of the code field, typed or pasted from the clipboard, to the injected view model. Loading state
 * lives in that view model's loadingState. The view model's events are observed only from onStart
 * to onStop.
 */
package dk.privifen.mobile.feature.login.magiclink

import android.content.ClipboardManager
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.inputmethod.EditorInfo
import androidx.databinding.DataBindingUtil
import com.vaimoo.barisharing.R
import app.ui.binding.ActivityEnterValidationCodeBinding
import dk.privifen.mobile.feature.login.MultiTypeLoginActivity
import dk.privifen.mobile.ui.SimpleTextWatcher
import dk.privifen.mobile.ui.nullToEmpty
import qr.EnterValidationViewModel

class EnterValidationCodeActivity : MultiTypeLoginActivity() {

    lateinit var enterValidationViewModel: EnterValidationViewModel
    private lateinit var binding: ActivityEnterValidationCodeBinding
    private val layoutId = R.layout.enter_validation_code_activity

    /**
     * Stays empty unless the intent carries an "email" extra; a null extra also gives empty text.
     */
    private var email = ""

    private fun readEmailExtra() {
        if (intent.hasExtra("email")) {
            email = intent.getStringExtra("email").nullToEmpty()
        }
    }

    private fun resetLoadingState() = enterValidationViewModel.loadingState.setFlag(false)
    override fun hideLoading() = setLoading(false)
    /**
     * Keeps the loading indicator on after login succeeds, rather than clearing it.
     */
    override fun onLoginSucceeded() = setLoading(true)
    fun setLoading(loading: Boolean) {
        enterValidationViewModel.loadingState.setLoading(loading)
    }

    private fun initBinding() {
        binding = DataBindingUtil.setContentView(this, layoutId)
        // Injection fills enterValidationViewModel, which the next lines read; reading it before
        // this would throw.
        activitySubcomponent.inject(this)
        binding.viewModel = enterValidationViewModel
        binding.lifecycleOwner = this
        viewModel = enterValidationViewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBinding()
        readEmailExtra()
        setupTopBar()
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val label = getString(R.string.view_check_email_token_label_enter_code)
        val text = "$label $email"
        val ss = SpannableString(text).apply {
            // Text up to the first colon is styled normal and everything after it, including the
            // email, bold; this relies on the label containing a colon.
            setSpan(StyleSpan(Typeface.NORMAL), 0, text.indexOf(":"), 0)
            setSpan(StyleSpan(Typeface.BOLD), text.indexOf(":") + 1, text.length, 0)
        }
        binding.messageText.text = ss
        binding.codeInput.imeOptions = EditorInfo.IME_ACTION_DONE
        binding.codeInput.setRawInputType(InputType.TYPE_CLASS_TEXT)
        binding.pasteButton.setOnClickListener { view ->
            if (clipboard.hasPrimaryClip()){
                // Only the first clip item is used; an item with no text leaves the field
                // unchanged.
                val item = clipboard.primaryClip?.getItemAt(0)
                // Gets the clipboard as text.
                item?.text?.let {
                    // setText also fires the text watcher below, so a pasted code reaches the view
                    // model too.
                    binding.codeInput.setText(it.toString())
                }
            }
        }
        binding.codeInput.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                // A null editable is sent as an empty code.
                val otp = editable?.toString() ?: ""
                enterValidationViewModel.updateCode(otp)
            }
        })
        // Clears the loading state's flag each time the screen is created.
        resetLoadingState()
    }

    private fun setupTopBar() {
        binding.topBar.setCallback(this)
        binding.topBar.setTitle(getString(R.string.view_validate_mail_setup_title))
    }

    override fun onStart() {
        super.onStart()
        enterValidationViewModel.also {
            it.loginSuccessEvent.observe(this, loginSuccessEvent)
            it.errorEvent.observe(this, errorEvent)
            it.navigationEvent.observe(this, navigationEvent)
            it.rideActionEvent.observe(this, rideActionEvent)
        }
    }

    override fun onStop() {
        super.onStop()
        enterValidationViewModel.also {
            // Removing the same instances added in onStart keeps repeated start and stop cycles
            // from stacking observers.
            it.loginSuccessEvent.removeObserver(loginSuccessEvent)
            it.errorEvent.removeObserver(errorEvent)
            it.navigationEvent.removeObserver(navigationEvent)
            it.rideActionEvent.removeObserver(rideActionEvent)
        }
    }
}
