/*
 * Shows the categories tab as the passive view of an AllCategoriesPresenter, which is injected
 * from a Koin scope owned by this fragment. onCreateView inflates the binding and binds the
 * presenter, then onViewCreated wires up the search view and the list before calling
 * presenter.load(). The presenter answers through the view callbacks here: it fills or updates the
 * adapter, toggles loading, shows error placeholders or starts other activities. Adapter click
 * listeners send user actions back to the presenter, so control runs in a loop from fragment to
 * presenter and back. Callbacks that touch views go through the nullable binding, so they do
 * nothing once the view is gone.
 */
package com.velvaren.empikapp.ui.categories

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.velvaren.destination.Destination
import com.velvaren.empikapp.databinding.FCategoriesAllBinding
import com.velvaren.empikapp.extension.activityIntent
import com.velvaren.empikapp.extension.hide
import com.velvaren.empikapp.extension.reattachFragment
import com.velvaren.empikapp.extension.show
import com.velvaren.empikapp.feedback.FeedbackData
import com.velvaren.empikapp.model.categories.SubcategoryModel
import com.velvaren.empikapp.mvp.errorHandlers.ConnectionErrorData
import com.velvaren.empikapp.ui.basebottombar.bottomBarAnimProvider
import com.velvaren.empikapp.ui.categories.adapter.AllCategoriesAdapter
import com.velvaren.empikapp.ui.categories.model.CategoriesBriefViewModel
import com.velvaren.empikapp.ui.categories.model.CategoriesViewModel
import com.velvaren.empikapp.ui.categories.model.CategoryDestination
import com.velvaren.empikapp.ui.categories.model.CategoryFavourite
import com.velvaren.empikapp.ui.categories.model.CategoryRecommendedModel
import com.velvaren.empikapp.ui.category.CategoryActivity
import com.velvaren.empikapp.ui.common.BaseTabFragment
import com.velvaren.empikapp.ui.main.MainActivity
import com.velvaren.empikapp.ui.recommendedcategories.recommendedcategory.RecommendedCategoryActivity
import com.velvaren.empikapp.ui.recommendedcategories.zenzone.ZenZoneActivity
import com.velvaren.empikapp.util.autoCleared
import com.velvaren.empikapp.view.common.ViewsWithTouchEventsLockWrapper
import com.velvaren.norlenex.design.views.utils.applyKidsModeStyle
import com.velvaren.norlenex.design.views.utils.applyKidsModeVisibility
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.scope.Scope

