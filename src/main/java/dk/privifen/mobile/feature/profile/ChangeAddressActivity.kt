/*
 * Lets the user edit their address through an injected AddressViewModel bound to the layout. The
 * view model's per-field validity flags switch the field backgrounds, and its result messages end
 * the screen. A successful save shows a confirmation toast and finishes with RESULT_OK. A
 * StatusException keeps the screen open and shows its errors inline; any other error finishes with
 * RESULT_CANCELED. The order of calls in onCreate matters because injection happens inside
 * setUpBinding, before the observers touch the view model.
 */
package dk.privifen.mobile.feature.profile

import android.app.Activity
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import app.profile.AddressViewModel
import app.booking.CountryAutoCompleteAdapter
import com.vaimoo.barisharing.R
import app.ui.binding.FormBinding
import dk.privifen.mobile.model.eventMessage.EventMessage
import dk.privifen.mobile.ui.BaseActivity
import dk.privifen.mobile.ui.FormErrorBinder
import dk.privifen.mobile.ui.ImageKeyboardHelper
import dk.privifen.mobile.ui.widget.phoneinput.Country
import dk.privifen.mobile.ui.widget.phoneinput.CountryRepository
import java.util.ArrayList
import javax.inject.Inject
import logging.Logger
import logging.LoggerFactory
import app.network.StatusException

class ChangeAddressActivity : BaseActivity() {

    private val logger: Logger = LoggerFactory.getLogger(ChangeAddressActivity::class.java)
    private var countries = ArrayList<Country>()
    private val countryRepository = CountryRepository()
    private lateinit var binding: FormBinding
    @Inject lateinit var viewModel: AddressViewModel
    @Inject lateinit var responseErrorManager: FormErrorBinder

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This must run first: it injects viewModel and responseErrorManager, and the lateinit
        // fields would throw if read earlier.
        setUpBinding()
        observeViewModel()
        setUpCountryAdapter()
        setUpTopBar()
        focusCountryField()
    }

    /**
     * Only StatusException errors are shown per field, and the user can retry. Every other
     * throwable closes the screen as cancelled.
     */
    private fun handleRequestError(throwable: Throwable) {
        logger.log("handleRequestError")
        if (throwable is StatusException) {
            responseErrorManager.showErrors(throwable.status.errors)
        } else {
            showToast(getString(R.string.component_toast_unexpected_message))
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    private fun finishWithSuccess() {
        logger.log("Address is successfully changed")
        showToast(getString(R.string.view_change_address_address_changed), R.drawable.ic_done)
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun setUpBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.change_address_activity)
        // Injection follows setContentView so that both injected objects exist before the layout
        // is handed to the error binder and the binding.
        activitySubcomponent.inject(this)
        responseErrorManager.bindLayout(window.decorView.findViewById<ViewGroup>(android.R.id.content))
        binding.setViewModel(viewModel)
        // Setting the lifecycle owner lets LiveData bound in the layout update the views.
        binding.setLifecycleOwner(this)
    }

    private fun focusCountryField() {
        binding.changeAddressResidenceCountry.requestFocus()
        // The keyboard is shown with a delay, after the country field has asked for focus.
        ImageKeyboardHelper.showKeyboardDelayed(binding.changeAddressResidenceCountry)
    }

    private fun setUpCountryAdapter() {
        countries.addAll(countryRepository.getCountries(this) as ArrayList<Country>)
        val adapter = CountryAutoCompleteAdapter(this, countries)
        binding.changeAddressResidenceCountry.setAdapter(adapter)
    }

    private fun observeViewModel() {
        // Each message ends the flow. Success finishes the screen; failure goes through
        // handleRequestError.
        viewModel.messages.observe(this, Observer<EventMessage> {
            if (it.success) {
                finishWithSuccess()
            } else {
                handleRequestError(it.error)
            }
        })

        // Fields map by position: district to secondField, city to firstField, street to
        // thirdField, and zip to fourthField.
        viewModel.districtValid.observe(this, Observer<Boolean> { valid ->
            setErrorLevel(binding.secondField.background, valid)
        })

        viewModel.countryValid.observe(this, Observer<Boolean> { valid ->
            setErrorLevel(binding.changeAddressResidenceCountry.background, valid)
        })

        viewModel.cityValid.observe(this, Observer<Boolean> { valid ->
            setErrorLevel(binding.firstField.background, valid)
        })

        viewModel.zipValid.observe(this, Observer<Boolean> { valid ->
            setErrorLevel(binding.fourthField.background, valid)
        })

        viewModel.streetValid.observe(this, Observer<Boolean> { valid ->
            setErrorLevel(binding.thirdField.background, valid)
        })
    }

    private fun setErrorLevel(drawable: Drawable, valid: Boolean) {
        // Level 0 means valid and level 1 means invalid. The background drawable's own levels
        // decide how each state looks.
        drawable.level = if (valid) 0 else 1
    }

    private fun setUpTopBar() {
        binding.topBar.setTitle(getString(R.string.view_change_address_view_title))
        // The activity itself receives the top bar's callbacks.
        binding.topBar.setCallback(this)
    }

    /**
     * Returns null, so no analytics screen name is given for this screen.
     */
    override fun getAnalyticsScreenName(): String? = null
}
