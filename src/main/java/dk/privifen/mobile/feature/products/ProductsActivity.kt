/*
 * Shows the user's current subscriptions and the products they can buy, scoped to one fleet
 * (tenant). onCreate binds the layout, adjusts the toolbar for the intent's entry point, sets up
 * the pager and the list, observes the view model and loads tenants. The tenants observer chooses
 * the fleet: a geofence match, a lone tenant, or a no-fleet card; the bottom sheet lets the user
 * pick one instead. priceList state fills the pager through BikepassAdapter, and product data
 * fills the list through SubscriptionAdapter. Both adapters share isNavigating, which blocks
 * repeat card taps until onResume. Tutorial balloon coordinates travel from BikepassAdapter to the
 * activity through circlePosition.
 */
package dk.privifen.mobile.feature.products

import app.subscription.BalloonView
import app.subscription.SelectionStore
import app.subscription.SubscriptionViewModel
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.profile.ProfileEditField
import app.profile.ProfileScreen
import app.booking.RemainingTimeView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayoutMediator
import com.vaimoo.barisharing.R
import app.ui.binding.MainTabsBinding
import dk.privifen.common.model.rest.data.FreeMinutesData
import dk.privifen.common.model.rest.data.SubscriptionDetailsData
import dk.privifen.common.model.rest.data.enclosed.TenantPriceList
import dk.privifen.common.model.rest.data.enclosed.subscription.FreeProduct
import dk.privifen.common.model.rest.data.enclosed.subscription.Subscription
import dk.privifen.common.model.rest.data.generic.VehicleCategoryCode
import dk.privifen.mobile.feature.profile.FlowActivity
import dk.privifen.mobile.feature.profile.FlowActivity.EntryPoint
import unnamed.FleetSelectBottomSheet
import dk.privifen.mobile.ui.orEmptyText
import dk.privifen.mobile.ui.orFalse
import dk.privifen.mobile.ui.setVisible
import dk.privifen.mobile.ui.widget.FleetElement
import dk.privifen.mobile.ui.widget.GobikeTextView
import dk.privifen.mobile.ui.widget.ProductInfoBadge
import app.widget.VehicleCategoryView
import app.core.AppUtils
import app.core.PriceButtons as FleetTabs
import app.analytics.AnalyticsTracker
import logging.LoggerFactory

/**
 * Implements SelectionStore so FleetSelectBottomSheet can report the picked fleet back through
 * selectTenantAndPriceList.
 */
class ProductsActivity : FlowActivity(), SelectionStore {

	companion object

	private val logger = LoggerFactory.getLogger(ProductsActivity::class.java)

	internal lateinit var binding: MainTabsBinding

	lateinit var viewModel: SubscriptionViewModel

