/*
 * Shows a recommended-category screen driven by an MVI view model. The activity sends the start
 * event and user actions as intents through processIntent, draws each view state in
 * renderViewState, and carries out one-off effects in handleViewEffect. The category travels as a
 * name string extra written by createIntent and read back lazily, so a missing or unknown name
 * yields null and disables destination navigation. A Koin scope tied to the activity is created on
 * first use and closed in onDestroy. onCreate binds the layout, configures the lists and attaches
 * listeners before it sends ScreenStarted.
 */
package com.velvaren.empikapp.ui.recommendedcategories.recommendedcategory

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.velvaren.destination.Destination
import com.velvaren.empikapp.R
import com.velvaren.empikapp.databinding.ABaseRecommendedCategoryBinding
import com.velvaren.empikapp.extension.getActivityIntent
import com.velvaren.empikapp.extension.setOnClickAntiSpam
import com.velvaren.empikapp.extension.setVisible
import com.velvaren.empikapp.mvi.ui.BaseMVIActivity
import com.velvaren.empikapp.ui.categories.model.CategoryDestination
import com.velvaren.empikapp.ui.destination.DestinationNavigator
import com.velvaren.empikapp.ui.product.ProductDetailsActivity
import com.velvaren.empikapp.ui.recommendedcategories.model.RecommendedCategoryScreenModel
import com.velvaren.empikapp.ui.recommendedcategories.recommendedcategory.adapter.CategoryProductsAdapter
import com.velvaren.empikapp.ui.recommendedcategories.recommendedcategory.adapter.CategoryTopBannerAdapter
import com.velvaren.empikapp.ui.recommendedcategories.recommendedcategory.model.RecommendedCategoryIntent
import com.velvaren.empikapp.ui.recommendedcategories.recommendedcategory.model.RecommendedCategoryIntent.OnBackPressed
import com.velvaren.empikapp.ui.recommendedcategories.recommendedcategory.model.RecommendedCategoryIntent.OnDiscoverMoreButtonClicked
import com.velvaren.empikapp.ui.recommendedcategories.recommendedcategory.model.RecommendedCategoryIntent.OnDiscoverZenZoneClicked
import com.velvaren.empikapp.ui.recommendedcategories.recommendedcategory.model.RecommendedCategoryIntent.OnProductClicked
import com.velvaren.empikapp.ui.recommendedcategories.recommendedcategory.model.RecommendedCategoryIntent.OnTopBannerClicked
import com.velvaren.empikapp.ui.recommendedcategories.recommendedcategory.model.RecommendedCategoryViewEffect
import com.velvaren.empikapp.ui.recommendedcategories.recommendedcategory.model.RecommendedCategoryViewEffect.CloseScreen
import com.velvaren.empikapp.ui.recommendedcategories.recommendedcategory.model.RecommendedCategoryViewEffect.OpenPodcastsCategory
import com.velvaren.empikapp.ui.recommendedcategories.recommendedcategory.model.RecommendedCategoryViewEffect.OpenZenZoneCategoryScreen
import com.velvaren.empikapp.ui.recommendedcategories.recommendedcategory.model.RecommendedCategoryViewState
import com.velvaren.empikapp.ui.recommendedcategories.zenzone.ZenZoneActivity
import com.velvaren.norlenex.design.utils.imagesloading.setImage
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.scope.Scope

