/*
 * Shows a category of products as a scrolling list of modules and paged books, built from the
 * Destination and screen-type extras that the companion's intent factories put into the Intent.
 * The activity is the passive view of a CategoryPresenter resolved from a Koin scope tied to its
 * lifetime. onCreate builds the list, filter bar, toolbar and bottom bar, then hands control to
 * presenter.onScreenCreated, and the presenter calls back into the show and hide methods. Books go
 * through CategoryAdapter, which is nested inside the ModulesAdapter set on the list, and
 * scrolling near the end asks the presenter for the next page. The list and the placeholder swap
 * visibility, and the app bar's collapsed state, once recorded, decides how tall the placeholder
 * is.
 */
package com.velvaren.empikapp.ui.category

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.velvaren.destination.Destination
import com.velvaren.empikapp.R
import com.velvaren.empikapp.databinding.ACategoryBinding
import com.velvaren.empikapp.enums.ModuleType
import com.velvaren.empikapp.enums.toMediaFormats
import com.velvaren.empikapp.extension.hide
import com.velvaren.empikapp.extension.reloadIntent
import com.velvaren.empikapp.extension.setBottomMargin
import com.velvaren.empikapp.extension.setOnClickAntiSpam
import com.velvaren.empikapp.extension.setOnCollapseListener
import com.velvaren.empikapp.extension.show
import com.velvaren.empikapp.feedback.FeedbackData
import com.velvaren.empikapp.googleplaybilling.ui.subscriptionsscreen.GooglePlayBillingSubscriptionsActivity
import com.velvaren.empikapp.model.categories.CategoryModel
import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.mvp.errorHandlers.ConnectionErrorData
import com.velvaren.empikapp.ui.basebottombar.BaseBottomBarActivity
import com.velvaren.empikapp.ui.basebottombar.bottomBarAnimProvider
import com.velvaren.empikapp.ui.categories.model.CategoryDestination
import com.velvaren.empikapp.ui.category.data.CategoryFiltersData
import com.velvaren.empikapp.ui.common.activitycontracts.MiniPlayerResultContract
import com.velvaren.empikapp.ui.common.createCustomActivityStarter
import com.velvaren.empikapp.ui.home.modularscreen.adapter.ModulesAdapter
import com.velvaren.empikapp.ui.home.modularscreen.adapter.ModulesCompatibleScreen
import com.velvaren.empikapp.ui.landingpage.LandingPageActivity
import com.velvaren.empikapp.ui.landingpage.model.LandingPageProductModel
import com.velvaren.empikapp.ui.product.ProductDetailsActivity
import com.velvaren.empikapp.ui.recommendedcategories.recommendedcategory.RecommendedCategoryActivity
import com.velvaren.empikapp.ui.recommendedcategories.zenzone.ZenZoneActivity
import com.velvaren.empikapp.util.listener.OnItemWithTransitionClickListener
import com.velvaren.empikapp.view.common.nodataplaceholder.NoDataPlaceholderFactory
import com.velvaren.empikapp.view.filter.FilterDestinationBar
import com.velvaren.empikapp.view.quotes.data.IQuoteManager
import com.velvaren.norlenex.analytics.AnalyticsHelper
import com.velvaren.norlenex.design.views.ConfirmDialog
import com.velvaren.norlenex.design.views.addPaginationListener
import com.velvaren.norlenex.design.views.utils.applyKidsModeBackground
import com.velvaren.norlenex.design.views.utils.applyKidsModeTint
import com.velvaren.norlenex.kidsmode.ui.setpin.SetPinActivity
import com.velvaren.remoteconfig.data.CategoryBanner
import org.koin.android.ext.android.inject
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.scope.Scope

class CategoryActivity : BaseBottomBarActivity(), CategoryPresenterView, OnItemWithTransitionClickListener<BookModel>, KoinScopeComponent {