	/**
	 * Read from the intent extras with a default of true. onActivityResult uses it to choose
	 * between reloading products and finishing after a successful purchase.
	 */
	private var doNotFinishOnSuccess = true
	/**
	 * Window coordinates posted by BikepassAdapter.showCircle. The observer in
	 * setupSubscriptionPager turns each value into a BalloonView.
	 */
	private val circlePosition = MutableLiveData<Pair<Float, Float>>()
	private var tutorialView: BalloonView? = null
	/**
	 * Set by showCircle and never cleared in this class, so each activity instance posts at most
	 * one circle position.
	 */
	private var isCircleAnimating = false
	/**
	 * Set on the first card tap in either adapter so that further taps do nothing. Cleared in
	 * onResume.
	 */
	private var isNavigating = false
	private val screenName = ""
	private var selectedTab: Int? = null
	/**
	 * Delegates to eventTracker, which the base activity provides.
	 */
	private val analyticsLogger: AnalyticsTracker
		get() = eventTracker
	private val tutorialManager by lazy { TutorialManager(this) }
	/**
	 * The order matters. initBinding injects viewModel, so it must run before
	 * lifecycle.addObserver. setupFlowFromIntent sets entryPoint, which checkUserLogin reads.
	 * Observers are registered before checkUserLogin calls loadTenants, so the result is not
	 * missed.
	 */
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_products)
		initBinding()
		setupToolbar()
		lifecycle.addObserver(viewModel)
		setupFlowFromIntent()
		setupSubscriptionPager()
		observeViewModel()
		checkUserLogin()
		setupFleetButton()
		setupAddButton()
	}
	/**
	 * inject fills viewModel and the other injected members. Setting lifecycleOwner lets
	 * data-bound LiveData in the layout update.
	 */
	private fun initBinding() {
		binding = DataBindingUtil.setContentView(this, R.layout.activity_products)
		getActivitySubcomponent().inject(this)
		binding.lifecycleOwner = this
	}
	private fun setupAddButton() {
		binding.banner.setOnClickListener { onBikepassClick(it) }
	}
	/**
	 * The login and bikepass flows skip the logged-in check. Every other entry point finishes with
	 * a warning if the user is not logged in. loadTenants runs in every case, and its result
	 * reaches the tenants observer.
	 */
	private fun checkUserLogin() {
		if (entryPoint != EntryPoint.LOGIN_FLOW && entryPoint != EntryPoint.BIKEPASS_FLOW) {
			viewModel.updateUserInformation { isLoggedIn: Boolean ->
				if (!isLoggedIn) {
					showWarningToast(getString(R.string.component_popup_unexpected_message))
					finish()
				}
			}
		}
		viewModel.loadTenants()
	}
	private fun setupFleetButton() {
		binding.actionContainer.setOnClickListener { showFleetSelector() }
	}
	/**
	 * If tenants have not loaded yet, the sheet opens without items.
	 */
	private fun showFleetSelector() {
		val fleetSelector = FleetSelectBottomSheet()
		val tenants = viewModel.tenants.value

		if (tenants != null) {
			fleetSelector.setItems(tenants, this)
		}
		fleetSelector.show(supportFragmentManager, "SelectFleetBottomSheet")
	}
	/**
	 * SelectionStore callback from the fleet bottom sheet. The tenantId is used as the price list
	 * tenant id.
	 */
	override fun selectTenantAndPriceList(tenantName: String, tenantId: String) = onTenantSelected(tenantName, tenantId)

	/**
	 * Loads products for the tenant, shows its name and the product list, and hides the no-fleet
	 * summary. It stores the name and price list in the view model, then dismisses the sheet by
	 * the same tag showFleetSelector used. If no sheet is open, the safe cast yields null and
	 * nothing is dismissed.
	 */
	fun onTenantSelected(tenantName: String, pricelistTenantId: String) {
		viewModel.loadProducts(pricelistTenantId)
		binding.tertiaryLabel.text = tenantName
		binding.tertiaryLabel.visibility = View.VISIBLE
		binding.itemList.visibility = View.VISIBLE
		binding.summaryLayout.visibility = View.GONE
		viewModel.setCurrentTenantName(tenantName)
		viewModel.setTenantPriceList(pricelistTenantId)

		(supportFragmentManager.findFragmentByTag("SelectFleetBottomSheet") as? FleetSelectBottomSheet)?.dismiss()
	}

	private fun onNoFleetClick(v: View) {
		showFleetSelector()
	}
	/**
	 * Runs only when the view model has a user. After checkUserStatus calls back, tenants are
	 * reloaded so the fleet logic runs again.
	 */
	private fun onBikepassClick(v: View) {
		viewModel.user?.let {
			checkUserStatus(it, false, false, ProfileScreen.BIKEPASS_PAGE, false) {
				viewModel.loadTenants()
			}
		}
	}
	private fun observeViewModel() {
		// This local is captured by the observer lambda. Once a geofence match sets it to true, it
		// stays true for later tenant emissions too.
		var isFleetSet = false
		viewModel.tenants.observe(this) {
			// Every tenant emission reloads products for the geofence, if one is known, before any
			// fleet selection below.
			if (viewModel.geoFenceId != null) {
				viewModel.loadProducts(viewModel.geoFenceId!!)
			}
			if (it != null) {
				// Each tenant whose id equals the current geofence's tenantId is selected. Two
				// matching entries would call onTenantSelected twice.
				for (tenant in it) {
					val geofence = viewModel.geoFenceRepository.getCurrentGeofence()
					if (geofence != null && tenant.tenantId == geofence.tenantId) {
						binding.tertiaryLabel.text = tenant.tenantName
						binding.tertiaryLabel.visibility = View.VISIBLE

						onTenantSelected(tenant.tenantName, tenant.tenantId!!)
						isFleetSet = true
					}
				}
				// With no geofence match, zero or one tenant is handled automatically: a lone
				// tenant with an id is selected, otherwise the no-fleet card appears. With two or
				// more tenants nothing is loaded, and the user picks a fleet through
				// actionContainer.
				if (!isFleetSet) {
					binding.tertiaryLabel.visibility = View.GONE

					if (it.size < 2) {
						val firstTenant = it.firstOrNull()
						val firstTenantId = firstTenant?.tenantId

						if (firstTenant != null && firstTenantId != null) {
							onTenantSelected(firstTenant.tenantName, firstTenantId)
						} else {
							showNoFleetState()
						}
					}
				}
				// The fleet picker button is shown only when there is a real choice. For example,
				// 3 tenants make it visible and 1 tenant hides it.
				binding.actionContainer.visibility = if(it.size < 2) View.GONE else View.VISIBLE
			}
		}

		// The pair holds the products in first and a list of named items in second. The content
		// frame shows only when second is non-empty, and the banner text uses its first name. Each
		// emission builds a new SubscriptionAdapter with showActive false, so only products is
		// listed.
		viewModel.subscriptionsAndIssuers.observe(this) { data ->
			showSubscriptionLoading()

			data?.first?.let { products ->
				binding.contentFrame.setVisible(data.second.isNotEmpty())
				binding.banner.setDescriptionText(
					Html.fromHtml(
						getString(R.string.view_redeem_recommend_coupon_header_message, data.second.firstOrNull()?.name),
						Html.FROM_HTML_MODE_COMPACT
					)
				)
				binding.itemList.adapter = SubscriptionAdapter(emptyList(), products, analyticsLogger, showActive = false)
				if (products.isEmpty()) {
					showSubscriptionsContent()
				}
			}
		}

		// Stores the state's selected price list back in the view model. Subscriptions are
		// narrowed to that price list's tenant, then sorted with favourites first and by
		// expirationDate within each group.
		viewModel.priceList.observe(this) { state ->
			val subscriptions = state.subscriptions
			viewModel.setSelectedTenantPriceList(state.tenantPriceList)
			val tenantPriceList = state.tenantPriceList
			val subscriptionsCurrent = filterSubscriptionsByTenant(subscriptions, tenantPriceList)
				.sortedWith(compareByDescending<SubscriptionDetailsData> { it.isFavourite.orFalse() }.thenBy { it.expirationDate })

			runOnUiThread {
				// The pager adapter and tabs are rebuilt only on refreshed states. Tabs show for 2
				// or more cards, and the mediator attaches them to the pager without any per-tab
				// setup.
				if (state.isRefreshed) {
					binding.pager.adapter = BikepassAdapter(subscriptionsCurrent, tenantPriceList, analyticsLogger, circlePosition)
					binding.tabs.setVisible(subscriptionsCurrent.size >= 2)
					TabLayoutMediator(binding.tabs, binding.pager) { _, _ -> }.attach()
				}
				// The fleet tabs list every distinct tenant from all subscriptions, not only the
				// filtered ones. Picking one passes the unfiltered list to updatePriceList.
				val tenantPriceLists = distinctTenantPriceLists(subscriptions)
				FleetTabs.populate(binding.bottomContainer, tenantPriceLists, tenantPriceList, null, this) { selected ->
					viewModel.updatePriceList(subscriptions, selected)
				}
				// Runs only before the tutorial is shown for this user. If the first tenant covers
				// more than 2 current cards, the pager jumps to the first of them. For example,
				// with sorted cards [A,B,C,D] and the first tenant on B, C and D, currentItem
				// becomes 1.
				if (!tutorialManager.isTutorialShown(viewModel.userId.toString())) {
					// only the first fleet decides the initial page
					for (tenantName in tenantPriceLists.mapNotNull { it?.id }) {
						val tenantSubscriptions = filterSubscriptionsByTenantId(subscriptionsCurrent, tenantName)
						if (tenantSubscriptions.size > 2) {
							binding.pager.currentItem = subscriptionsCurrent.indexOf(tenantSubscriptions.first())
						}
						break
					}
				}
				// An empty filtered list replaces the pager with the empty-state card.
				if (subscriptionsCurrent.isEmpty()) {
					showNoCurrentSubscriptions()
				}
			}
		}

		// Null values are ignored, so the loading bar keeps its last state.
		viewModel.loading.observe(this) { isLoading ->
			logger.log("loading indicator is changed to $isLoading")

			isLoading?.let {
				setLoadingVisible(it)
			}
		}
	}

	/**
	 * Passed to BalloonView as onClose. It records the tutorial as shown for this user id, then
	 * removes the balloon from badgeContainer.
	 */
	private val removeTutorialAction: () -> Unit = {
		tutorialManager.setTutorialShown(viewModel.userId.toString())
		binding.badgeContainer.removeView(tutorialView)
	}
	private fun setupToolbar() = binding.topBar.run {
		setTitle(getString(R.string.generic_subscription))
		setCallback(this@ProductsActivity)
	}
	/**
	 * onActivityResult handles RESULT_OK for requestCode 3, the same number passed here.
	 */
	fun openBikepassPurchase(tenantPriceListId: Int, openPaymentDetails: Boolean) {
		navigator.openPaymentDetails(
			this@ProductsActivity,
			3,
			tenantPriceListId,
			openPaymentDetails
		)
	}
	/**
	 * Reuses firstFleetCard as the "no current subscriptions" card with a gray header and no
	 * status text. Both the pager and its container are hidden.
	 */
	private fun showNoCurrentSubscriptions() {
		binding.firstFleetCard.run {
			visibility = View.VISIBLE
			this@ProductsActivity.binding.headerLayout.setBackgroundColor(getColor(R.color.uikit_medium_gray))
			this@ProductsActivity.binding.statusText.visibility = View.GONE
			setIcon(R.drawable.ic_ticket)
			setTitle(R.string.view_subscriptions_currents_empty_title)
			setSubtitle(R.string.view_subscriptions_currents_empty_description)
		}
		binding.pagerContainer.visibility = View.GONE
		binding.pager.visibility = View.GONE
	}
	private fun showSubscriptionsContent() {
		binding.secondFleetCard.run {
			visibility = View.VISIBLE
			binding.subtitleText.visibility = View.GONE
		}
	}
	/**
	 * Purchase-flow layout: hides the labels, the pager and the tabs, and shows detailLayout. The
	 * step indicator is set up only when steps is non-null.
	 */
	private fun setupPurchaseFlowLayout() {
		binding.secondaryLabel.setVisible(false)
		binding.primaryLabel.setVisible(false)
		binding.detailLayout.setVisible(true)
		binding.pagerContainer.setVisible(false)
		binding.tabs.setVisible(false)
		steps?.let {
			initSteps(binding.topBar, it, ProfileEditField.BIKEPASS, true)
		}
	}
	private fun setupBikepassToolbar() = binding.topBar.run {
		setBackVisibility(false)
		setTitle("")
		setLeftActionTextVisibility(true)
		setupPurchaseFlowLayout()
		this@ProductsActivity.binding.pagerContainer.setVisible(false)
		binding.leftActionText.text = getString(R.string.generic_close)
	}
	/**
	 * readIntentExtras must run first, because the when below branches on the entryPoint it sets.
	 * Entry points other than the login and bikepass flows keep the default layout.
	 */
	private fun setupFlowFromIntent() {
		readIntentExtras()
		doNotFinishOnSuccess = intent.extras?.getBoolean("doNotFinishOnSuccess", true) ?: true
		when (entryPoint) {
			EntryPoint.LOGIN_FLOW -> setupPurchaseFlowLayout()
			EntryPoint.BIKEPASS_FLOW -> setupBikepassToolbar()
			else -> {
			}
		}
	}

	private fun setLoadingVisible(isVisible: Boolean) {
		binding.loadingBar.visibility = if (isVisible) View.VISIBLE else View.GONE
	}

	private fun showSubscriptionLoading() {
		binding.secondFleetCard.run {
			visibility = View.GONE
			binding.subtitleText.visibility = View.VISIBLE
		}
	}

	/**
	 * No-fleet state: the summary card opens the fleet selector on tap. Loading is forced to false
	 * so the bar does not stay visible when nothing will load.
	 */
	private fun showNoFleetState() {
		binding.summaryLayout.visibility = View.VISIBLE
		binding.summaryLayout.apply {
			setIcon(R.drawable.map_location_banner_no_fleet)
			setTitle(R.string.view_subscriptions_empty_title)
			setSubtitle(R.string.view_subscriptions_empty_description)
			setOnClickListener { onNoFleetClick(it) }
		}
		binding.itemList.visibility = View.GONE
		viewModel.loading.value = false
		binding.tertiaryLabel.visibility = View.GONE
	}

	/**
	 * Turning off clipping on the pager lets neighbouring pages draw outside its bounds. Child 0
	 * of the pager is the inner scrolling view, and its overscroll effect is disabled.
	 */
	private fun setupSubscriptionPager() {
		binding.run {
			itemList.setHasFixedSize(true)

			itemList.layoutManager = LinearLayoutManager(this@ProductsActivity)

			pager.apply {
				clipToPadding = false
				clipChildren = false
				offscreenPageLimit = 1
				getChildAt(0).overScrollMode = View.OVER_SCROLL_NEVER
			}
		}
		// Each posted position adds a new BalloonView at those coordinates, and tutorialView is
		// replaced with the newest one. removeTutorialAction removes only that latest view.
		circlePosition.observe(this) {
			val x = it.first
			val y = it.second

			tutorialView = BalloonView(this, x, y, 20f, getString(R.string.view_tutorial_bike_pass_title), getString(R.string.view_tutorial_bike_pass_message), onClose = removeTutorialAction)
			binding.badgeContainer.addView(tutorialView)
		}
	}

	/**
	 * After the base back handling, the login and bikepass flows open the main tabs. Other entry
	 * points do nothing more.
	 */
	override fun onBack() {
		super.onBack()

		when (entryPoint) {
			EntryPoint.LOGIN_FLOW, EntryPoint.BIKEPASS_FLOW -> navigator.openMainTabs(this, null, null, selectedTab)
			else -> return
		}
	}

	override fun getAnalyticsScreenName() = screenName

	/**
	 * Only RESULT_OK with requestCode 3 is handled, and it passes RESULT_OK on to this activity's
	 * caller. With doNotFinishOnSuccess, products reload for the geofence, or the no-fleet card
	 * shows if there is none. Otherwise the activity finishes.
	 */
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)

		logger.log("onActivityResult. resultCode = $resultCode requestCode = $requestCode")

		when (resultCode) {
			Activity.RESULT_OK -> when (requestCode) {
				3 -> {
					setResult(Activity.RESULT_OK)
					if (doNotFinishOnSuccess) {
						if (viewModel.geoFenceId != null) {
							viewModel.setTenantPriceList(viewModel.geoFenceId)
							viewModel.loadProducts(viewModel.geoFenceId!!)
						} else {
							showNoFleetState()
						}
					} else {
						finish()
					}
				}
			}
		}
	}

	/**
	 * Collects the tenant of every price list across all subscriptions and keeps the first per
	 * name. Tenants with equal names but different ids therefore collapse into one entry. Null
	 * tenants share the null-name key, so at most one survives.
	 */
	private fun distinctTenantPriceLists(subscriptions: List<SubscriptionDetailsData>): List<TenantPriceList?> {
		val mutableIds = subscriptions.map { it.currentSubscription.priceLists.map { ts -> ts.tenant } }.flatten()

		return mutableIds.distinctBy { it?.name }
	}

	/**
	 * A null selection returns the list unchanged. Otherwise a subscription is kept when any of
	 * its price lists has a tenant id equal to the selected one. If the selected id is null, price
	 * lists with a null tenant or a null tenant id also match.
	 */
	private fun filterSubscriptionsByTenant(subscriptions: List<SubscriptionDetailsData>, selectedTenantPriceList: TenantPriceList?): List<SubscriptionDetailsData> {
		if (selectedTenantPriceList == null) return subscriptions

		return subscriptions.filter { it.currentSubscription.priceLists.find { item -> item.tenant?.id == selectedTenantPriceList.id }?.tenant?.id == selectedTenantPriceList.id }
	}

	/**
	 * Same test as filterSubscriptionsByTenant, but against a plain id string. The caller passes
	 * TenantPriceList ids.
	 */
	private fun filterSubscriptionsByTenantId(subscriptions: List<SubscriptionDetailsData>, tenantId: String): List<SubscriptionDetailsData> {
		return subscriptions.filter { it.currentSubscription.priceLists.find { item -> item.tenant?.id == tenantId }?.tenant?.id == tenantId }
	}

	/**
	 * A null entry or null name becomes the text "null" through Kotlin's nullable toString.
	 */
	private fun getTenantNames(subscriptions: List<TenantPriceList?>): List<String> {
		val names = mutableListOf<String>()

		subscriptions.forEach {
			names.add(it?.name.toString())
		}

		return names
	}

	/**
	 * The elvis operator binds tighter than ==, so the name is compared with tenantPriceList, or
	 * with currentTenantName when that is null. If nothing matches, the first price list's tenant
	 * name is used. The suffix counts the remaining distinct tenant ids. For example, ids
	 * [a,b,b,c] give 3 distinct, so the result is "Name + 2".
	 */
	private fun getFleetName(subscription: Subscription, tenantPriceList: String? = null): String {
		val firstFleet = subscription.priceLists.firstOrNull { it.tenant?.name == tenantPriceList ?: viewModel.currentTenantName }?.tenant?.name ?: subscription.priceLists.firstOrNull()?.tenant?.name
		val secondFleetCount = subscription.priceLists.map { it.tenant?.id }.distinct().size - 1
		return "$firstFleet${if (secondFleetCount == 0) "" else " + $secondFleetCount"}"
	}

	/**
	 * Returning to this screen re-enables card taps after a navigation.
	 */
	override fun onResume() {
		super.onResume()

		isNavigating = false
	}
	/**
	 * Caches the views of li_product for SubscriptionAdapter.
	 */
	inner class SubscriptionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
		val offerUnlockedBadge: ProductInfoBadge = view.findViewById(R.id.li_product_offer_unlocked)
		val title: GobikeTextView = view.findViewById(R.id.li_product_title)
		val description: GobikeTextView = view.findViewById(R.id.li_product_description)
		val additionalSection: ProductInfoBadge = view.findViewById(R.id.li_product_additional_section)
		val additionalSection2: ProductInfoBadge = view.findViewById(R.id.li_product_additional_section2)
		val card: CardView = view.findViewById(R.id.li_product_card)
		val chevron: ImageView = view.findViewById(R.id.li_product_chevron)
		val durationCard: MaterialCardView = view.findViewById(R.id.li_duration)
		val durationText: GobikeTextView = view.findViewById(R.id.li_duration_text)
		val categoryCard: MaterialCardView = view.findViewById(R.id.li_category)
		val categoryText: GobikeTextView = view.findViewById(R.id.li_category_text)
		val fleetLocation: GobikeTextView = view.findViewById(R.id.li_product_fleet_location)
		val locationContainer: LinearLayout = view.findViewById(R.id.li_location)
	}

	/**
	 * Lists either activeProducts or products depending on showActive. This activity creates it
	 * with an empty active list and showActive false.
	 */
	inner class SubscriptionAdapter(private val activeProducts: List<Subscription>,
											private val products: List<Subscription>,
											private val analyticsLogger: AnalyticsTracker,
											private val showActive: Boolean) : RecyclerView.Adapter<SubscriptionViewHolder>() {

		override fun getItemCount(): Int = (if (showActive) activeProducts else products).size

			override fun onBindViewHolder(holder: SubscriptionViewHolder, position: Int) {
				val subscription: Subscription = (if (showActive) activeProducts else products)[position]
				// Equals position unless the list holds equal entries, in which case indexOf
				// returns the first one.
				val index = (if (showActive) activeProducts else products).indexOf(subscription)

				bindContent(holder, subscription)
				hideAdditionalSections(holder, subscription)
				showBadges(holder, subscription)
				applyColors(holder)
				setupClick(holder, index)
			}

			override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubscriptionViewHolder {
				val view = LayoutInflater.from(this@ProductsActivity).inflate(R.layout.li_product, parent, false)
				return SubscriptionViewHolder(view)
			}

			/**
			 * The fleet location row is set only when a current tenant name exists. The category
			 * text joins all price list tenant names in lowercase, and a missing name appears as
			 * "null".
			 */
			private fun bindContent(holder: SubscriptionViewHolder, subscription: Subscription) {
				holder.title.text = subscription.name
				holder.description.text = subscription.description
				holder.description.visibility = View.GONE
				holder.offerUnlockedBadge.setInfoText(R.string.view_coupon_offer_unlocked)
				if (viewModel.currentTenantName != null) {
					holder.locationContainer.visibility = View.VISIBLE
					holder.fleetLocation.text = getFleetName(subscription)
				}
				holder.categoryText.text = subscription.priceLists.joinToString(", ") { it.tenant?.name.toString() }.lowercase()
				bindDuration(holder, subscription)
			}

			private fun clearTitleDrawables(holder: SubscriptionViewHolder) {
				holder.title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
			}

			/**
			 * Resets the optional sections and title icons first, then lets showCouponBadge decide
			 * the badge from isCoupon.
			 */
			private fun hideAdditionalSections(holder: SubscriptionViewHolder, subscription: Subscription) {
				holder.additionalSection.visibility = View.GONE
				holder.additionalSection2.visibility = View.GONE
				clearTitleDrawables(holder)
				showCouponBadge(holder, subscription)
			}

			private fun applyColors(holder: SubscriptionViewHolder) {
				val context = holder.itemView.context
				val titleColor = ContextCompat.getColor(context, R.color.uikit_color_title_dark)
				val descriptionColor = ContextCompat.getColor(context, R.color.colorPrimaryDarkOpacity60)
				val chevronColor = ContextCompat.getColor(context, R.color.secondary)
				holder.card.setCardBackgroundColor(Color.WHITE)
				holder.title.setTextColor(titleColor)
				holder.description.setTextColor(descriptionColor)
				holder.additionalSection.applyDefaultColors()
				holder.additionalSection2.applyDefaultColors()
				holder.offerUnlockedBadge.applyDefaultColors()
				holder.chevron.setColorFilter(chevronColor)
				clearTitleDrawables(holder)
			}

			/**
			 * Special cases come first: 1 "Days" shows "24h", and 48 "Hours" shows "2" plus the
			 * days string. Other units map to localized words, and both "Hour" and "Hours" map to
			 * "h". For example, 3 "Months" becomes "3" plus the months string, and an unknown unit
			 * is shown raw.
			 */
			private fun bindDuration(holder: SubscriptionViewHolder, subscription: Subscription) {
				if (subscription.subscriptionExpirationValue == 1 && subscription.subscriptionPeriod == "Days") {
					holder.durationText.text = "24h"
				} else if (subscription.subscriptionExpirationValue == 48 && subscription.subscriptionPeriod == "Hours") {
					holder.durationText.text = String.format("%s %s", 2, getString(R.string.generic_days))
				} else {
					val period = when (subscription.subscriptionPeriod) {
						"Months" -> getString(R.string.generic_months)
						"Day" -> getString(R.string.generic_day)
						"Days" -> getString(R.string.generic_days)
						"Hour", "Hours" -> "h"
						"Month" -> getString(R.string.generic_month)
						else -> subscription.subscriptionPeriod
					}
					holder.durationText.text = String.format("%s %s", subscription.subscriptionExpirationValue, period)
				}
			}

			/**
			 * Reveals the duration badge when an expiration value exists, and the category badge
			 * when there is at least one price list.
			 */
			private fun showBadges(holder: SubscriptionViewHolder, subscription: Subscription) {
				if (subscription.subscriptionExpirationValue != null) {
					holder.durationCard.visibility = View.VISIBLE
					holder.durationText.visibility = View.VISIBLE
				}
				if (subscription.priceLists.isNotEmpty()) {
					holder.categoryCard.visibility = View.VISIBLE
					holder.categoryText.visibility = View.VISIBLE
				}
			}

			/**
			 * The tap opens the purchase screen with openPaymentDetails false for
			 * products[position]. The isNavigating flag lets only the first tap through.
			 */
			private fun setupClick(holder: SubscriptionViewHolder, position: Int) {
				holder.card.setOnClickListener {
					if (!isNavigating) {
						isNavigating = true
						openBikepassPurchase(products[position].subscriptionId, false)
					}
				}
			}

			private fun showCouponBadge(holder: SubscriptionViewHolder, subscription: Subscription) {
				holder.offerUnlockedBadge.visibility = if (subscription.isCoupon) View.VISIBLE else View.GONE
			}
	}

	/**
	 * Caches the views of bike_pass_content for BikepassAdapter.
	 */
	inner class BikepassViewHolder(view: View) : RecyclerView.ViewHolder(view) {
		val titleContent: TextView = view.findViewById(R.id.title_content)
		val infoBadge: ProductInfoBadge = view.findViewById(R.id.li_product_additional_section)
		val cardContainer: CardView = view.findViewById(R.id.card_container)
		private val innerContainer: LinearLayout = view.findViewById(R.id.inner_container)
		val chevron: ImageView = view.findViewById(R.id.li_product_chevron)
		val fleetContainer: FleetElement = view.findViewById(R.id.fleet_container)
		val line: View = view.findViewById(R.id.line)
		val freeMinutesRowsContainer: LinearLayout = view.findViewById(R.id.my_profile_free_minutes_rows_container)
		val freeMinutesTitle: GobikeTextView = view.findViewById(R.id.free_minutes_title)
		val freeMinutesBikepassTitle: GobikeTextView = view.findViewById(R.id.free_minutes_bikepass_title)
		val noMinutes: GobikeTextView = view.findViewById(R.id.no_minutes)
		val rowContainer: LinearLayout = view.findViewById(R.id.row_container)
		val star: ImageView = view.findViewById(R.id.star)
		val progress: ProgressBar = view.findViewById(R.id.progress)
	}

	/**
	 * One pager card per current subscription. updateCircle is the activity's circlePosition, and
	 * showCircle posts tutorial coordinates to it.
	 */
	inner class BikepassAdapter(private val subscriptionCurrent: List<SubscriptionDetailsData>,
											private val tenantPriceList: TenantPriceList?,
											private val analyticsLogger: AnalyticsTracker,
											private val updateCircle: MutableLiveData<Pair<Float, Float>>) : RecyclerView.Adapter<BikepassViewHolder>() {

		override fun getItemCount(): Int = subscriptionCurrent.size

			/**
			 * Counts how many subscriptions use each tenant id. Each subscription's price lists
			 * are deduplicated by tenant id first, so one card counts at most once per tenant. For
			 * example, cards with tenants [a,b] and [a] give a=2 and b=1. Null ids share the null
			 * key.
			 */
			private val counts: Map<String?, Int> = mutableMapOf<String?,Int>().apply {
				// TenantId -> amount
				val allTenants = subscriptionCurrent.map { it.currentSubscription.priceLists.distinctBy { ts -> ts.tenant?.id } }.flatten().map { it.tenant?.id }

				allTenants.forEach {
					var count = this[it] ?: 0
					put(it, ++count)
				}
			}

			/**
			 * Clears earlier rows so a recycled holder does not keep old entries. Each product
			 * adds a RemainingTimeView with the minutes left, the total and a dd/MM/yy end date.
			 * The visibility changes happen inside the loop, so an empty list leaves them as they
			 * were.
			 */
			private fun bindFreeProducts(holder: BikepassViewHolder, freeProducts: List<FreeProduct>?) {
				holder.rowContainer.removeAllViews()
				if (freeProducts != null) {
					val context: Context = this@ProductsActivity
					for (product in freeProducts) {
						val row = RemainingTimeView(context, null)
						val quantityLeft = "${product.quantityLeft} ${context.getString(R.string.generic_min)}"
						val total = context.getString(R.string.generic_free_minutes_total_bikepass, product.totalQuantity)
						val until = context.getString(R.string.generic_until, AppUtils.instance.reformatDate(product.expirationDate, "dd/MM/yy"))
						row.setRemainingTime(quantityLeft, total, until)
						holder.rowContainer.addView(row)
						holder.rowContainer.setVisible(true)
						holder.noMinutes.setVisible(false)
						holder.freeMinutesBikepassTitle.setVisible(true)
						holder.line.visibility = View.VISIBLE
					}
				}
			}

			/**
			 * Same pattern as bindFreeProducts, one VehicleCategoryView per entry. A missing
			 * vehicle category falls back to BIKE.
			 */
			private fun bindFreeMinutes(holder: BikepassViewHolder, freeMinutes: List<FreeMinutesData>?) {
				holder.freeMinutesRowsContainer.removeAllViews()
				if (freeMinutes != null) {
					for (data in freeMinutes) {
						val row = VehicleCategoryView(this@ProductsActivity, null)
						val vehicleCategoryCode = data.vehicleCategoryCode ?: VehicleCategoryCode.BIKE
						row.setVehicleDetails(
							vehicleCategoryCode,
							"${data.freeMinutesLeft} ${getString(R.string.generic_min)}",
							"${data.totalMinutes} ${getString(R.string.generic_free_minutes)}"
						)
						holder.freeMinutesRowsContainer.setVisible(true)
						holder.noMinutes.setVisible(false)
						holder.freeMinutesTitle.setVisible(true)
						holder.freeMinutesRowsContainer.addView(row)
						holder.line.setVisible(true)
					}
				}
			}

			/**
			 * The fleet name comes from the selected price list first. Without one, it is the
			 * first price list's tenant name when no current tenant name is set, otherwise the
			 * current tenant name. The result then goes through getFleetName.
			 */
			private fun bindHeader(holder: BikepassViewHolder, subscription: Subscription, selectedTenantPriceList: TenantPriceList?) {
				holder.titleContent.text = subscription.name
				holder.titleContent.textSize = 20f
				if (selectedTenantPriceList != null) {
					setFleet(holder, subscription, selectedTenantPriceList.name)
				} else if (viewModel.currentTenantName == null) {
					setFleet(holder, subscription, subscription.priceLists.firstOrNull()?.tenant?.name.orEmptyText())
					holder.fleetContainer.visibility = View.VISIBLE
				} else {
					setFleet(holder, subscription, viewModel.currentTenantName)
				}
				holder.chevron.visibility = View.VISIBLE
				holder.rowContainer.visibility = View.GONE
			}

			/**
			 * True when any tenant on this card also appears on another card, meaning its count is
			 * not 1. With a=2 and b=1, a card holding only b returns false.
			 */
			private fun hasSharedTenant(position: Int): Boolean {
				val tenantIds = subscriptionCurrent[position].currentSubscription.priceLists.map { it.tenant?.id }
				for (tenantId in tenantIds) {
					if (counts[tenantId] != 1) {
						return true
					}
				}
				return false
			}

			/**
			 * getLocationInWindow fills location. Positive x and y are required before anything is
			 * posted, and isCircleAnimating allows only the first post. x is the star's horizontal
			 * center. y is the star's top minus its full height at density 2.75, or minus half its
			 * height otherwise.
			 */
			private fun showCircle(holder: BikepassViewHolder, location: IntArray) {
				holder.star.getLocationInWindow(location)
				if (location[0] > 0 && location[1] > 0) {
					logger.log("[Circle] coordinate: ${location[0].toFloat() + holder.star.width / 2}, ${location[1].toFloat() - holder.star.height / 2}")
					if (!isCircleAnimating) {
						isCircleAnimating = true
						val offset = if (resources.displayMetrics.density == 2.75f) holder.star.height else holder.star.height / 2
						updateCircle.postValue(Pair(location[0].toFloat() + holder.star.width / 2, location[1].toFloat() - offset))
					}
				}
			}

			/**
			 * Expired cards show the expired label and get an enabled container. Otherwise the
			 * label is "valid until" when a date string is present, or "current" when it is not.
			 */
			private fun bindStatus(holder: BikepassViewHolder, data: SubscriptionDetailsData, validUntil: String) {
				holder.infoBadge.visibility = View.VISIBLE
				val status = if (data.isExpired) {
					holder.cardContainer.isEnabled = true
					getString(R.string.generic_expired)
				} else if (validUntil.isNotEmpty()) {
					getString(R.string.component_product_list_item_label_valid_until, validUntil)
				} else {
					getString(R.string.generic_current)
				}
				holder.infoBadge.setInfoText(status)
				if (data.isExpired) {
					holder.infoBadge.showExpired()
				} else {
					holder.infoBadge.showActive()
				}
			}

			/**
			 * Adds an end margin to the card only when the pager holds more than one card.
			 */
			private fun applyCardMargin(holder: BikepassViewHolder) {
				if (itemCount > 1) {
					val params = holder.cardContainer.layoutParams as ViewGroup.MarginLayoutParams
					params.marginEnd = resources.getDimensionPixelSize(R.dimen.bikepass_card_margin_end)
					holder.cardContainer.layoutParams = params
				}
			}

			/**
			 * Opens the purchase screen with openPaymentDetails true for this card's subscription.
			 * It shares isNavigating with SubscriptionAdapter, so a tap in either adapter blocks
			 * both.
			 */
			private fun setupCardClick(holder: BikepassViewHolder, position: Int) {
				holder.cardContainer.setOnClickListener {
					if (!isNavigating) {
						isNavigating = true
						openBikepassPurchase(subscriptionCurrent[position].currentSubscription.subscriptionId, true)
					}
				}
			}

			private fun setFleet(holder: BikepassViewHolder, subscription: Subscription, fleetName: String?) {
				holder.fleetContainer.setFleet(getFleetName(subscription, fleetName))
				holder.fleetContainer.visibility = View.VISIBLE
			}

			/**
			 * line and noMinutes start visible, and the free-row binders hide noMinutes once they
			 * add a row. The status date comes from formatEarliestDate over the detail and
			 * subscription expiration dates, using an empty string for a missing one. freeMinutes
			 * feeds bindFreeProducts, and userFreeProductsTimeBased feeds bindFreeMinutes.
			 */
			override fun onBindViewHolder(holder: BikepassViewHolder, position: Int) {
				val currentSubscription = subscriptionCurrent[position].currentSubscription
				val expirationDate = subscriptionCurrent[position].expirationDate ?: ""
				holder.line.setVisible(true)
				holder.noMinutes.setVisible(true)
				bindStatus(
					holder,
					subscriptionCurrent[position],
					AppUtils.instance.formatEarliestDate(expirationDate, subscriptionCurrent[position].currentSubscription.expirationDate ?: "")
				)
				holder.star.setVisible(hasSharedTenant(position))
				bindHeader(holder, currentSubscription, tenantPriceList)
				if ((subscriptionCurrent[position].freeMinutes?.size ?: 0) != 0) {
					bindFreeProducts(holder, subscriptionCurrent[position].freeMinutes)
				} else {
					holder.freeMinutesBikepassTitle.setVisible(false)
				}
				if ((subscriptionCurrent[position].userFreeProductsTimeBased?.size ?: 0) != 0) {
					bindFreeMinutes(holder, subscriptionCurrent[position].userFreeProductsTimeBased)
				} else {
					holder.freeMinutesRowsContainer.removeAllViews()
					holder.freeMinutesRowsContainer.setVisible(false)
					holder.freeMinutesTitle.setVisible(false)
				}
				setupCardClick(holder, position)
				applyCardMargin(holder)
				// This local is captured by the star's click listener. It flips only when
				// setFavourite reports success, so the icon follows the confirmed state. The pager
				// order is not re-sorted until the next refreshed state.
				var isFavourite = subscriptionCurrent[position].isFavourite.orFalse()
				val location = IntArray(2)
				holder.star.setImageResource(if (isFavourite) R.drawable.ic_star_fill else R.drawable.ic_star_empty)
				holder.star.setOnClickListener {
					holder.progress.setVisible(true)
					viewModel.setFavourite(subscriptionCurrent[position].currentSubscription.subscriptionId, !isFavourite) { isSuccess: Boolean ->
						holder.progress.setVisible(false)
						if (isSuccess) {
							isFavourite = !isFavourite
							holder.star.setImageResource(if (isFavourite) R.drawable.ic_star_fill else R.drawable.ic_star_empty)
						}
					}
				}
				// If any tenant on this card is shared and the tutorial is not yet shown for this
				// user, showCircle runs once after 500 ms on the main thread. The break stops
				// further posts for this bind.
				for (priceList in subscriptionCurrent[position].currentSubscription.priceLists) {
					if (counts[priceList.tenant?.id] != 1 && !tutorialManager.isTutorialShown(viewModel.userId.toString())) {
						Handler(Looper.getMainLooper()).postDelayed({ showCircle(holder, location) }, 500L)
						break
					}
				}
			}

			override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BikepassViewHolder {
				val view = LayoutInflater.from(this@ProductsActivity).inflate(R.layout.bike_pass_content, parent, false)
				return BikepassViewHolder(view)
			}
	}
}
