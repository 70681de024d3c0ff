/*
 * Shows one contest category's products in a two-column grid and turns the user's taps into
 * intents for the view model, then draws the states and effects the view model posts back.
 * onCreate wires up the view, grid and listeners before it sends ScreenStarted with the category
 * taken from the launch extras, and every onResume sends ScreenResumed. Effects drive navigation,
 * closing, the vote bottom sheet and the post-vote snackbar. The bottom sheet's callback returns
 * its result to the view model as a BackFromVotingScreen intent.
 */
package com.norlenex.contestvoting.ui.categorycontent

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.velvaren.empikapp.extension.getDimenInPx
import com.velvaren.empikapp.extension.getParcelableExtraAndRemove
import com.velvaren.empikapp.mvi.ui.BaseMVIActivity
import com.velvaren.empikapp.view.common.GridSpaceItemDecoration
import com.velvaren.norlenex.design.utils.SnackbarHelper
import com.norlenex.contestvoting.R
import com.norlenex.contestvoting.data.domain.ContestCategory
import com.norlenex.contestvoting.data.domain.ContestProduct
import com.norlenex.contestvoting.databinding.AContestCategoryContentScreenBinding
import com.norlenex.contestvoting.ui.model.categorycontent.ContestCategoryContentScreenIntent
import com.norlenex.contestvoting.ui.model.categorycontent.ContestCategoryContentScreenViewEffect
import com.norlenex.contestvoting.ui.model.categorycontent.ContestCategoryContentScreenViewState
import com.norlenex.contestvoting.ui.productscreen.ContestProductScreenActivity
import com.norlenex.contestvoting.ui.votingbottomsheet.ContestVotingBottomSheet
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.scope.Scope

class ContestCategoryContentScreenActivity :
  BaseMVIActivity<
      ContestCategoryContentScreenViewState,
      ContestCategoryContentScreenViewEffect,
      ContestCategoryContentScreenIntent,
      ContestCategoryContentScreenViewModel
      >(),
  KoinScopeComponent {

  companion object {
    private const val EXTRA_CATEGORY_DATA = "EXTRA_CATEGORY_DATA"

    /**
     * The category goes in as a parcelable extra under EXTRA_CATEGORY_DATA, the same key onCreate
     * reads it back with.
     */
    fun createIntent(context: Context, categoryData: ContestCategory): Intent =
      Intent(context, ContestCategoryContentScreenActivity::class.java).apply {
        putExtra(EXTRA_CATEGORY_DATA, categoryData)
      }
  }

  override val scope: Scope by lazy { createScope(this) }

  private val viewBinding by lazy { AContestCategoryContentScreenBinding.inflate(layoutInflater) }

  // The 2 here must match the span count in GridLayoutManager and GridSpaceItemDecoration in
  // setupRecycler, or items and spacing will not line up.
  private val productsAdapter by lazy { ContestCategoryProductsAdapter(layoutInflater, 2) }
  override val viewModel: ContestCategoryContentScreenViewModel by viewModel()
  override fun provideRootView(): View = viewBinding.root

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(viewBinding.root)
    // Observation, grid and listeners are set up before the first intent, so the state that
    // ScreenStarted posts has somewhere to render.
    observeViewModel()
    setupRecycler()
    initListeners()
    // initData can be null, and the view model then posts no state for ScreenStarted.
    val initData =
      intent.getParcelableExtraAndRemove<ContestCategory>(EXTRA_CATEGORY_DATA)
    sendIntent(ContestCategoryContentScreenIntent.ScreenStarted(initData))
  }

  override fun onResume() {
    super.onResume()
    // This also fires right after the first onCreate, and each time the screen is resumed, for
    // example after returning from the product screen. It lets the view model refresh the vote
    // marks.
    sendIntent(ContestCategoryContentScreenIntent.ScreenResumed)

  }

  override fun renderState(viewState: ContestCategoryContentScreenViewState) {
    // Null fields are skipped, so a state that carries only products keeps the title already
    // shown.
    viewState.categoryTitle?.let(viewBinding.toolbar::setTitle)
    viewState.products?.let(productsAdapter::submitProducts)
  }

  override fun handleEffect(viewEffect: ContestCategoryContentScreenViewEffect) {
    when (viewEffect) {
      is ContestCategoryContentScreenViewEffect.GoToContestProductScreen -> openProductScreen(viewEffect.product)
      is ContestCategoryContentScreenViewEffect.CloseScreen -> finish()
      is ContestCategoryContentScreenViewEffect.OpenVoteBottomSheet -> openVoteBottomSheet(viewEffect.product)
      is ContestCategoryContentScreenViewEffect.ShowSnackbarAfterVoting -> showSnackbarAfterVoting(viewEffect.withDescription)
    }
  }

  private fun showSnackbarAfterVoting(withDescription: Boolean) {
    SnackbarHelper.make(provideRootView())
      .setText(
        if (withDescription) R.string.contest_snackbar_voted_with_description
        else R.string.contest_snackbar_voted_without_description
      ).show()
  }

  private fun initListeners() {
    // Back does not call finish here; the view model answers with a CloseScreen effect.
    viewBinding.toolbar.setOnBackIconViewClicked {
      sendIntent(ContestCategoryContentScreenIntent.BackButtonClicked)
    }
    productsAdapter.apply {
      onProductClick = {
        sendIntent(ContestCategoryContentScreenIntent.ProductCoverClicked(it))
      }
      onVoteClick = {
        sendIntent(ContestCategoryContentScreenIntent.VoteButtonClicked(it))
      }
    }
  }

  private fun setupRecycler() {
    with(viewBinding.recyclerView) {
      layoutManager = GridLayoutManager(context, 2)
      adapter = productsAdapter
      val space = context.getDimenInPx(R.dimen.contest_products_grid_spacing)
      // The same spacing is used on both axes, and 2 is the column count.
      addItemDecoration(GridSpaceItemDecoration(space, space, 2))
    }
  }

  private fun openProductScreen(product: ContestProduct) {
    startActivity(ContestProductScreenActivity.createIntent(this, product))
  }

  private fun openVoteBottomSheet(product: ContestProduct) {
    with(
      ContestVotingBottomSheet.newInstance(product) {
        // The callback's argument is the withDescription flag. It is sent together with this
        // product's id so the view model can mark which product was voted for.
        sendIntent(ContestCategoryContentScreenIntent.BackFromVotingScreen(product.id, it))
      }
    ) {
      // Shown under a fixed tag in the activity's fragment manager.
      show(supportFragmentManager, "ContestVotingBottomSheet")
    }
  }
}