    companion object {
        /**
         * Module types handed to the ModulesAdapter; kept in the companion, so every instance
         * shares one list.
         */
        private val featuredModuleTypes = listOf(ModuleType.ROTATOR_FOR_YOU, ModuleType.ROTATOR_DYNAMIC,
                ModuleType.SINGLE_PICTURE_BANNER, ModuleType.SLIDER_BANNER, ModuleType.BOOK_AND_HEADER,
                ModuleType.BOOK, ModuleType.TREND)
        /**
         * Base factory used by every other builder; it always writes the destination and
         * CATEGORY_SCREEN, and builders that need another type overwrite CATEGORY_SCREEN_TYPE,
         * since a later putExtra with the same key replaces the earlier value.
         */
        fun intentFor(context: Context, destination: Destination): Intent {
            val intent = Intent(context, CategoryActivity::class.java)
            intent.putExtra("DESTINATION_EXTRA", destination)
            intent.putExtra("CATEGORY_SCREEN_TYPE", CategoryScreenType.CATEGORY_SCREEN)
            return intent
        }

        /**
         * Same as intentFor, giving a plain category screen.
         */
        fun createCategoriesIntent(context: Context, destination: Destination) = intentFor(context, destination)

        /**
         * Adds the icon URL and name on top of the base extras; the name later reaches
         * onScreenCreated and getCategoryTitle.
         */
        fun createIntent(context: Context, destination: Destination, iconUrl: String, categoryName: String): Intent {
            val intent = intentFor(context, destination)
            intent.putExtra("CATEGORY_ICON_EXTRA", iconUrl)
            intent.putExtra("CATEGORY_NAME_EXTRA", categoryName)
            intent.putExtra("CATEGORY_SCREEN_TYPE", CategoryScreenType.CATEGORY_SCREEN)
            return intent
        }

        /**
         * Marks the screen as SPECIAL_CATEGORY_SCREEN and stores the CategoryDestination by its
         * name string, which recommendedCategoryDestination turns back through
         * CategoryDestination.fromName; title and subtitle feed setRecommendedCategoryBanner.
         */
        fun createIntentWithBanner(context: Context, destination: Destination, categoryDestination:
        CategoryDestination, bannerTitle: String, bannerSubtitle: String): Intent {
            val intent = intentFor(context, destination)
            intent.putExtra("CATEGORY_SCREEN_TYPE", CategoryScreenType.SPECIAL_CATEGORY_SCREEN)
            intent.putExtra("CATEGORY_DESTINATION_EXTRA", categoryDestination.name)
            intent.putExtra("RECOMMENDED_CATEGORY_TITLE_EXTRA", bannerTitle)
            intent.putExtra("RECOMMENDED_CATEGORY_SUBTITLE_EXTRA", bannerSubtitle)
            return intent
        }

        /**
         * Same as intentFor, but with RECOMMENDED_PRODUCTS_SCREEN as the type.
         */
        fun createRecommendedProductsIntent(context: Context, destination: Destination): Intent {
            val intent = intentFor(context, destination)
            intent.putExtra("CATEGORY_SCREEN_TYPE", CategoryScreenType.RECOMMENDED_PRODUCTS_SCREEN)
            return intent
        }

        /**
         * Uses SPECIAL_CATEGORY_SCREEN like createIntentWithBanner, but without the destination,
         * title or subtitle extras, so those lazy properties stay null.
         */
        fun createDynamicSearchIntent(context: Context, destination: Destination): Intent {
            val intent = intentFor(context, destination)
            intent.putExtra("CATEGORY_SCREEN_TYPE", CategoryScreenType.SPECIAL_CATEGORY_SCREEN)
            return intent
        }
    }

    /**
     * Renames the JVM getter so this property does not clash with the getDestination() override
     * below, which would otherwise compile to the same signature.
     */
    @get:JvmName("getDestinationExtra")
    private val destination: Destination by lazy {
        // Read on first access; a missing extra, or one of another type, throws
        // IllegalArgumentException, so an intent that starts this activity has to carry it as the
        // companion factories do.
        intent?.extras?.get("DESTINATION_EXTRA") as? Destination ?: throw IllegalArgumentException("DESTINATION_EXTRA")
    }
    private val categoryIcon: String? by lazy {
        intent?.extras?.get("CATEGORY_ICON_EXTRA") as? String
    }
    private val categoryName: String? by lazy {
        intent?.extras?.get("CATEGORY_NAME_EXTRA") as? String
    }
    /**
     * Koin scope owned by this activity; it is created on first use, which is the first access to
     * presenter, and closed in onDestroy.
     */
    override val scope: Scope by lazy { createScope(this) }
    private val categoryScreenType: CategoryScreenType by lazy {
        // Same fail-fast rule as destination: a missing or mistyped screen type throws.
        intent?.extras?.get("CATEGORY_SCREEN_TYPE") as? CategoryScreenType ?: throw IllegalArgumentException("CATEGORY_SCREEN_TYPE")
    }
    private val recommendedCategoryDestination: CategoryDestination? by lazy {
        // Null when the extra is absent, which holds for every factory except
        // createIntentWithBanner.
        intent.getStringExtra("CATEGORY_DESTINATION_EXTRA")?.let { CategoryDestination.fromName(it) }
    }
    private val recommendedCategoryTitle: String? by lazy {
        intent?.extras?.get("RECOMMENDED_CATEGORY_TITLE_EXTRA") as? String
    }
    private val recommendedCategorySubtitle: String? by lazy {
        intent?.extras?.get("RECOMMENDED_CATEGORY_SUBTITLE_EXTRA") as? String
    }
    /**
     * Resolved from the activity scope, so the presenter lasts as long as that scope; the other
     * three injections use the global Koin container.
     */
    private val presenter: CategoryPresenter by scope.inject()
    private val quoteManager: IQuoteManager by inject()
    private val analyticsHelper: AnalyticsHelper by inject()
    private val noDataPlaceholderFactory: NoDataPlaceholderFactory by inject()

