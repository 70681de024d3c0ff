/*
 * Shows a screen listing contest categories, driven by a view model in an MVI loop. User actions
 * become intents sent through processIntent, and the view model answers with view states for
 * render and one-off effects for handleViewEffect. onCreate sets the content, wires views and
 * listeners, and only then sends ScreenStarted, carrying a flag read from the launching Intent.
 * ScreenResumed is sent on every resume.
 */
package com.norlenex.contestvoting.ui.categoriesscreen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.velvaren.empikapp.mvi.ui.BaseMVIActivity
import com.velvaren.norlenex.design.views.placeholderscreen.NoConnectionPlaceholderFactory
import com.norlenex.contestvoting.R
import com.norlenex.contestvoting.data.domain.ContestCategory
import com.norlenex.contestvoting.databinding.AContestCategoriesScreenBinding
import com.norlenex.contestvoting.ui.categorycontent.ContestCategoryContentScreenActivity
import com.norlenex.contestvoting.ui.detailsbottomsheet.ContestDetailsBottomSheet
import com.norlenex.contestvoting.ui.model.categoriesscreen.ContestCategoriesScreenIntent
import com.norlenex.contestvoting.ui.model.categoriesscreen.ContestCategoriesScreenIntent.BackButtonClicked
import com.norlenex.contestvoting.ui.model.categoriesscreen.ContestCategoriesScreenIntent.CategoryItemClicked
import com.norlenex.contestvoting.ui.model.categoriesscreen.ContestCategoriesScreenIntent.RetryButtonClicked
import com.norlenex.contestvoting.ui.model.categoriesscreen.ContestCategoriesScreenIntent.ScreenStarted
import com.norlenex.contestvoting.ui.model.categoriesscreen.ContestCategoriesScreenIntent.ShowContestDetailsItemClicked
import com.norlenex.contestvoting.ui.model.categoriesscreen.ContestCategoriesScreenViewEffect
import com.norlenex.contestvoting.ui.model.categoriesscreen.ContestCategoriesScreenViewEffect.CloseScreen
import com.norlenex.contestvoting.ui.model.categoriesscreen.ContestCategoriesScreenViewEffect.GoToContestCategoryScreen
import com.norlenex.contestvoting.ui.model.categoriesscreen.ContestCategoriesScreenViewEffect.ShowContestDetails
import com.norlenex.contestvoting.ui.model.categoriesscreen.ContestCategoriesScreenViewState
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.scope.Scope

