/*
 * Shows a pager of trend slides above one list that holds content modules and a paged list of
 * books. The presenter reaches the screen through the overridden
 * TrendsAndInspirationsPresenterView methods, and user actions are sent back to it. onCreate
 * inflates the layout, attaches the presenter and hands it the TrendsDestination from the intent.
 * When a slide is selected, the filter bar takes that slide's destination and the presenter is
 * asked to load it. The filter bar's sort and filter callbacks record analytics and then store the
 * choices in the presenter. The presenter lives in a Koin scope created lazily by this activity
 * and closed in onDestroy.
 */
package com.velvaren.empikapp.ui.trends

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.velvaren.destination.Destination
import com.velvaren.empikapp.R
import com.velvaren.empikapp.analytics.toAnalyticsDuration
import com.velvaren.empikapp.analytics.toAnalyticsFormat
import com.velvaren.empikapp.analytics.toAnalyticsSort
import com.velvaren.empikapp.databinding.ATrendsOrInspirationsBinding
import com.velvaren.empikapp.enums.MediaFormat
import com.velvaren.empikapp.enums.ModuleType
import com.velvaren.empikapp.enums.ProductFilterOption
import com.velvaren.empikapp.enums.TimeSpan
import com.velvaren.empikapp.enums.toMediaFormats
import com.velvaren.empikapp.extension.placeholderIntent
import com.velvaren.empikapp.extension.setGone
import com.velvaren.empikapp.extension.setOnClickAction
import com.velvaren.empikapp.extension.setVisible
import com.velvaren.empikapp.googleplaybilling.ui.subscriptionsscreen.GooglePlayBillingSubscriptionsActivity
import com.velvaren.empikapp.model.categories.CategoryModel
import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.model.home.TrendModel
import com.velvaren.empikapp.model.home.TrendsDestination
import com.velvaren.empikapp.ui.basebottombar.BaseBottomBarActivity
import com.velvaren.empikapp.ui.basebottombar.bottomBarAnimProvider
import com.velvaren.empikapp.ui.category.CategoryAdapter
import com.velvaren.empikapp.ui.category.data.CategoryFiltersData
import com.velvaren.empikapp.ui.common.CustomActivityStarter
import com.velvaren.empikapp.ui.common.activitycontracts.MiniPlayerResultContract
import com.velvaren.empikapp.ui.common.createCustomActivityStarter
import com.velvaren.empikapp.ui.home.modularscreen.adapter.ModulesAdapter
import com.velvaren.empikapp.ui.home.modularscreen.adapter.ModulesCompatibleScreen
import com.velvaren.empikapp.ui.landingpage.LandingPageActivity
import com.velvaren.empikapp.ui.landingpage.model.LandingPageProductModel
import com.velvaren.empikapp.ui.product.ProductDetailsActivity
import com.velvaren.empikapp.util.ViewUtils
import com.velvaren.empikapp.util.listener.OnItemWithTransitionClickListener
import com.velvaren.empikapp.view.common.CoordinatorLayoutWithTouchEventsLock
import com.velvaren.empikapp.view.filter.FilterDestinationBar
import com.velvaren.empikapp.view.quotes.data.IQuoteManager
import com.velvaren.norlenex.analytics.AnalyticsHelper
import com.velvaren.norlenex.design.utils.imagesloading.setImageListener
import com.velvaren.norlenex.design.views.placeholderscreen.NoConnectionPlaceholderFactory
import com.velvaren.norlenex.design.views.setOnLoadMoreListener
import com.velvaren.norlenex.design.views.setOnPageChangedListener
import io.reactivex.rxjava3.disposables.Disposable
import org.koin.android.ext.android.inject
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.scope.Scope