    /**
     * Holds the book rows; it is both plugged into modulesAdapter and watched by the pagination
     * listener.
     */
    private val categoryAdapter by lazy { CategoryAdapter(this, quoteManager, analyticsHelper) }
    private val modulesAdapter: ModulesAdapter by lazy {
        // The adapter actually set on the RecyclerView; it receives categoryAdapter through
        // setBooksAdapter, so modules and books share one list.
        ModulesAdapter(this, this, featuredModuleTypes, ModulesCompatibleScreen.CATEGORY).also { it.setBooksAdapter(categoryAdapter) }
    }
    private val headerContainer: LinearLayout by lazy {
        // Inflated with the list as parent only to get matching layout params (attachToRoot
        // false); initToolbar attaches it to frame, and it hosts the filter bar.
        LayoutInflater.from(this).inflate(R.layout.category_header_container, viewBinding.list, false) as LinearLayout
    }
    /**
     * Assigned in initFilterBar during onCreate; isRefreshing, isFilterEnabled, hideProgress and
     * hideFilterBar throw if reached before that.
     */
    private lateinit var filterDestinationBar: FilterDestinationBar

    /**
     * Result handler for a launched book screen: a null result is ignored, otherwise its data is
     * read as a nullable LandingPageProductModel and passed to the presenter.
     */
    private val startBookActivityRequest = createCustomActivityStarter(MiniPlayerResultContract()) {
        if (it != null) {
            presenter.onProductClicked(it.data as LandingPageProductModel?)
        }
    }
    /**
     * Null until showBanner or setRecommendedCategoryBanner registers the collapse listener; the
     * listener only stores the value, so a new height takes effect the next time a placeholder is
     * shown.
     */
    private var appBarCollapsed: Boolean? = null
    private val viewBinding by lazy { ACategoryBinding.inflate(layoutInflater) }

    // While the app bar is collapsed the placeholder stretches to the parent instead of keeping a fixed height
    private fun updatePlaceholderLayout() {
        // With no recorded state the placeholder keeps its params. In ConstraintLayout, 0 for
        // bottomToBottom means the parent, -1 means unset, and a height of 0 means match
        // constraints; for example, collapsed true makes the placeholder span down to the parent's
        // bottom.
        appBarCollapsed?.let {
            viewBinding.placeholder.layoutParams = (viewBinding.placeholder.layoutParams as ConstraintLayout.LayoutParams).apply {
                if (it) {
                    bottomToBottom = 0
                    height = 0
                } else {
                    bottomToBottom = -1
                    height = resources.getDimension(R.dimen.category_no_data_placeholder_height).toInt()
                }
            }
        }
    }

    /**
     * Adds a page after the existing rows; every call shows the list and hides the placeholder,
     * even for an empty page.
     */
    override fun appendBooks(books: List<BookModel>, decorateDivider: Boolean) {
        categoryAdapter.addBooks(books, this, decorateDivider)
        showCategoryContent()
    }

    override fun setBooks(books: List<BookModel>, decorateDivider: Boolean) {
        // Scrolling to the top first means a replaced result set, such as after a sort or filter
        // change, starts at its first row.
        viewBinding.list.scrollToPosition(0)
        categoryAdapter.replaceBooks(books, this, decorateDivider)
        showCategoryContent()
    }


    override fun getScreenType(): CategoryScreenType {
        return categoryScreenType
    }

    override fun getCategoryId(): String? {
        return categoryIcon
    }