class ContestCategoriesScreenActivity :
    BaseMVIActivity<
        ContestCategoriesScreenViewState,
        ContestCategoriesScreenViewEffect,
        ContestCategoriesScreenIntent,
        ContestCategoriesScreenViewModel,
        >(), KoinScopeComponent {

    override val scope: Scope by lazy { createScope(this) }
    /**
     * Resolves to the binding's container through the extension properties at the end of this
     * file.
     */
    override val rootView: View get() = viewBinding.contestCategoriesScreenRootView
    override val viewModel: ContestCategoriesScreenViewModel by viewModel()

    /**
     * Inflated on first access, which happens at the latest in setContentView during onCreate.
     */
    private val viewBinding by lazy { AContestCategoriesScreenBinding.inflate(layoutInflater) }
    /**
     * One adapter instance is shared by the RecyclerView set up in setupViews and the click
     * listeners in initListeners.
     */
    private val categoriesAdapter by lazy { ContestCategoriesAdapter(layoutInflater) }

    /**
     * The order of checks sets priority: loading beats error, and error beats data. For example, a
     * state with isLoading true and a non-null categories list shows only the progress bar. A
     * state that is neither loading nor errored and has null categories falls back to the error
     * screen.
     */
    override fun render(viewState: ContestCategoriesScreenViewState) {
        when {
            viewState.isLoading -> showLoading()
            viewState.isConnectionError -> showErrorScreen()
            // Passing categories as a non-null list relies on the null check in this branch's
            // condition.
            viewState.categories != null -> showCategories(viewState.categories)
            else -> showErrorScreen()
        }
    }

    override fun handleViewEffect(viewEffect: ContestCategoriesScreenViewEffect) {
        when (viewEffect) {
            is ShowContestDetails -> showContestDetailsSheet()
            is CloseScreen -> finish()
            is GoToContestCategoryScreen -> openCategoryContent(viewEffect.category)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        observeViewModel()
        setupViews()
        initListeners()
        // Defaults to false when the extra is absent, such as for an Intent not built by
        // createIntent.
        val openedFromModule = intent.getBooleanExtra(EXTRA_OPENED_FROM_MODULE, false)
        processIntent(ScreenStarted(openedFromModule = openedFromModule))
    }

    private fun showContestDetailsSheet() {
        ContestDetailsBottomSheet.newInstance().show(supportFragmentManager, "ContestDetailsBottomSheet")
    }

    override fun onResume() {
        super.onResume()
        // Also runs right after onCreate, so on a first launch the view model receives
        // ScreenStarted and then ScreenResumed.
        processIntent(ContestCategoriesScreenIntent.ScreenResumed)
    }

    /**
     * showLoading, showCategories and showErrorScreen each make exactly one of the three views
     * visible and hide the other two.
     */
    private fun showCategories(categories: List<ContestCategory>) {
        with(viewBinding) {
            contestCategoriesProgressBar.visibility = View.GONE
            contestCategoriesRecyclerView.visibility = View.VISIBLE
            contestCategoriesErrorScreenContainer.visibility = View.GONE
        }
        categoriesAdapter.setItems(categories)
    }

    private fun openCategoryContent(category: ContestCategory) {
        startActivity(ContestCategoryContentScreenActivity.createIntent(this, category))
    }

    private fun initListeners() {
        viewBinding.toolbar.setOnBackIconViewClicked {
            processIntent(BackButtonClicked)
        }
        with(categoriesAdapter) {
            // Only the category's id goes to the view model. The navigation effect that follows
            // carries a full ContestCategory.
            setOnCategoryClickListener { category ->
                processIntent(CategoryItemClicked(category.id))
            }
            setOnShowContestDetailsClickListener {
                processIntent(ShowContestDetailsItemClicked)
            }
        }
    }

    private fun setupViews() {
        with(viewBinding) {
            toolbar.setTitle(getString(R.string.contest_categories_screen_title))
            with(contestCategoriesRecyclerView) {
                // LinearLayoutManager defaults to a vertical list.
                layoutManager = LinearLayoutManager(context)
                adapter = categoriesAdapter
            }
        }
    }

    private fun showLoading() {
        with(viewBinding) {
            contestCategoriesProgressBar.visibility = View.VISIBLE
            contestCategoriesRecyclerView.visibility = View.GONE
            contestCategoriesErrorScreenContainer.visibility = View.GONE
        }
    }

    /**
     * Reached both for a connection error and when a state has no categories to show.
     */
    private fun showErrorScreen() {
        with(viewBinding) {
            contestCategoriesProgressBar.visibility = View.GONE
            contestCategoriesRecyclerView.visibility = View.GONE
            contestCategoriesErrorScreenContainer.visibility = View.VISIBLE
        }
        // Draws the placeholder into the error container, keyed by the binding's class name. It
        // runs again each time an error state is rendered. The trailing lambda turns a retry tap
        // into RetryButtonClicked.
        NoConnectionPlaceholderFactory.showPlaceholder(
            null,
            container = viewBinding.contestCategoriesErrorScreenContainer,
            placeholderKey = AContestCategoriesScreenBinding::class.java.name,
        ) {
            processIntent(RetryButtonClicked)
        }
    }

    companion object {
        /**
         * The same key is written by createIntent and read in onCreate, so the two must stay in
         * step.
         */
        private const val EXTRA_OPENED_FROM_MODULE = "EXTRA_OPENED_FROM_MODULE"
        /**
         * Builds the launch Intent for this screen, carrying whether it was opened from a module.
         */
        fun createIntent(context: Context, openedFromModule: Boolean): Intent =
            Intent(context, ContestCategoriesScreenActivity::class.java)
                .putExtra(EXTRA_OPENED_FROM_MODULE, openedFromModule)
    }
}

// The names this screen uses for the views of its binding.
private val AContestCategoriesScreenBinding.contestCategoriesScreenRootView get() = container
private val AContestCategoriesScreenBinding.contestCategoriesProgressBar get() = progressBar
private val AContestCategoriesScreenBinding.contestCategoriesRecyclerView get() = recyclerView
/**
 * The error placeholder is hosted in the binding's frameLayout.
 */
private val AContestCategoriesScreenBinding.contestCategoriesErrorScreenContainer get() = frameLayout
