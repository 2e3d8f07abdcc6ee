/*
 * Shows a swipeable series of safety tutorial pages and, at the end, either starts the ride or
 * just closes. onCreate reads the intent extras, then inflates the layout and injects
 * dependencies, then sets up the top bar, and only then builds the pages, because setupPages needs
 * both binding and viewModel. Pages come from the configured tutorial JSON unless the caller
 * passes its own array. A caller array hides the tab indicator and turns the final button into a
 * plain close. A page-scroll callback keeps currentPage, the title and the button state matched to
 * the visible page.
 */
package dk.privifen.mobile.feature.tutorial.onboardingSafety

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import androidx.viewpager2.widget.ViewPager2
import app.booking.CustomerCareParams
import app.booking.SafetyPagesAdapter
import app.booking.TutorialPage
import com.google.android.material.tabs.TabLayoutMediator
import com.vaimoo.barisharing.R
import app.ui.binding.OnboardingBaseBinding
import dk.privifen.common.model.rest.data.tutorial.TutorialPageType
import dk.privifen.common.model.rest.data.tutorial.TutorialPagesModel
import dk.privifen.mobile.model.RideAction
import dk.privifen.mobile.ui.BaseActivity
import dk.privifen.mobile.ui.setViewVisibility
import app.onboarding.GeofenceViewModel
import java.io.Serializable
import javax.inject.Inject

