/*
 * Holds the landing screen state and turns intents into new states or navigation effects. A data
 * request checks the login state at that moment. It then loads either the logged user's
 * subscriptions, which arrive paired with the available ones, or the guest list. Either result is
 * copied into the state along with a fixed perks list and a text describing the optional product.
 * Back clicks become a navigate-back effect, and the product passed at construction seeds the
 * initial state and picks the format-specific text.
 */
package com.velvaren.empikapp.ui.landingpage

import com.velvaren.empikapp.R
import com.velvaren.empikapp.enums.MediaFormat
import com.velvaren.empikapp.extension.consume
import com.velvaren.empikapp.mvi.BaseViewModel
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.ui.common.usecase.LandingPageSubscriptionsUseCase
import com.velvaren.empikapp.ui.landingpage.model.LandingPageIntent
import com.velvaren.empikapp.ui.landingpage.model.LandingPagePerkItem
import com.velvaren.empikapp.ui.landingpage.model.LandingPageProductModel
import com.velvaren.empikapp.ui.landingpage.model.LandingPageViewEffect
import com.velvaren.empikapp.ui.landingpage.model.LandingPageViewState
import com.velvaren.empikapp.ui.login.usecase.LoginStateUseCase
import com.velvaren.empikapp.util.emptyString
import com.velvaren.empikapp.util.resourceprovider.ResourceProvider
import io.reactivex.rxjava3.disposables.CompositeDisposable

class LandingPageViewModel(
    val productModel: LandingPageProductModel?,
    private val rxAndroidTransformer: IRxAndroidTransformer,
    private val compositeDisposable: CompositeDisposable,
    private val loginStateUseCase: LoginStateUseCase,
    private val resourceProvider: ResourceProvider,
    private val landingPageSubscriptionsUseCase: LandingPageSubscriptionsUseCase,
) : BaseViewModel<LandingPageViewState, LandingPageViewEffect, LandingPageIntent>(
    rxAndroidTransformer = rxAndroidTransformer,
    compositeDisposable = compositeDisposable,
) {

    /**
     * Four fixed perk items, each an icon with two strings; the same list goes into every loaded
     * state.
     */
    private val perks = listOf(
        LandingPagePerkItem(R.drawable.x1, R.string.E3, R.string.D3),
        LandingPagePerkItem(R.drawable.t1, R.string.G3, R.string.F3),
        LandingPagePerkItem(R.drawable.z1, R.string.I3, R.string.H3),
        LandingPagePerkItem(R.drawable.w1, R.string.K3, R.string.J3)
    )

    override fun createInitialState() = LandingPageViewState(productModel = productModel)

    override fun reduce(oldState: LandingPageViewState, intent: LandingPageIntent) {
        when (intent) {
            // The login state is read when the intent is reduced, so each request can take either
            // the logged-in or the guest path.
            LandingPageIntent.DataRequested -> loadScreenData(oldState, loginStateUseCase.isLoggedIn())
            LandingPageIntent.BackButtonClicked -> postEffectValue(LandingPageViewEffect.NavigateBack)
        }.consume()
    }

    private fun loadScreenData(oldState: LandingPageViewState, isLoggedIn: Boolean) {
        if (isLoggedIn) {
            getScreenDataForLoggedUser(oldState)
        } else {
            getScreenDataForNotLoggedUser(oldState)
        }
    }

    private fun getScreenDataForLoggedUser(oldState: LandingPageViewState) {
        // The pair's first element holds the user's subscriptions and its second the available
        // ones. The new state is copied from oldState, the state handed to reduce, and not from
        // any state posted while the request ran.
        rxSubscribeSingle(
            single = landingPageSubscriptionsUseCase.loggedUserSubscriptions(),
            onSuccess = { subscriptions ->
                postState(
                    oldState.copy(
                        availableSubscriptions = subscriptions.second,
                        userSubscriptions = subscriptions.first,
                        landingPagePerks = perks,
                        howToGetBookText = productModel?.let { describeProduct(it) }
                    )
                )
            }
        )
    }

    private fun getScreenDataForNotLoggedUser(oldState: LandingPageViewState) {
        // Guests get no user subscriptions, so the activity shows its empty placeholder row and
        // the empty-list title.
        rxSubscribeSingle(
            single = landingPageSubscriptionsUseCase.guestSubscriptions(),
            onSuccess = { availableSubscriptions ->
                postState(
                    oldState.copy(
                        availableSubscriptions = availableSubscriptions,
                        userSubscriptions = emptyList(),
                        landingPagePerks = perks,
                        howToGetBookText = productModel?.let { describeProduct(it) }
                    )
                )
            }
        )
    }

    /**
     * Returns an empty string when there is no title. Otherwise the format picks the wording, with
     * UNKNOWN using the e-book text. For example, an audiobook included in the subscription gets
     * R.string.N3 formatted with its title.
     */
    private fun describeProduct(productModel: LandingPageProductModel?): String {
        return if (productModel?.title != null) {
            when (productModel.format) {
                MediaFormat.AUDIOBOOK -> getAudioBookText(productModel, productModel.title)
                MediaFormat.EBOOK -> getEBookText(productModel, productModel.title)
                MediaFormat.UNKNOWN -> getEBookText(productModel, productModel.title)
            }
        } else {
            emptyString()
        }
    }

    private fun getEBookText(productModel: LandingPageProductModel, title: String): String {
        // Whether the product is included in the subscription picks between two strings, each
        // formatted with the title.
        return if (productModel.isIncludedInSubscription) {
            resourceProvider.getString(R.string.O3, title)
        } else {
            resourceProvider.getString(R.string.M3, title)
        }
    }

    private fun getAudioBookText(productModel: LandingPageProductModel, title: String): String {
        return if (productModel.isIncludedInSubscription) {
            resourceProvider.getString(R.string.N3, title)
        } else {
            resourceProvider.getString(R.string.L3, title)
        }
    }
}