    override fun getDestination() = destination

    override fun getCategoryTitle(): String? {
        return categoryName
    }

    /**
     * Refresh state is owned by the filter bar.
     */
    override fun isRefreshing(): Boolean {
        return filterDestinationBar.isRefreshing()
    }

    /**
     * Exposes the mini-player launcher so other code holding this activity can start a book screen
     * whose result comes back through startBookActivityRequest.
     */
    fun getMiniPlayerStarter() = startBookActivityRequest

    /**
     * Cover clicks go through the presenter instead of opening details directly; the view method
     * loadBookCover below starts the details screen.
     */
    override fun onItemClick(item: BookModel, imageView: ImageView) {
        presenter.loadBookCover(item, imageView)
    }

    /**
     * setContentView must run before views are configured and the presenter is attached before any
     * setup step. presenter.onScreenCreated comes last so every callback it triggers finds the
     * list, filter bar and toolbar ready.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        attachPresenter(presenter, this)
        initRecycler()
        initFilterBar()
        initToolbar()
        attachBottomBar()
        updateBackground(isKidsMode())
        presenter.onScreenCreated(isKidsMode(), categoryName, recommendedCategoryTitle)
    }

    private fun showCategoryContent() {
        viewBinding.placeholder.hide()
        viewBinding.list.show()
    }

    private fun initRecycler() {
        // A default LinearLayoutManager lays rows out vertically; the same instance is handed to
        // the pagination listener.
        val linearManager = LinearLayoutManager(this)
        viewBinding.list.apply {
            this.layoutManager = linearManager
            adapter = modulesAdapter
            addPaginationListener(linearManager, categoryAdapter) {
                // The pagination callback fires as the list nears its end; once categoryAdapter
                // reports the end, no more pages are requested.
                if (!categoryAdapter.isEndReached()) {
                    presenter.onScrolledToLastItem()
                }
            }
            // Lets the bottom bar animate with list scrolling when a provider exists; with a null
            // provider nothing is attached.
            this@CategoryActivity.bottomBarAnimProvider()?.attachToScroll(this)
        }
    }

    private fun initToolbar() {
        // The back icon routes through the presenter, whose onBackPressed may end in goBack.
        viewBinding.toolbar.setOnBackIconViewClicked { presenter.onBackPressed() }
        viewBinding.frame.addView(headerContainer)
    }

    private fun initFilterBar() {
        filterDestinationBar = FilterDestinationBar(this)
        filterDestinationBar.setKidsMode(isKidsMode())
        headerContainer.addView(filterDestinationBar)
    }

    /**
     * Hides the list and shows the placeholder, then sizes the placeholder for the current app bar
     * state.
     */
    private fun showContent() {
        viewBinding.list.hide()
        viewBinding.placeholder.show()
        updatePlaceholderLayout()
    }

    override fun showNoInternetErrorPlaceholder() {
        // Each error placeholder wires its retry to refreshCategoryScreen(true), is lifted by
        // error_placeholder_bottom_margin, and is followed by a placeholder resize; the server,
        // no-server-connection, technical-break and local variants repeat this pattern.
        super.addNoInternetPlaceholder(reloadIntent(), viewBinding.coordinatorRoot) {
            presenter.refreshCategoryScreen(true)
        }.setBottomMargin(resources.getDimension(R.dimen.error_placeholder_bottom_margin).toInt())
        updatePlaceholderLayout()
    }

    override fun showBanner(categoryBanner: CategoryBanner) {
        // The banner image wraps its content, and a throttled click forwards the banner to the
        // presenter.
        viewBinding.image.apply {
            setEnableWrapContent(true)
            loadImage(categoryBanner.imageUrl)
            setOnClickAntiSpam { presenter.onCategoryBannerClicked(categoryBanner) }
        }

        // From here on collapse changes are recorded for updatePlaceholderLayout.
        viewBinding.appBar.setOnCollapseListener { isCollapsed -> appBarCollapsed = isCollapsed }
    }

    override fun showNoDataPlaceholder() {
        // The factory fills the placeholder view, and showContent then swaps it in for the list.
        noDataPlaceholderFactory.showNoData(viewBinding.placeholder, isKidsMode())
        showContent()
    }

    override fun showProgressBar() {
        viewBinding.progress.show()
    }

    override fun hideProgressBar() {
        viewBinding.progress.hide()
    }

    override fun showTitle(categoryName: String) {
        viewBinding.toolbar.setTitle(categoryName)
    }