class OnboardingSafetyActivity : BaseActivity() {
    @Inject
    lateinit var viewModel: GeofenceViewModel
    private lateinit var binding: OnboardingBaseBinding
    private lateinit var onboardingPages: SafetyPagesAdapter
    /**
     * Set only when the intent carries a rideAction extra, and read only when starting the ride
     * from the last configured page.
     */
    private lateinit var rideAction: RideAction
    /**
     * A non-null value means the caller supplied the pages, which switches the button from
     * starting a ride to closing.
     */
    private var pages: Array<TutorialPage>? = null
    private var customServiceId = 0
    private var serviceHours = ""
    var currentPage = 0
    /**
     * Always counts the configured pages, even when caller pages replace them, and goNextPage uses
     * it as its upper bound.
     */
    private var pageCount = 0
    /**
     * Being a getter, it asks the view model again on every read.
     */
    private val tabs: List<Pair<String, String>>
        get() = viewModel.getGeofenceHours()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readIntentExtras()
        bindLayout()
        setupTopBar()
        setupPages()
    }

    private fun readIntentExtras() {
        if (intent != null) {
            val extra = intent.getParcelableExtra<RideAction>("rideAction")
            if (extra != null) {
                rideAction = extra
            }
        }
        if (intent != null) {
            val extra = intent.getStringExtra("service_hours")
            if (extra != null) {
                serviceHours = extra
            }
        }
        if (intent != null) {
            customServiceId = intent.getIntExtra("custom_service_id", 0)
        }
        val hours = getSerializableIntentExtra("page", Serializable::class.java)
        if (hours != null) {
            // The casts assume the extra is an array whose elements are all TutorialPage; anything
            // else throws ClassCastException.
            val extras = hours as Array<*>
            pages = extras.map { it as TutorialPage }.toTypedArray()
        }
    }

    private fun setupPages() {
        val model = TutorialPagesModel.fromJsonString(config.tutorialPagesJson)
        pageCount = model.notNullItems.size
        var collection = model.notNullItems.map {
            TutorialPage.fromType(it)
        }
        var pages = collection
        // Pages passed by the caller replace the configured tutorial pages
        if (this.pages != null) {
            pages = this.pages!!.toList()
            setViewVisibility(binding.tabLayout, false)
        }

        onboardingPages = SafetyPagesAdapter(
            pages,
            config,
            serviceHours,
            CustomerCareParams(
                tabs,
                supportFragmentManager,
                viewModel.getGeofenceById(customServiceId)
                        ?: viewModel.getCurrentGeofence()
            )
        )
        // With clipping off, neighbouring pages can show inside the pager's padding.
        binding.viewPager.clipToPadding = false
        binding.viewPager.clipChildren = false
        binding.viewPager.offscreenPageLimit = 1
        // Child 0 is the pager's internal RecyclerView, so this turns off the overscroll glow.
        binding.viewPager.getChildAt(0).overScrollMode = View.OVER_SCROLL_NEVER
        binding.viewPager.adapter = onboardingPages
        // The empty configure lambda gives one unlabelled tab per page, used only as a position
        // indicator.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position -> }.attach()
        // onPageScrolled fires repeatedly during a drag and reports the left-hand visible page.
        // When dragging from page 2 toward 3, currentPage stays 2 until the offset reaches zero on
        // page 3.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                currentPage = position
                binding.topBar.setTitle(getString(pages[currentPage].descriptionRes))
                // The bike rules page has to be agreed to before the button is enabled
                if (pages[currentPage].pageType === TutorialPageType.BIKE_RULES) {
                    binding.button.isEnabled = false
                    setViewVisibility(binding.container, true)
                    // Setting the listener again on each scroll replaces the previous one rather
                    // than adding to it.
                    binding.checkBox.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
                        binding.button.isEnabled = isChecked
                    }
                } else {
                    binding.button.isEnabled = true
                    // Clearing the box here means the rules must be agreed to again after leaving
                    // that page.
                    binding.checkBox.isChecked = false
                    setViewVisibility(binding.container, false)
                }
                if (pages.lastIndex == currentPage) {
                    // With caller pages, the last page always enables the button, even on the
                    // rules page, and hides the top-bar close action.
                    if (this@OnboardingSafetyActivity.pages != null) {
                        binding.button.isEnabled = true
                        setViewVisibility(binding.topBar.binding.rightAction, false)
                        binding.button.text = getString(R.string.generic_close)
                    } else {
                        binding.button.text = getString(R.string.view_assetCard_start_trip)
                    }
                } else {
                    binding.button.text = getString(R.string.generic_continue)
                }
            }
        })
        // Uses the local pages list for the last-page check, so the bound matches what the adapter
        // shows.
        binding.button.setOnClickListener {
            if (this@OnboardingSafetyActivity.pages != null) {
                finish()
            } else {
                if (pages.lastIndex == currentPage) {
                    startRideAndFinish()
                } else {
                    goNextPage()
                }
            }
        }
    }

    private fun bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_onboarding_safety)
        // Injection has to come before setupPages, which reads viewModel.
        activitySubcomponent.inject(this)
        binding.lifecycleOwner = this
    }

    private fun startRideAndFinish() {
        // Without a user nothing happens and the activity stays open.
        viewModel.getUser()?.let {
            appPrefs.markTutorialShown(it.userId.toString())
            navigator.openVehicleTutorial(this, rideAction)
            finishAfterTransition()
        }
    }


    private fun setupTopBar() {
        binding.topBar.callback = this
        binding.topBar.binding.rightActionText.text = getString(R.string.generic_close)
        binding.topBar.binding.rightActionIcon.setImageResource(R.drawable.ic_close)
        setViewVisibility(binding.topBar.binding.rightAction, true)
        binding.topBar.binding.rightAction.setOnClickListener {
            navigator.openMap(this)
        }
    }

    private fun goNextPage() {
        // With 3 configured pages, currentPage 2 returns here without moving.
        if (currentPage == pageCount - 1) {
            return
        }
        currentPage++
        binding.viewPager.currentItem = currentPage
    }

    private fun goPreviousPage() {
        if (currentPage == 0) {
            return
        }
        currentPage--
        binding.viewPager.currentItem = currentPage
    }

    override fun getAnalyticsScreenName(): String? = "OnboardingSafety"

    /**
     * Back steps one page toward the start. The activity is left only when the caller supplied
     * exactly one page, so on page 0 of the configured pages, back does nothing.
     */
    override fun onBackPressed() {
        if (currentPage != 0) goPreviousPage()
        if (pages != null && pages!!.size == 1) {
            super.onBackPressed()
        }
    }

    companion object
}
