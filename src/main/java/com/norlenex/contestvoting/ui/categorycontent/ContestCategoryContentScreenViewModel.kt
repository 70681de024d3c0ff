/*
 * Turns category-screen intents into view states and one-shot effects for the activity.
 * currentCategory holds the category from ScreenStarted. Each ScreenResumed replaces it with a
 * copy to which local votes have been attached. Voting runs in steps: a click on an unvoted
 * product sends the vote, and success opens the bottom sheet. When the sheet returns, every
 * product's vote type is rewritten and a snackbar is shown. The resume and back-from-voting
 * handlers depend on ScreenStarted having set a category first.
 */
package com.norlenex.contestvoting.ui.categorycontent

import com.velvaren.empikapp.mvi.BaseViewModel
import com.velvaren.empikapp.mvi.CommonEffect
import com.velvaren.empikapp.mvi.CommonEffectData
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.util.resourceprovider.ResourceProvider
import com.norlenex.contestvoting.R
import com.norlenex.contestvoting.data.domain.ContestCategory
import com.norlenex.contestvoting.data.domain.ContestProduct
import com.norlenex.contestvoting.data.domain.VoteType
import com.norlenex.contestvoting.ui.model.categorycontent.ContestCategoryContentScreenIntent
import com.norlenex.contestvoting.ui.model.categorycontent.ContestCategoryContentScreenViewEffect
import com.norlenex.contestvoting.ui.model.categorycontent.ContestCategoryContentScreenViewState
import com.norlenex.contestvoting.usecase.ContestVotingUseCase
import com.norlenex.contestvoting.usecase.GetContestCategoriesUseCase
import io.reactivex.rxjava3.disposables.CompositeDisposable
import timber.log.Timber

class ContestCategoryContentScreenViewModel(
  private val rxTransformer: IRxAndroidTransformer,
  private val disposables: CompositeDisposable,
  val resourceProvider: ResourceProvider,
  private val contestVotingUseCase: ContestVotingUseCase,
  private val getCategoriesUseCase: GetContestCategoriesUseCase,
) : BaseViewModel<
    ContestCategoryContentScreenViewState,
    ContestCategoryContentScreenViewEffect,
    ContestCategoryContentScreenIntent
    >(
  rxAndroidTransformer = rxTransformer,
  compositeDisposable = disposables
) {

  // Stays null until ScreenStarted carries a non-null category, and while null, resume and
  // back-from-voting leave the product list untouched.
  private var currentCategory: ContestCategory? = null

  private val initialState: ContestCategoryContentScreenViewState =
    ContestCategoryContentScreenViewState()

  override fun createInitialState() = initialState

  override fun reduce(
    oldState: ContestCategoryContentScreenViewState,
    intent: ContestCategoryContentScreenIntent
  ) {
    when (intent) {
      is ContestCategoryContentScreenIntent.ScreenStarted -> {
        handleScreenStarted(intent)
      }
      is ContestCategoryContentScreenIntent.ProductCoverClicked -> {
        postEffectValue(ContestCategoryContentScreenViewEffect.GoToContestProductScreen(intent.product))
      }
      is ContestCategoryContentScreenIntent.BackButtonClicked -> {
        postEffectValue(ContestCategoryContentScreenViewEffect.CloseScreen)
      }

      is ContestCategoryContentScreenIntent.VoteButtonClicked -> {
        handleVoteClicked(intent.product)
      }

      is ContestCategoryContentScreenIntent.BackFromVotingScreen -> {
        handleBackFromVotingScreen(productId = intent.productId, withDescription = intent.withDescription)
      }

      ContestCategoryContentScreenIntent.ScreenResumed -> handleScreenResumed()
    }
  }

  private fun handleScreenResumed() {
    // On success the category and product list are replaced and the title is kept. On error only a
    // log line is written and the shown list stays as it was.
    currentCategory?.let {
      rxSubscribeMaybe(getCategoriesUseCase.attachLocalVotesToCategory(category = it),
        onSuccess = { newCategory ->
          setCategory(newCategory)
          postState(viewState.copy(products = newCategory.products))
        },
        {
          Timber.e("category date refresh error $it")
        }
      )

    }
  }

  private fun handleScreenStarted(intent: ContestCategoryContentScreenIntent.ScreenStarted) {
    intent.category?.let { category ->
      currentCategory = category
      // The state is built from the initial state rather than the current viewState, so any
      // earlier title or products are replaced wholesale.
      postState(
        createInitialState().copy(
          categoryTitle = category.title,
          products = category.products,
        )
      )
    }
  }

  private fun handleBackFromVotingScreen(productId: String, withDescription: Boolean) {
    // The snackbar effect is posted even when currentCategory is null and no list update follows.
    postEffectValue(
      ContestCategoryContentScreenViewEffect.ShowSnackbarAfterVoting(
        withDescription = withDescription
      )
    )
    val voteType = if (withDescription)
      VoteType.VOTED_WITH_DESCRIPTION
    else
      VoteType.VOTED_WITHOUT_DESCRIPTION

    // The list is rebuilt from currentCategory, which is not itself changed here. It is replaced
    // by the next ScreenResumed refresh.
    currentCategory?.let {
      val newProducts = mutableListOf<ContestProduct>()
      // Example: with products A, B and C, productId B and withDescription false, the result is A
      // and C as VOTED_FOR_OTHER_PRODUCT and B as VOTED_WITHOUT_DESCRIPTION. If no id matches,
      // every product becomes VOTED_FOR_OTHER_PRODUCT.
      it.products.forEach { product ->
        newProducts.add(
          if (product.id == productId)
            product.copy(voteType = voteType)
          else
            product.copy(voteType = VoteType.VOTED_FOR_OTHER_PRODUCT)
        )
      }
      postState(
        viewState.copy(products = newProducts)
      )
    }
  }

  private fun handleVoteClicked(product: ContestProduct) {
    // Only NO_VOTE sends a vote to the use case. VOTED_WITHOUT_DESCRIPTION reopens the sheet
    // without voting again, and the other two types ignore the click.
    when (product.voteType) {
      VoteType.NO_VOTE -> {
        sendVoteAndContinue(product)
      }
      VoteType.VOTED_WITHOUT_DESCRIPTION -> {
        openVoteBottomSheet(product)
      }
      VoteType.VOTED_WITH_DESCRIPTION -> {
        /*
        NOP
         */
      }
      VoteType.VOTED_FOR_OTHER_PRODUCT -> {
        /*
        NOP
         */
      }
    }
  }

  private fun openVoteBottomSheet(product: ContestProduct) {
    postEffectValue(ContestCategoryContentScreenViewEffect.OpenVoteBottomSheet(product))
  }

  private fun sendVoteAndContinue(product: ContestProduct) {
    // On success the sheet opens with the product as converted by toVotedProduct. On error the
    // failure is logged and a generic message effect is posted, and the list and vote types stay
    // unchanged.
    rxSubscribeMaybe(
      upstream = contestVotingUseCase.voteForProduct(product),
      onSuccess = {
        openVoteBottomSheet(product.toVotedProduct())
      },
      onError = {
        Timber.e("contest screen vote error: $it")
        postEffect(
          CommonEffect(
            CommonEffectData.Message(
              message = resourceProvider.getString(R.string.contest_vote_error)
            )
          )
        )
      }
    )
  }

  // Also called by the resume refresh; it changes only currentCategory and posts no state.
  fun setCategory(category: ContestCategory) {
    currentCategory = category
  }
}