    override fun showSubtitle(categoryIconUrl: String) {
        viewBinding.toolbar.setCategoryIcon(categoryIconUrl, isKidsMode())
    }

    override fun openSubscriptions() {
        startActivity(GooglePlayBillingSubscriptionsActivity.createIntent(this))
    }

    override fun openLandingPage(model: LandingPageProductModel?) {
        startActivity(LandingPageActivity.createIntent(this, model))
    }

    override fun showRetry() {
        startActivity(SetPinActivity.createIntent(this))
    }

    /**
     * True when at least one filter is selected or the bar reports active options; for example, no
     * selected filters but one active option still counts as filtered.
     */
    override fun isFilterEnabled() = !filterDestinationBar.getCurrentlySelectedFilters().isEmpty() || filterDestinationBar.hasActiveOptions()

    override fun showNoInternetSnackbar() {
        super.showNoInternetSnackbar(viewBinding.list)
    }

    override fun openDestination(destination: Destination) {
        // Always opens a new plain category screen (CATEGORY_SCREEN type) for the given
        // destination, whatever type this screen has.
        startActivity(intentFor(this, destination))
    }

    override fun goBack() {
        onBackPressed()
    }


    override fun getAnchorView(): View {
        return viewBinding.container
    }

    override fun getContentContainer(): CoordinatorLayout {
        return viewBinding.coordinator
    }

    /**
     * Kids-mode styling is layered over the base class's: toolbar style, container background and
     * progress tint. onCreate calls it with the current mode.
     */
    override fun updateBackground(isKidsMode: Boolean) {
        super.updateBackground(isKidsMode)
        viewBinding.toolbar.applyKidsModeStyle(isKidsMode)
        viewBinding.container.applyKidsModeBackground(isKidsMode)
        viewBinding.progress.applyKidsModeTint()
    }

    override fun initFilters(ongoingSubscriptionIds: List<String>, filtersData: CategoryFiltersData) {
        // Sort changes and filter picks go to the presenter, the picks converted to a set of media
        // formats, so repeats collapse. The kids-mode switch shows as on when the mode is enabled
        // or kids-mode subscriptions exist, and toggles go back through setKidsModeEnabled.
        filterDestinationBar.setup(
            getFullScreenContainer(),
            supportFragmentManager,
            destination,
            { presenter.onSortChanged() },
            { _, filters -> presenter.applyFilters(filters.toMediaFormats().toSet()) },
            ongoingSubscriptionIds,
            presenter.isKidsModeEnabled() || presenter.hasKidsModeSubscriptions(),
            { newKidsMode -> presenter.setKidsModeEnabled(newKidsMode) },
            presenter.hasKidsModeSubscriptions(),
            filtersData
        )
    }

    override fun showNoServerConnectionErrorPlaceholder(feedbackData: FeedbackData) {
        // Unlike the other error placeholders, this one attaches to container, not
        // coordinatorRoot.
        super.addNoServerConnectionPlaceholder(feedbackData, reloadIntent(), viewBinding.container) {
            presenter.refreshCategoryScreen(true)
        }.setBottomMargin(resources.getDimension(R.dimen.error_placeholder_bottom_margin).toInt())
        updatePlaceholderLayout()
    }

    override fun showMessageSnackbar(message: String?) {
        super.showSnackbarMessage(viewBinding.list, message)
    }

    override fun hideProgress() {
        filterDestinationBar.hideProgress()
    }

    override fun showNoProductsDueToSubscriptionFilterPlaceholder(visible: Boolean) {
        // With visible true the placeholder gets a reset-filters action; with false the same
        // placeholder appears without one. Either way the list is then hidden.
        if (visible) {
            noDataPlaceholderFactory.showNoProductsDueToSubscriptionFilter(viewBinding.placeholder, isKidsMode()) {
                presenter.resetFilters()
            }
        } else {
            noDataPlaceholderFactory.showNoProductsDueToSubscriptionFilter(viewBinding.placeholder, isKidsMode())
        }
        showContent()
    }

    override fun showNoProductsDueToFiltersPlaceholder(enabled: Boolean) {
        // Same rule as the subscription-filter variant: enabled true adds the reset-filters
        // action.
        if (enabled) {
            noDataPlaceholderFactory.showNoProductsDueToFilters(viewBinding.placeholder, isKidsMode()) {
                presenter.resetFilters()
            }
        } else {
            noDataPlaceholderFactory.showNoProductsDueToFilters(viewBinding.placeholder, isKidsMode())
        }
        showContent()
    }