class RecommendedCategoryActivity :
    BaseMVIActivity<
        RecommendedCategoryViewState,
        RecommendedCategoryViewEffect,
        RecommendedCategoryIntent,
        RecommendedCategoryViewModel,
        >(),
    KoinScopeComponent {
    /**
     * The scope is created lazily so that onDestroy can check isInitialized and avoid building a
     * scope only to close it.
     */
    private val scopeDelegate = lazy { createScope(this) }
    override val scope: Scope by scopeDelegate

    private val recommendedCategoryViewModel: RecommendedCategoryViewModel by viewModel()

    override fun createViewModel() = recommendedCategoryViewModel

    /**
     * Inflated once and reused by onCreate, the listeners and every render.
     */
    private val viewBinding by lazy { ABaseRecommendedCategoryBinding.inflate(layoutInflater) }

    override val contentView get() = viewBinding.root

    private val topBannerAdapter = CategoryTopBannerAdapter()
    private val productsAdapter = CategoryProductsAdapter()

    private val navigator: DestinationNavigator by inject()

    /**
     * Read from the extra on first access. When the extra is absent, fromName receives null.
     */
    private val categoryDestination by lazy {
        CategoryDestination.fromName(intent.getStringExtra(CATEGORY_DESTINATION))
    }

    /**
     * Pairs each perk image with the text view beside it. renderViewState indexes this list by
     * perk position, so the state must hold at most three perks.
     */
    private val perksViews by lazy {
        with(viewBinding) {
            listOf(
                firstImage to captionText,
                secondImage to footerText,
                thirdImage to sectionTitle,
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        setupWindowInsets()
        setupRecyclerViews()
        initListeners()
        // Sent last so that the state produced for it finds the views and adapters ready.
        processIntent(RecommendedCategoryIntent.ScreenStarted(categoryDestination))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reading scope without this check would trigger the lazy delegate and create a scope
        // during destruction.
        if (scopeDelegate.isInitialized()) scope.close()
    }

    /**
     * The product and destination effects carry payloads. The remaining three are singleton
     * objects matched by identity.
     */
    override fun handleViewEffect(viewEffect: RecommendedCategoryViewEffect) {
        when (viewEffect) {
            is RecommendedCategoryViewEffect.GoToProductDetails -> openProductDetails(viewEffect.productId)
            is RecommendedCategoryViewEffect.GoToDestination -> navigateToDestination(
                viewEffect.destination
            )

            CloseScreen -> finish()
            OpenPodcastsCategory -> openPodcastsCategory()
            OpenZenZoneCategoryScreen -> openZenZone()
        }
    }

    private fun openZenZone() {
        startActivity(ZenZoneActivity.createIntent(this))
    }

    /**
     * Builds a destination from a fixed string resource and a hard-coded single-id list, then
     * routes it like any other destination.
     */
    private fun openPodcastsCategory() {
        navigateToDestination(
            Destination.createCategoryDestination(
                getString(R.string.O7),
                listOf(350237L)
            )
        )
    }

    /**
     * Does nothing when the category extra was missing or unrecognised. For NO_LIMIT, the
     * navigator also gets the current category and two string resources. Every other category just
     * starts the destination.
     */
    private fun navigateToDestination(destination: Destination?) {
        val currentCategoryDestination = categoryDestination ?: return
        when (currentCategoryDestination) {
            CategoryDestination.NO_LIMIT -> navigator.navigateWithCategory(
                destination,
                currentCategoryDestination,
                getString(R.string.Q7),
                getString(R.string.P7),
            )

            else -> navigator.startDestination(
                destination
            )
        }
    }

    /**
     * A null id is ignored, so details are never opened without a product.
     */
    private fun openProductDetails(productId: String?) {
        if (productId != null) {
            startActivity(ProductDetailsActivity.newIntent(this, productId))
        }
    }

    /**
     * Each button is bound with the anti-spam click helper, so repeated taps pass through it
     * rather than going straight to processIntent. The primary button passes the current category,
     * which may be null.
     */
    private fun initListeners() = with(viewBinding) {
        closeButton.setOnClickAntiSpam { processIntent(OnBackPressed) }
        secondaryButton.setOnClickAntiSpam { processIntent(OnDiscoverZenZoneClicked) }
        primaryButton.setOnClickAntiSpam {
            processIntent(OnDiscoverMoreButtonClicked(categoryDestination))
        }
    }

    /**
     * One-time setup: the slider's indicator goes below it at the small size, and its start margin
     * comes from a dimension resource.
     */
    private fun setupRecyclerViews() = with(viewBinding) {
        slider.apply {
            setIndicatorOnTop(false)
            setUseSmallIndicatorSize(true)
            setAdapter(topBannerAdapter)
            setRecyclerStartMargin(
                resources.getDimension(R.dimen.x)
            )
        }
        recyclerView.apply {
            setAdapter(productsAdapter)
        }
    }

    /**
     * Runs on every render. It resubmits the book and slide lists from the latest state and
     * replaces both click listeners each time.
     */
    private fun prepareScreenWithProducts(model: RecommendedCategoryScreenModel) =
        with(viewBinding) {
            recyclerView.apply {
                setAdapter(productsAdapter)
                productsAdapter.submitList(model.books)
                isNestedScrollingEnabled = false
                // The product adapter reports the clicked item's id, which is wrapped in
                // OnProductClicked for the view model.
                productsAdapter.onItemClickListener = {
                    processIntent(
                        OnProductClicked(
                            productId = it
                        )
                    )
                }
            }
            slider.apply {
                setAdapter(topBannerAdapter)
                topBannerAdapter.submitList(model.slides)
                // Banner clicks forward the banner's destination unchanged, and the view model
                // decides what to do with it.
                topBannerAdapter.onBannerClickListener = { navigationDestination ->
                    processIntent(
                        OnTopBannerClicked(navigationDestination)
                    )
                }
            }
        }

    /**
     * The header shows while loading or when a placeholder is requested. For example, isLoading
     * false with showPlaceholder true still shows the header and also starts the pending
     * transition.
     */
    override fun renderViewState(viewState: RecommendedCategoryViewState) = with(viewBinding) {
        prepareScreenWithProducts(viewState.screenModel)
        imageView.setVisible(viewState.isLogoVisible)
        secondaryButton.setVisible(viewState.isDiscoverButtonVisible)
        tertiaryButton.setVisible(viewState.isBrowseButtonVisible)
        // Title, subtitle and button text arrive as string resource ids and are resolved here.
        titleText.text = getString(viewState.categoryTitle)
        subtitleText.text = getString(viewState.categorySubtitle)
        primaryButton.setText(getString(viewState.discoverMoreButtonText))
        primaryButton.setVisible(viewState.isDiscoverMoreButtonVisible)
        // Each perk fills the image and text pair at the same index in perksViews.
        viewState.perks.forEachIndexed { index, perk ->
            perksViews[index].apply {
                (first).setImage(perk.picture)
                (second).text = perk.text
            }
        }
        progressBar.setVisible(viewState.isLoading)
        headerLayout.setVisible(viewState.isLoading || viewState.showPlaceholder)
        // While the placeholder is shown, the callback given to handlePendingTransition sends
        // ScreenStarted again for the same category, which repeats the start request.
        if (viewState.showPlaceholder) {
            handlePendingTransition(
                getActivityIntent(),
                footerLayout,
            ) {
                processIntent(
                    RecommendedCategoryIntent.ScreenStarted(categoryDestination)
                )
            }
        }
    }

    companion object {
        /**
         * The key shared by createIntent and the lazy categoryDestination reader.
         */
        private const val CATEGORY_DESTINATION = "CATEGORY_DESTINATION"

        /**
         * Stores the enum's name rather than the enum itself. fromName turns it back into a
         * CategoryDestination on the receiving side.
         */
        fun createIntent(context: Context, categoryDestination: CategoryDestination) =
            Intent(context, RecommendedCategoryActivity::class.java).apply {
                putExtra(CATEGORY_DESTINATION, categoryDestination.name)
            }
    }
}
