/*
 * Shows a tutorial of four steps in a ViewPager2, one video per page, and then opens the ride for
 * the action passed in the intent. onCreate builds the binding first, then observes the view
 * model, stores the ride action and video list, and finally builds the pager that reads them.
 * currentPage is shared by the Next button, back handling and the page-change callback; the
 * callback keeps it equal to the pager's position. Next on the last page opens the ride and
 * finishes this screen.
 */
package dk.privifen.mobile.feature.tutorial.vehicle

import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.Vehicle7HubTutorialBinding
import app.booking.OnboardingStep
import booking.Vehicle7HubPagerAdapter
import app.booking.VideoViewHolder as Vehicle7HubTutorialCardViewHolder
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.vaimoo.barisharing.R
import dk.privifen.mobile.model.RideAction
import dk.privifen.mobile.model.RideActionVerifier
import logging.LoggerFactory
import app.ride.BaseTripActivity
import java.net.ProtocolException

class Vehicle7HubTutorialActivity : BaseTripActivity() {

    private lateinit var binding: Vehicle7HubTutorialBinding

    private lateinit var tutorial7HubPages: Vehicle7HubPagerAdapter

    /**
     * Starting at -1 makes the first callback for page 0 differ from the stored value, so the
     * first video is set up.
     */
    var currentPage = -1

    private var pageCount = 0

    /**
     * If this is null, Next just finishes the screen, and the pager counts 4 pages.
     */
    private var tutorialSteps: Array<OnboardingStep>? =
        arrayOf(OnboardingStep.FIRST, OnboardingStep.SECOND, OnboardingStep.THIRD, OnboardingStep.FOURTH)

    private var screenName2: String? = null

    override fun getAnalyticsScreenName(): String? = screenName2

    override fun onReset() {
        onBackPressedDispatcher.onBackPressed()
    }

    override fun onBackPressed() {
        // Back pages back; on the first page it leaves the screen.
        if (currentPage > 0) {
            goToPreviousPage()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * initBinding must run first because hideLoading and bindCallbacks use the binding;
     * setVideoTutorial must come before setupPager because the adapter reads
     * viewModel.videoTutorial.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBinding()
        observeViewModel()
        loadRideAction()
        bindCallbacks()
        viewModel.setVideoTutorial(config.videoTutorials)
        setupNextButton()
        setupPager()
    }

    private fun loadRideAction() {
        // Without this extra, no ride action or verifier is set on the view model.
        val rideAction = intent?.getParcelableExtra<RideAction>("asset_ride_action")
        if (rideAction != null) {
            viewModel.setRideAction(rideAction)
            viewModel.setVerifier(RideActionVerifier(rideAction))
        }
    }

    private fun observeViewModel() {
        // Unlike proceedToRide, this opens the ride without finishing the tutorial.
        viewModel.triggerEvent.observe(this) {
            navigator.openRide(this, viewModel.rideAction.type)
        }

        viewModel.tripResultLiveData.observe(this, tripStateObserver)

        runOnUiThread {
            hideLoading()
        }
    }

    private fun hideLoading() {
        binding.tutorial7HubButton.setLoading(false)
    }

    private fun bindCallbacks() {
        binding.callbackView.setCallback(this)
    }

    private fun initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_vehicle_7_hub_tutorial)
        activitySubcomponent.inject(this)
        binding.setPresenter(viewModel)
        binding.setLifecycleOwner(this)
    }

    private fun proceedToRide() {
        navigator.openRide(this, viewModel.rideAction.type)

        finishAfterTransition()
    }

    private fun setupNextButton() {
        binding.tutorial7HubButton.setOnClickListener { button -> onNextClicked(button) }
    }

    private fun onNextClicked(button: View) {
        // With four steps lastIndex is 3, so Next on page 3 opens the ride and on pages 0 to 2 it
        // advances one page.
        tutorialSteps?.let { steps ->
            if (steps.lastIndex == currentPage) {
                proceedToRide()
            } else {
                goToNextPage()
            }
        } ?: finish()
    }

    // PAGER

    private fun setupPager() {
        tutorial7HubPages = Vehicle7HubPagerAdapter(tutorialSteps, viewModel.videoTutorial, config)
        pageCount = tutorialSteps?.size ?: 4

        binding.viewPager.apply {
            clipToPadding = false
            clipChildren = false
            offscreenPageLimit = 1
            // Child 0 is the RecyclerView that ViewPager2 holds; turning off its overscroll
            // removes the edge glow.
            getChildAt(0).overScrollMode = View.OVER_SCROLL_NEVER
            adapter = tutorial7HubPages
        }

        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            configureTab(tab, position)
        }.attach()

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // onPageScrolled fires many times while scrolling; this guard lets the setup below
                // run only when the reported position changes.
                if (currentPage == position) return
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                currentPage = position
                val recyclerView = binding.viewPager.getChildAt(0) as RecyclerView
                // The cast is not nullable, so a holder must already be bound at this position or
                // the cast throws.
                val currentHolder =
                    recyclerView.findViewHolderForAdapterPosition(position) as Vehicle7HubTutorialCardViewHolder
                // Pause every page's video before playing the one now shown
                (0 until (tutorialSteps?.size ?: 1)).forEach { index ->
                    val holder = recyclerView.findViewHolderForAdapterPosition(index)
                    if (holder is Vehicle7HubTutorialCardViewHolder) holder.videoView?.pause()
                }
                // When the video is prepared it starts and loops; resume then reloads it on the
                // page now shown.
                currentHolder.videoView.setOnPreparedListener { mediaPlayer -> startLooping(mediaPlayer) }
                try {
                    currentHolder.videoView.resume()
                } catch (e: ProtocolException) {
                    logger.error("[Video] Error: ${e.stackTraceToString()}")
                }
                // The button label is set back to continue on each page change.
                binding.tutorial7HubButton.setLabel(getString(R.string.generic_continue), R.color.no_brand_light_white)
            }
        })
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        // Tabs only serve as page indicators; nothing to configure
    }

    private fun goToNextPage() {
        // Stops at the last index, e.g. page 3 of 4, so currentPage never passes the pager's
        // range.
        if (currentPage == pageCount - 1) return
        currentPage++
        binding.viewPager.currentItem = currentPage
    }

    private fun goToPreviousPage() {
        // Stops at page 0; onBackPressed only calls this when currentPage is above 0.
        if (currentPage == 0) return
        currentPage--
        binding.viewPager.currentItem = currentPage
    }

    private val logger = LoggerFactory.getLogger(Vehicle7HubTutorialActivity::class.java)

    /**
     * Looping is set right after start, so the video repeats until the page changes and pauses it.
     */
    private fun startLooping(mediaPlayer: MediaPlayer) {
        mediaPlayer.start()
        mediaPlayer.isLooping = true
    }
}
