/*
 * Screen that asks the user to accept updated terms, a privacy policy and, when the tenant has
 * them, unfair terms. On view creation it sets header texts, wires the three checkboxes, builds
 * linked consent texts from AuthManager values, binds the consent holder as view model and expands
 * its bottom sheet. The holder is made visible only while all three consent flags are true. Its
 * show callback fetches the user, passes the latest EULA id to AuthManager through UserEulaMapper
 * and closes; the request is kept in a CompositeDisposable that is cleared with the view.
 */
package app.booking

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.auth.AuthManager
import app.base.BaseFragment
import app.ui.binding.BookingDetailsBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.vaimoo.barisharing.R
import dk.privifen.mobile.ui.ConsentStateHolder
import dk.privifen.mobile.ui.linkifyTextDefaults
import dk.privifen.mobile.ui.setViewVisibilityTransparent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class TermsAcceptFragment : BaseFragment() {

    /**
     * ConsentStateHolder subclass whose show callback starts acceptance; bindAcceptState hands it
     * to the layout as view model, and this fragment drives its busy and visible flags.
     */
    private val acceptListener = object : ConsentStateHolder() {
        override fun show(context: Context) {
            this@TermsAcceptFragment.acceptLatestTerms()
        }
    }
    private lateinit var binding: BookingDetailsBinding
    private val disposables = CompositeDisposable()

    private val layoutRes = R.layout.activity_accept_terms

    /**
     * Stays null until setAuthManager is called, and every use goes through a safe call, so
     * without it link setup and acceptance do nothing; call it before the view is created.
     */
    private var authManager: AuthManager? = null

    private var termsChecked = false
    private var privacyChecked = false
    private var unfairTermsChecked = false

    fun setAuthManager(authManager: AuthManager) {
        this.authManager = authManager
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inflated = DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutRes, container, false)
        // The cast requires this layout to generate BookingDetailsBinding; any other binding class
        // throws ClassCastException here.
        binding = inflated as BookingDetailsBinding
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupUpdateTexts()
        // Listeners are attached before populateLinks, so its programmatic check of the hidden
        // fourth box reaches onUnfairChecked.
        bindCheckboxListeners()

        populateLinks()

        bindAcceptState()
        binding.thirdParties.setViewVisibilityTransparent(false)

        // Runs on every global layout pass, so the sheet is expanded again whenever the view's
        // size changes.
        view.viewTreeObserver.addOnGlobalLayoutListener {
            expandBottomSheet(view)
        }
    }

    override fun onDestroyView() {
        // Disposing the pending acceptance stops closeScreen or setBusy from running after the
        // view is gone; busy is reset for a later view.
        disposables.clear()
        acceptListener.setBusy(false)
        super.onDestroyView()
    }
    private fun bindAcceptState() {
        binding.setViewModel(acceptListener)
        binding.lifecycleOwner = this
        // Starts hidden; only the checkbox handlers turn it on once all three consents are
        // checked.
        acceptListener.setVisible(false)
    }

    private fun setupUpdateTexts() {
        binding.rootLayout.isVisible = false
        binding.subtitleView.setText(getString(R.string.view_terms_and_conditions_update_title))
        binding.priceView.setText(getString(R.string.view_terms_and_conditions_update_subtitle))

        // The left header icon works as a close button and dismisses without accepting.
        binding.leftIconView.setOnClickListener {
            onCloseClicked()
        }

        binding.divider.isVisible = true
    }

    private fun onCloseClicked() {
        closeScreen()
    }

    private fun closeScreen() {
        dismiss()
    }

    private fun bindCheckboxListeners() {
        binding.thirdCheckBox.setOnCheckedChangeListener { _, isChecked ->
            onTermsChecked(isChecked)
        }

        binding.secondCheckBox.setOnCheckedChangeListener{ _, isChecked ->
            onPrivacyChecked(isChecked)
        }

        binding.fourthCheckBox.setOnCheckedChangeListener { _, isChecked ->
            onUnfairChecked(isChecked)
        }
    }

    /**
     * Accept sets the busy state and loads the current user on the io scheduler. It then records
     * the user's latest EULA and closes on the main thread. Errors clear the busy state and leave
     * the screen open.
     */
    private fun acceptLatestTerms() {
        acceptListener.setBusy(true)
        authManager?.run {
            fetchCurrentUser()
                .subscribeOn(Schedulers.io())
                .flatMap(UserEulaMapper(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { closeScreen() }, Consumer<Throwable> { acceptListener.setBusy(false) })
                .also { disposables.add(it) }
        }
    }

    private fun expandBottomSheet(view: View) {
        // The parent must carry a BottomSheetBehavior in its CoordinatorLayout params, or from()
        // throws IllegalArgumentException.
        val bottomSheetBehavior = BottomSheetBehavior.from(view.parent as View)

        bottomSheetBehavior.run {
            // Peek height equals the full content height, so even the collapsed sheet shows
            // everything.
            peekHeight = view.height
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    @SuppressLint("SetTextI18n")
    private fun populateLinks() {
        setLoadingState(true)

        authManager?.run {
            // Only one of the two values has to be non-blank; a blank one still becomes its link
            // target.
            if (tenantId.isNotBlank() || privacyPolicyUrl.isNotBlank()) {
                val termsString = getString(R.string.generic_terms_and_conditions)
                val termsLink = tenantId
                val privString = getString(R.string.generic_privacy_policy)
                val privLink = privacyPolicyUrl
                val unfairTermsString = getString(R.string.generic_unfair_terms)

                // All consent lines share one format string and differ only in the linked label,
                // e.g. the terms label inserted and linked to tenantId.
                val unfairText = getString(R.string.view_terms_and_conditions_update_accept, termsString)
                val unfairHaha = unfairText.linkifyTextDefaults(
                    requireContext(),
                    termsString,
                    termsLink,
                    ContextCompat.getColor(requireContext(), R.color.primaryGradientEnd),
                )
                val privacyText = getString(R.string.view_terms_and_conditions_update_accept, privString)
                val privacyHaha = privacyText.linkifyTextDefaults(
                    requireContext(),
                    privString,
                    privLink,
                    ContextCompat.getColor(requireContext(), R.color.primaryGradientEnd),
                )
                setLoadingState(false)

                // tenantCode decides whether the unfair-terms consent is shown with its own link
                // or hidden.
                if (tenantCode.isNotBlank()) {
                    val abnLink = tenantCode
                    val abnText = getString(R.string.view_terms_and_conditions_update_accept, unfairTermsString)
                    val abnHaha = abnText.linkifyTextDefaults(
                        requireContext(),
                        unfairTermsString,
                        abnLink,
                        ContextCompat.getColor(requireContext(), R.color.primaryGradientEnd),
                    )

                    binding.noteView.setLinksClickable(true)
                    binding.noteView.text = abnHaha
                    binding.footerView.text = "*" + " " + getString(R.string.generic_required_field)
                    // LinkMovementMethod is what lets taps inside the text reach the links;
                    // setting the text alone does not.
                    binding.noteView.movementMethod = LinkMovementMethod.getInstance()
                } else {
                    // Without unfair terms the fourth consent is hidden and counts as given.
                    binding.noteView.isGone = true
                    binding.fourthCheckBox.isGone = true
                    // Since the listeners are already attached, this sets unfairTermsChecked to
                    // true when the box was unchecked, leaving only terms and privacy to gate
                    // acceptance.
                    binding.fourthCheckBox.isChecked = true
                    binding.footerView.isGone = true
                }

                binding.detailView.setLinksClickable(true)
                binding.detailView.text = unfairHaha
                binding.hintView.text = "*" + " " + getString(R.string.generic_required_field)
                binding.detailView.movementMethod = LinkMovementMethod.getInstance()

                binding.titleView.setLinksClickable(true)
                binding.titleView.text = privacyHaha
                binding.labelView.text = "*" + " " + getString(R.string.generic_required_field)
                binding.titleView.movementMethod = LinkMovementMethod.getInstance()

            }
        }
    }

    /**
     * Each handler stores its own flag and recomputes from all three, e.g. privacy and terms
     * checked with unfair still false gives setVisible(false).
     */
    private fun onPrivacyChecked(isChecked: Boolean) {
        privacyChecked = isChecked
        acceptListener.setVisible(isChecked && termsChecked && unfairTermsChecked)
    }

    private fun onTermsChecked(isChecked: Boolean) {
        termsChecked = isChecked
        acceptListener.setVisible(isChecked && privacyChecked && unfairTermsChecked)
    }

    private fun onUnfairChecked(isChecked: Boolean) {
        unfairTermsChecked = isChecked
        acceptListener.setVisible(isChecked && termsChecked && privacyChecked)
    }

    private fun setLoadingState(isLoading: Boolean) {
        if (isLoading) {
            binding.progressBar.isVisible = true
            binding.contentLayout.isVisible = false
        } else {
            binding.progressBar.isVisible = false
            binding.contentLayout.isVisible = true
        }
    }
}