class AllCategoriesFragment : BaseTabFragment(), AllCategoriesPresenterView, KoinScopeComponent {
    /**
     * Created on first access, which is the presenter injection during onCreateView, and closed
     * again in onDestroyView.
     */
    override val scope: Scope by lazy { createScope(this) }
    private val presenter: AllCategoriesPresenter by scope.inject()
    /**
     * Built lazily because it needs a context, and it belongs to the fragment instance rather than
     * the view, so the same adapter is reattached when the view is recreated.
     */
    private val adapter: AllCategoriesAdapter by lazy {
        with(requireContext()) { AllCategoriesAdapter(this, LayoutInflater.from(this), mutableListOf()) }
    }
    /**
     * Nullable so that presenter callbacks arriving without a view skip their UI work instead of
     * failing.
     */
    private var viewBinding: FCategoriesAllBinding? by autoCleared()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): LinearLayout {
        val binding = FCategoriesAllBinding.inflate(layoutInflater, container, false)
        viewBinding = binding
        // The presenter is bound here, before onViewCreated calls load(), so a view is present
        // when load results come back.
        bindPresenter(presenter, this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupSearch()
        setupRecycler()
        // Called last so the adapter is already attached to the RecyclerView when categories
        // arrive.
        presenter.load()
    }

    override fun onResume() {
        super.onResume()
        viewBinding?.let {
            it.searchView.invalidate()
            it.searchView.refreshState()
            // Registers the list with the bottom bar animation again, since another tab may have
            // taken it over while this one was in the background.
            activity?.bottomBarAnimProvider()?.childResumed(it.recyclerView)
        }
        // Account mode is queried on every resume, not only at load, so a mode switched elsewhere
        // is applied on return.
        presenter.refreshAccountMode()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Closes the scope that owns the presenter, so the presenter does not outlive the view it
        // was bound to.
        closeScope()
    }

    /**
     * The search view gets the first chance to consume Back; super is used only when the binding
     * or search view is null, not when handleBackPressed returns false.
     */
    override fun onBackPressed(): Boolean =
        viewBinding?.searchView?.handleBackPressed() ?: super.onBackPressed()

    override fun showLoading() {
        viewBinding?.progressBar?.show()
    }

    override fun clearContent() {
        viewBinding?.let { hidePlaceholder(it.frameLock) }
    }

    override fun handleIntent(intent: Intent?, bottomBarReselected: Boolean) {
        // Only a reselection of the bottom bar tab does anything: the fragment is reattached,
        // which rebuilds its view.
        if (bottomBarReselected) activity?.reattachFragment(this)
    }

    override fun showCategories(
        categoriesViewModel: List<CategoriesViewModel>,
        reloadContent: Boolean
    ) {
        // The adapter is updated even without a view because it outlives the binding; the frame
        // and tab state follow the data.
        adapter.replaceCategories(categoriesViewModel, reloadContent)
        viewBinding?.frameLock?.show()
        setTabActive(true)
    }

    override fun onNoCategories() {
    }

    override fun expandCategory(model: CategoriesBriefViewModel, position: Int) {
        // The position lets the adapter update just the tapped row.
        adapter.selectBrief(model, position)
    }

    override fun collapseCategory(model: CategoriesBriefViewModel, position: Int) {
        adapter.deselectBrief(model, position)
    }

    override fun hideLoading() {
        viewBinding?.progressBar?.hide()
    }

    override fun openDestination(category: CategoryDestination) {
        context?.let { startActivity(RecommendedCategoryActivity.createIntent(it, category)) }
    }

    override fun showMessage(message: String?) {
        viewBinding?.let { showMessageSnackbar(it.frameLock, message) }
    }

    override fun openZenZone() {
        context?.let { startActivity(ZenZoneActivity.createIntent(it)) }
    }

    override fun openSearch() {
        viewBinding?.searchView?.openSearch()
    }

    override fun openCategoryDestination(
        destination: Destination,
        iconUrl: String,
        categoryName: String
    ) {
        context?.let {
            startActivity(
                CategoryActivity.createIntent(
                    it,
                    destination,
                    iconUrl,
                    categoryName
                )
            )
        }
    }

    override fun showNoInternetErrorPlaceholder() {
        viewBinding?.let { binding ->
            activity?.let {
                // The retry action here calls refreshOnLogin directly, while the other
                // placeholders go through reloadCategories, which calls the same method; this
                // placeholder also needs a non-null activity, while the others accept a null
                // intent.
                showNoInternetPlaceholder(it.activityIntent(), binding.frameLock) { presenter.refreshOnLogin() }
            }
        }
    }

    override fun showNoServerConnectionErrorPlaceholder(feedbackData: FeedbackData) {
        viewBinding?.let { binding ->
            showNoServerConnectionPlaceholder(feedbackData, activity?.activityIntent(), binding.frameLock) { reloadCategories() }
        }
    }

    override fun showTechnicalBreakPlaceholder() {
        viewBinding?.let { binding ->
            showTechnicalBreakView(activity?.activityIntent(), binding.frameLock) { reloadCategories() }
        }
    }

    override fun showServerErrorPlaceholder(errorCode: Int) {
        viewBinding?.let { binding ->
            showServerErrorView(errorCode, activity?.activityIntent(), binding.frameLock) { reloadCategories() }
        }
    }

    override fun showLocalErrorPlaceholder(feedbackData: FeedbackData, showIcon: Boolean) {
        viewBinding?.let { binding ->
            showLocalErrorView(feedbackData, binding.frameLock) { reloadCategories() }
        }
    }

    override fun showConnectionError(connectionErrorData: ConnectionErrorData?) {
        viewBinding?.let { showConnectionErrorPlaceholder(it.frameLock) }
    }

    /**
     * Kids mode styling is applied to the root, the frame and the list, and the progress bar's
     * visibility is adjusted to match.
     */
    override fun setAccountMode(accountMode: Boolean) {
        viewBinding?.run {
            root.applyKidsModeStyle(accountMode)
            frameLock.applyKidsModeStyle(accountMode)
            recyclerView.applyKidsModeStyle(accountMode)
            progressBar.applyKidsModeVisibility()
        }
    }

    /**
     * Shared by the error placeholder retry actions and tab refresh.
     */
    override fun reloadCategories() {
        presenter.refreshOnLogin()
    }

    override fun onTabRefresh() = reloadCategories()

    /**
     * Collapses the search view and clears its active state.
     */
    fun deactivateSearch() {
        viewBinding?.searchView?.let {
            it.setSearchExpanded(false)
            it.setSearchActiveState(false)
        }
    }

    fun onSearchClick() {
        presenter.openSearch()
    }

    /**
     * Search is set up only when the host is MainActivity and has a bottom bar; otherwise the
     * search view is left unconfigured. The wrapper lets the search view lock touch events on both
     * the content frame and the bottom bar.
     */
    private fun setupSearch() {
        viewBinding?.let { binding ->
            (activity as? MainActivity)?.let { mainActivity ->
                mainActivity.bottomBar?.let { bottomBar ->
                    binding.searchView.setupSearch(
                        ViewsWithTouchEventsLockWrapper(binding.frameLock, bottomBar),
                        mainActivity.fullScreenContainer,
                        requireActivity().supportFragmentManager
                    )
                }
            }
        }
    }

    private fun setupRecycler() {
        viewBinding?.run {
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = adapter
            (recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            activity?.bottomBarAnimProvider()?.attachToScroll(recyclerView)
            // Clears whatever a previous view left in the long-lived adapter before the new load
            // fills it.
            adapter.replaceCategories(emptyList(), true)
            // Each listener only forwards the model, plus its position where rows change state, to
            // the presenter, which decides what to do.
            adapter.setOnItemClick { categoryBriefModel: CategoriesBriefViewModel, position: Int ->
                presenter.onCategoryClick(categoryBriefModel, position)
            }
            adapter.setOnFavouriteClick { favourite: CategoryFavourite, position: Int ->
                presenter.onFavouriteClick(favourite, position)
            }
            adapter.setOnSubcategoryClick { subcategory: SubcategoryModel ->
                presenter.onSubcategoryClick(subcategory)
            }
            adapter.setOnRecommendedClick { recommended: CategoryRecommendedModel ->
                presenter.openDestination(recommended.destination)
            }
        }
    }

    companion object {

        /**
         * Takes no arguments; all state comes from the presenter after load().
         */
        fun newInstance() = AllCategoriesFragment()
    }
}