    override fun showEmpty() {
        startActivity(ZenZoneActivity.createIntent(this))
    }

    override fun hideFilterBar() {
        filterDestinationBar.hide()
    }

    /**
     * Clears the book rows without a divider and leaves list and placeholder visibility unchanged.
     */
    override fun resetBooks() = categoryAdapter.replaceBooks(emptyList(), this, false)

    /**
     * Shown under a fixed tag in the fragment manager; confirm reports onFiltersCleared to the
     * presenter and cancel reports onKidsModeDialogShown.
     */
    override fun showKidsModePromotionDialog() {
        (ConfirmDialog.createDialog(getString(R.string.kids_mode_promotion_dialog_title),
            getString(R.string.kids_mode_promotion_dialog_message),
            getString(R.string.kids_mode_promotion_dialog_confirm),
            getString(R.string.kids_mode_promotion_dialog_cancel),
            R.drawable.ic_kids_mode_promotion)
                .withConfirmCallback { presenter.onFiltersCleared() }
                .withCancelButtonCallback { presenter.onKidsModeDialogShown() }).show(
            supportFragmentManager,
            "KIDS_MODE_PROMOTION_DIALOG_TAG"
        )
    }

    override fun loadBookCover(productId: String, imageView: ImageView) {
        // Opens product details with "CATEGORIES" as the origin tag and a shared-element
        // transition built from the clicked cover view.
        startActivity(
            ProductDetailsActivity.createIntent(
                this, productId,
                "CATEGORIES"
            ),
            ProductDetailsActivity.createTransitionOptions(this, imageView)
        )
    }

    override fun showCategory(categoryModel: CategoryModel) {
        // The category's modules replace those in the adapter, and the list is brought back over
        // the placeholder.
        modulesAdapter.setModules(categoryModel.modules)
        viewBinding.list.show()
        viewBinding.placeholder.hide()
    }

    override fun setRecommendedCategoryBanner() {
        viewBinding.apply {
            contentLayout.show()
            // The title extra is shown in titleText and the subtitle extra in subtitleText.
            titleText.text = recommendedCategoryTitle
            subtitleText.text = recommendedCategorySubtitle
            // The button gets a click action only when the intent carried a CategoryDestination;
            // otherwise it has no handler set here.
            recommendedCategoryDestination?.let { destination ->
                button.setOnClickAntiSpam {
                    presenter.onDestinationClicked(destination)
                }
            }
            // Same collapse tracking as showBanner.
            appBar.setOnCollapseListener { isCollapsed -> appBarCollapsed = isCollapsed }
        }
    }

    override fun showServerErrorPlaceholder(code: Int) {
        super.addServerErrorPlaceholder(code, reloadIntent(), viewBinding.coordinatorRoot) {
            presenter.refreshCategoryScreen(true)
        }.setBottomMargin(resources.getDimension(R.dimen.error_placeholder_bottom_margin).toInt())
        updatePlaceholderLayout()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The scope closes after super.onDestroy, so the presenter resolved from it goes with the
        // activity.
        closeScope()
    }

    override fun showServerConnectionSnackbar(errorModel: ConnectionErrorData?) {
        super.showNoServerConnectionSnackbar(viewBinding.list)
    }

    override fun showTechnicalBreakPlaceholder() {
        super.addTechnicalBreakPlaceholder(reloadIntent(), viewBinding.coordinatorRoot) {
            presenter.refreshCategoryScreen(true)
        }.setBottomMargin(resources.getDimension(R.dimen.error_placeholder_bottom_margin).toInt())
        updatePlaceholderLayout()
    }

    override fun showLocalErrorPlaceholder(feedbackData: FeedbackData, goneContentContainer: Boolean) {
        // Attached to coordinatorRoot with the same retry, margin and resize pattern, but without
        // a reload intent.
        super.addLocalErrorPlaceholder(feedbackData, viewBinding.coordinatorRoot) {
            presenter.refreshCategoryScreen(true)
        }.setBottomMargin(resources.getDimension(R.dimen.error_placeholder_bottom_margin).toInt())
        updatePlaceholderLayout()
    }

    override fun navigateTo(destination: CategoryDestination) {
        // Opens the recommended-category screen for the chosen destination.
        startActivity(RecommendedCategoryActivity.createIntent(this, destination))
    }
}