class TrendsAndInspirationsActivity :
    BaseBottomBarActivity(),
    TrendsAndInspirationsPresenterView,
    OnItemWithTransitionClickListener<BookModel>,
    KoinScopeComponent {

    /**
     * The presenter is injected from this activity-owned scope rather than the global one, so it
     * is released when onDestroy calls closeScope.
     */
    override val scope: Scope by lazy { createScope(this) }
    private val slidesMargin by lazy { resources.getDimensionPixelSize(R.dimen.W) }
    private val presenter: TrendsAndInspirationsPresenter by scope.inject()
    private val quoteManager: IQuoteManager by inject()
    private val analyticsHelper: AnalyticsHelper by inject()
    /**
     * Inflated with the recycler as parent only for layout params (attach is false). initViews
     * adds the filter bar to it and places it in progressFrame, and showEmptyState/replaceBooks
     * add and remove the empty message here.
     */
    private val headerContainer: ViewGroup by lazy {
        LayoutInflater.from(this).inflate(
            R.layout.H0,
            viewBinding.recyclerView,
            false
        ) as LinearLayout
    }
    private val categoryAdapter: CategoryAdapter by lazy {
        CategoryAdapter(this, quoteManager, analyticsHelper)
    }
    /**
     * Giving ModulesAdapter the categoryAdapter as its books adapter lets modules and paged books
     * share one RecyclerView; DISPLAYED_MODULE_TYPES limits which module types it renders.
     */
    private val modulesAdapter: ModulesAdapter by lazy {
        ModulesAdapter(
            this,
            this,
            DISPLAYED_MODULE_TYPES,
            ModulesCompatibleScreen.TRENDS
        ).also { it.setBooksAdapter(categoryAdapter) }
    }
    /**
     * Built as a field initializer, so the callback exists from construction. A null result is
     * ignored; otherwise result.data is cast to LandingPageProductModel, and the cast throws if it
     * holds any other type.
     */
    private val startBookActivityRequest: CustomActivityStarter<*, *> =
        createCustomActivityStarter(MiniPlayerResultContract()) {
            it?.let { result ->
                presenter.openLandingPage(result.data as LandingPageProductModel)
            }
        }

    /**
     * Assigned only in showSlides, so loadSlideBackground or onSlideSelected before then throws
     * UninitializedPropertyAccessException; filterDestinationBar and emptyTextView likewise
     * require initViews to have run.
     */
    private lateinit var sliderAdapter: TrendsAndInspirationsSliderAdapter
    private lateinit var filterDestinationBar: FilterDestinationBar
    private lateinit var emptyTextView: TextView

    private val viewBinding: ATrendsOrInspirationsBinding by lazy {
        ATrendsOrInspirationsBinding.inflate(layoutInflater)
    }

    /**
     * The filter bar must exist before initFilters captures it and before it is added to the
     * header; the header is added to progressFrame only after that.
     */
    override fun initViews(destination: Destination, filtersData: CategoryFiltersData) {
        val layoutManager = LinearLayoutManager(this)
        viewBinding.recyclerView.layoutManager = layoutManager
        // Inflated against headerContainer for its layout params but not attached; it becomes
        // visible only when showEmptyState adds it.
        emptyTextView = LayoutInflater.from(this).inflate(R.layout.i2, headerContainer, false) as TextView
        filterDestinationBar = FilterDestinationBar(this)
        initFilters(destination, filtersData)
        headerContainer.addView(filterDestinationBar)
        viewBinding.progressFrame.addView(headerContainer)
        viewBinding.recyclerView.adapter = modulesAdapter
        viewBinding.recyclerView.setOnLoadMoreListener(layoutManager, categoryAdapter) {
            // Scrolling near the bottom calls back into the presenter only while categoryAdapter
            // has not reached its end.
            if (!categoryAdapter.isEndReached()) {
                presenter.resetSort()
            }
        }
        viewBinding.imageView.setOnClickAction { onBackPressed() }
    }

    override fun addBooks(books: List<BookModel>, resetAll: Boolean) {
        categoryAdapter.addBooks(books, this, resetAll)
    }

    override fun replaceBooks(books: List<BookModel>, resetAll: Boolean) {
        // Jumping to the top first keeps the new results from appearing at the old scroll offset;
        // the empty message is then removed because there are results again.
        viewBinding.recyclerView.scrollToPosition(0)
        categoryAdapter.replaceBooks(books, this, resetAll)
        headerContainer.removeView(emptyTextView)
    }

    /**
     * The message is chosen from the filter bar's current filters. Example: filters mapping only
     * to AUDIOBOOK give z5, only to EBOOK give A5. PODCAST with no media format gives I5.
     * AUDIOBOOK plus EBOOK (size 2) falls through to J5.
     */
    override fun showEmptyState(resetAll: Boolean) {
        categoryAdapter.replaceBooks(emptyList(), this, resetAll)
        val selectedMediaFormats = filterDestinationBar.currentlySelectedFilters.toMediaFormats()
        val isPodcast = filterDestinationBar.currentlySelectedFilters.contains(ProductFilterOption.PODCAST)
        val message = when {
            (selectedMediaFormats.size == 1 && selectedMediaFormats.first() == MediaFormat.AUDIOBOOK) -> R.string.z5
            (selectedMediaFormats.size == 1 && selectedMediaFormats.first() == MediaFormat.EBOOK) -> R.string.A5
            isPodcast && selectedMediaFormats.isEmpty() -> R.string.I5
            else -> R.string.J5
        }
        emptyTextView.setText(message)
        // Removing the view before re-adding it prevents the "child already has a parent"
        // IllegalStateException when the empty state is shown twice in a row.
        if (emptyTextView.parent != null) headerContainer.removeView(emptyTextView)
        headerContainer.addView(emptyTextView)
    }

    override fun showMessage(message: String?) {
        showSnackbar(viewBinding.recyclerView, message)
    }

    override fun showListProgress() {
        viewBinding.progressBar.setVisible(true)
    }

    override fun hideListProgress() {
        viewBinding.progressBar.setGone()
    }

    override fun showRecycler() {
        viewBinding.recyclerView.setVisible(true)
    }

    override fun hideRecycler() {
        viewBinding.recyclerView.setGone()
    }

    override fun notifyNoInternet() {
        showNoInternetSnackbar(viewBinding.recyclerView)
    }

    /**
     * The retry action reloads whatever destination the filter bar currently holds; if it holds
     * none, loadDestination does nothing.
     */
    override fun showNoInternetErrorPlaceholder() {
        NoConnectionPlaceholderFactory.showNoInternetConnection(
            this.placeholderIntent(),
            viewBinding.frameLayout,
            screenName = TrendsAndInspirationsActivity::class.java.name
        ) {
            loadDestination(
                filterDestinationBar.destination
            )
        }
    }

    override fun notifyNoServer() {
        showNoServerConnectionSnackbar(viewBinding.recyclerView)
    }

    override fun showNoServerConnectionErrorPlaceholder() {
        NoConnectionPlaceholderFactory.showNoServerConnection(
            this.placeholderIntent(),
            viewBinding.frameLayout,
            screenName = TrendsAndInspirationsActivity::class.java.name
        ) {
            loadDestination(
                filterDestinationBar.destination
            )
        }
    }

    override fun showErrorPlaceholder() {
        NoConnectionPlaceholderFactory.showNoServerConnection(
            this.placeholderIntent(),
            viewBinding.frameLayout,
            screenName = TrendsAndInspirationsActivity::class.java.name
        ) {
            loadDestination(
                filterDestinationBar.destination
            )
        }
    }

    override fun initSlides(destination: TrendsDestination) {
        showSlides(destination.slides, destination.selectedIndex)
    }

    override fun showSlidesProgress() {
        viewBinding.progressBar2.setVisible(true)
    }

    override fun hideSlidesProgress() {
        viewBinding.progressBar2.setGone()
    }

    /**
     * index must be valid for sliderAdapter; actionAfterLoad is handed to setImageListener
     * together with the slide's picture.
     */
    override fun loadSlideBackground(index: Int, actionAfterLoad: () -> Unit) {
        val item = sliderAdapter.getItem(index)
        viewBinding.imageDraweeView.setImageListener(item.picture, actionAfterLoad)
    }

    /**
     * Scrolls to the top, then replaces every module with the category's modules.
     */
    override fun showCategory(model: CategoryModel) {
        viewBinding.recyclerView.scrollToPosition(0)
        modulesAdapter.setModules(model.modules)
    }

    override fun openSubscriptions() {
        startActivity(GooglePlayBillingSubscriptionsActivity.createIntent(this))
    }

    override fun getContentContainer(): CoordinatorLayoutWithTouchEventsLock = viewBinding.coordinatorLayout

    override fun getAnchorView(): View = viewBinding.contentLayout

    /**
     * The content view is set before attachPresenter so presenter callbacks find inflated views.
     * getParcelableExtra yields null if the extra is missing, and that null goes to setSlides.
     * bottomBarAnimProvider may return null, in which case scroll hiding is skipped.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        ViewUtils.applyWindowInsets(window)
        attachPresenter(presenter, this)
        presenter.setSlides(intent.getParcelableExtra<TrendsDestination>(EXTRA_SLIDES))
        bottomBarAnimProvider()?.attachToScroll(viewBinding.recyclerView)
    }

    /**
     * closeScope runs after super.onDestroy and ends the scope that owns the presenter.
     */
    override fun onDestroy() {
        super.onDestroy()
        closeScope()
    }

    /**
     * The pager starts on the tapped slide, [index]. If it is outside the slides it falls back to
     * slide 0. Either way the presenter gets the chosen index before page-change callbacks are
     * registered.
     */
    private fun showSlides(slides: List<TrendModel>, index: Int) {
        // A new adapter replaces any earlier one each time initSlides is called.
        sliderAdapter = TrendsAndInspirationsSliderAdapter(
            context = this,
            slides = slides,
            aspectRatio = 1.5f,
            viewPager = viewBinding.viewPager,
            margin = slidesMargin
        )
        viewBinding.viewPager.adapter = sliderAdapter
        var selectedIndex = 0
        if (index in slides.indices) {
            viewBinding.viewPager.currentItem = index
            selectedIndex = index
        }
        presenter.setSlideIndex(selectedIndex)
        // The indicator is bound only after the pager has its adapter and current item; its
        // page-change listener forwards each new position to presenter.onSlideChanged.
        viewBinding.pageIndicator.setViewPager(viewBinding.viewPager)
        viewBinding.pageIndicator.setOnPageChangedListener {
            presenter.onSlideChanged(it)
        }
        // The list is made visible as soon as slides exist, independently of showRecycler.
        viewBinding.recyclerView.setVisible(true)
    }

    /**
     * Storing the slide's destination on the filter bar means later retries and filter callbacks
     * operate on this slide's destination.
     */
    override fun onSlideSelected(position: Int) {
        filterDestinationBar.destination = sliderAdapter.getItem(position).destination
        loadDestination(filterDestinationBar.destination)
    }

    /**
     * Returns the presenter's Disposable, or null when there is no destination; callers here
     * ignore the return value.
     */
    private fun loadDestination(destination: Destination?): Disposable? {
        return destination?.let { presenter.loadDestination(it) }
    }

    /**
     * Setup waits until presenter.requestFilters delivers the filter options (it). The
     * subscription control is enabled when a subscription filter is already set or a subscription
     * is available.
     */
    private fun initFilters(destination: Destination, filtersData: CategoryFiltersData) {
        presenter.requestFilters {
            filterDestinationBar.setup(
                getFullScreenContainer(),
                supportFragmentManager,
                destination,
                { applySort(it) },
                { selectedDestination, filters ->
                    trackDestination(
                        selectedDestination,
                        filters
                    )
                },
                it,
                presenter.hasSubscriptionsFilter() || presenter.isSubscriptionAvailable(),
                { subscription -> presenter.setSubscriptionFilter(subscription) },
                presenter.isSubscriptionAvailable(),
                filtersData
            )
        }
    }

    /**
     * Public getter so code holding this activity can launch through the same starter and receive
     * the landing-page callback.
     */
    val activityStarter: CustomActivityStarter<*, *>
        get() = startBookActivityRequest

    /**
     * The source tag "TRENDS_AND_INSPIRATIONS" goes to the details screen, and imageView drives
     * the shared-element transition.
     */
    override fun onItemClick(item: BookModel, imageView: ImageView) {
        startActivity(
            ProductDetailsActivity.createIntent(this, item.productId, "TRENDS_AND_INSPIRATIONS"),
            ProductDetailsActivity.createTransitionOptions(this, imageView)
        )
    }

    override fun openLandingPage(landingPageModel: LandingPageProductModel?) {
        startActivity(LandingPageActivity.createIntent(this, landingPageModel))
    }

    /**
     * Filters
     */
    private fun trackDestination(destination: Destination?, selectedFilters: Set<ProductFilterOption>) {
        // A null destination tracks and saves nothing. If the destination has no filters,
        // analytics are skipped but it is still saved and selectedFilters still reach the
        // presenter. onlyWithSubscriptionsFilter is true only when subscriptionIds is non-empty.
        if (destination != null) {
            destination.filters?.let {
                analyticsHelper.trackFilters(
                    formats = it.formats
                        ?.map(MediaFormat::toAnalyticsFormat)
                        ?.toSet(),
                    onlyWithSubscriptionsFilter = !it.subscriptionIds.isNullOrEmpty(),
                    availabilityFilter = it.durationFacet
                        ?.map(TimeSpan::toAnalyticsDuration)
                        ?.toSet()
                )
            }
            saveDestination(destination)
            presenter.setFilters(selectedFilters)
        }
    }

    private fun saveDestination(destination: Destination) {
        presenter.setDestination(destination)
    }

    /**
     * Sorting is tracked and sent to the presenter only when sortBy is non-null; a non-null
     * destination is saved either way.
     */
    private fun applySort(destination: Destination?) {
        destination?.let { destination ->
            destination.sortBy?.let {
                analyticsHelper.trackSort(it.toAnalyticsSort())
                presenter.setSortBy(it)
            }
            saveDestination(destination)
        }
    }

    companion object {

        /**
         * The module types ModulesAdapter renders on this screen; other types in a category's
         * modules are outside this list.
         */
        private val DISPLAYED_MODULE_TYPES = listOf(
            ModuleType.ROTATOR_FOR_YOU,
            ModuleType.ROTATOR_DYNAMIC,
            ModuleType.SINGLE_PICTURE_BANNER,
            ModuleType.SLIDER_BANNER,
            ModuleType.BOOK_AND_HEADER,
            ModuleType.BOOK,
            ModuleType.TREND
        )

        /**
         * Shared by createIntent and onCreate; a mismatch between them would give setSlides a null
         * destination.
         */
        private const val EXTRA_SLIDES = "SLIDES_EXTRA"
        fun createIntent(
            context: Context,
            trendsDestination: TrendsDestination
        ): Intent {
            return Intent(context, TrendsAndInspirationsActivity::class.java)
                .putExtra(EXTRA_SLIDES, trendsDestination)
        }
    }
}
