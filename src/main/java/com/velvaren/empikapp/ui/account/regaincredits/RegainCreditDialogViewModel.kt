/*
 * Runs a dialog in which a limited-subscription user regains a credit for a product, moving
 * between first, success, failure and error steps. Intents enter through reduce: a confirm click
 * sets the button to loading, syncs product consumptions and then asks the credits use case to
 * regain the credit, while a cancel click emits a close effect. The result decides the next view
 * state: refundPossible leads to success with a credits line, otherwise failure with a message
 * chosen by lock status, and an error in the chain leads to the error step. Texts come from the
 * resource provider and remote config, and dark mode and kids mode choose the icon and the kids
 * flag.
 */
package com.velvaren.empikapp.ui.account.regaincredits

import com.velvaren.empikapp.R
import com.velvaren.empikapp.analytics.subscriptionconsumption.usecase.SubscriptionProductsConsumptionsUseCase
import com.velvaren.empikapp.enums.MediaFormat
import com.velvaren.empikapp.extension.exhaustive
import com.velvaren.empikapp.model.subscriptions.RegainCreditModel
import com.velvaren.empikapp.mvi.BaseViewModel
import com.velvaren.empikapp.net.dto.subscriptions.CreditLockStatus
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.ui.account.regaincredits.model.RegainCreditDialogIntent
import com.velvaren.empikapp.ui.account.regaincredits.model.RegainCreditDialogStep
import com.velvaren.empikapp.ui.account.regaincredits.model.RegainCreditDialogViewEffect
import com.velvaren.empikapp.ui.account.regaincredits.model.RegainCreditDialogViewState
import com.velvaren.empikapp.util.emptyString
import com.velvaren.empikapp.util.darkmode.IDarkModeProvider
import com.velvaren.empikapp.util.resourceprovider.ResourceProvider
import com.velvaren.norlenex.analytics.AnalyticsHelper
import com.velvaren.norlenex.kidsmode.data.IKidsModeEnabledStoreManager
import com.velvaren.remoteconfig.IRemoteConfigProvider
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.disposables.CompositeDisposable

class RegainCreditDialogViewModel(
    rxAndroidTransformer: IRxAndroidTransformer,
    compositeDisposable: CompositeDisposable,
    private val subscriptionCreditsUseCase: LimitedSubscriptionCreditsUseCase,
    private val resourceProvider: ResourceProvider,
    private val darkModeProvider: IDarkModeProvider,
    private val kidsModeEnabledStoreManager: IKidsModeEnabledStoreManager,
    private val analyticsHelper: AnalyticsHelper,
    private val remoteConfigProvider: IRemoteConfigProvider,
    private val subscriptionProductsConsumptionsUseCase: SubscriptionProductsConsumptionsUseCase,
) : BaseViewModel<RegainCreditDialogViewState, RegainCreditDialogViewEffect, RegainCreditDialogIntent>(
    rxAndroidTransformer,
    compositeDisposable
) {

    /**
     * Hands back the prebuilt first-step state held in initialState.
     */
    override fun createInitialState(): RegainCreditDialogViewState {
        return initialState
    }

    /**
     * Built once when the view model is created, so strings, remote config, dark mode and kids
     * mode are read at that moment and not again. The description text is empty when remote config
     * has no limited subscription config.
     */
    private val initialState: RegainCreditDialogViewState =
        RegainCreditDialogViewState(
            step = RegainCreditDialogStep.FIRST_STEP,
            descriptionTitle = resourceProvider.getString(R.string.libraryCredit_regainCredit_title),
            descriptionText = remoteConfigProvider.getLimitedSubscriptionConfig()?.limitLibraryDialogRules ?: emptyString(),
            descriptionIconId = R.drawable.draft_letter,
            cancelButtonText = resourceProvider.getString(R.string.libraryCredit_regainCredit_cancelButton),
            warningText = resourceProvider.getString(R.string.libraryCredit_regainCredit_ifSure_warning),
            warningIconId = getIconResId(),
            nextButtonText = resourceProvider.getString(R.string.libraryLimitedOffer_regainCredit_acceptCredit),
            isKidsModeEnabled = isKidsModeEnabled()
        )

    /**
     * A null or unlisted status gives an empty string, so the failure dialog then shows no body text.
     */
    private fun getLockStatusMessage(status: CreditLockStatus?): String {
        return when (status) {

            // credit is already being transferred to reader
            CreditLockStatus.LOCKED_TRANSFERRED_TO_READER -> {
                resourceProvider.getString(R.string.libraryLimitedOffer_regainCredit_failureSubtitle1)
            }

            // This branch alone takes its text from remote config instead of string resources, so
            // a missing config or message leaves the failure body empty.
            CreditLockStatus.LOCKED_CONSUMPTION_EXCEEDED -> {
                remoteConfigProvider.getLimitedSubscriptionConfig()?.consumptionExceededErrorMessage ?: emptyString()
            }

            CreditLockStatus.LOCKED_DOWNLOADED -> {
                resourceProvider.getString(R.string.libraryLimitedOffer_regainCredit_failureSubtitle2)
            }

            CreditLockStatus.EXCLUDED_FROM_PRODUCT_CONSUMPTION -> {
                resourceProvider.getString(R.string.libraryLimitedOffer_regainCredit_failureSubtitle3)
            }

            else -> emptyString()
        }
    }

    /**
     * Puts the available and total credits into the success string in that order, e.g.
     * availableCredits 2 and totalCredits 5 are passed as 2 then 5. A null creditsInfo gives an
     * empty string, so the success body is blank.
     */
    private fun buildCreditsMessage(model: RegainCreditModel): String {
        return model.creditsInfo?.let { info ->
            resourceProvider.getFormattedString(
                R.string.libraryLimitedOffer_regainCredit_success1,
                info.availableCredits,
                info.totalCredits,
            )
        } ?: emptyString()
    }

    /**
     * The light icon is used only when dark mode and kids mode are both off. If either is on, the
     * dark variant is chosen, e.g. dark mode off with kids mode on gives draft_books2_dark.
     */
    private fun getIconResId() =
        if (!isDarkModeEnabled() && !isKidsModeEnabled()) {
            R.drawable.draft_books2
        } else {
            R.drawable.draft_books2_dark
        }


    private fun isDarkModeEnabled(): Boolean = darkModeProvider.isDarkModeEnabled()

    private fun isKidsModeEnabled(): Boolean = kidsModeEnabledStoreManager.isKidsModeEnabled()

    /**
     * Copies the current state so only isButtonLoading changes, then starts the asynchronous
     * request. Analytics are sent at click time, before any result is known, and only when
     * productId is not null.
     */
    private fun confirmCreditRegain(weToken: String?, productId: String?) {
        val newState = currentState.copy(isButtonLoading = true)
        postState(newState)
        regainCredit(weToken, productId)
        productId?.let {
            analyticsHelper.trackRegainCredit(it)
        }
    }

    /**
     * shouldRefreshAfterClose is true only when the dialog closes from the success step, so the
     * receiver refreshes only after a credit was actually regained.
     */
    private fun dismissDialog(productId: String, mediaFormat: MediaFormat) {
        postEffectValue(
            RegainCreditDialogViewEffect.CloseDialog(
                shouldRefreshAfterClose = currentState.step == RegainCreditDialogStep.SUCCESS,
                productId = productId,
                mediaFormat = mediaFormat,
            )
        )
    }

    /**
     * The credit request is chained after the consumptions sync, so it never starts before the
     * sync ends, whether the sync succeeds or fails.
     */
    private fun regainCredit(weToken: String?, productId: String?) {
        // a failure of the consumptions call is mapped to 0, so the credit request still runs
        val observable: Maybe<RegainCreditModel> = subscriptionProductsConsumptionsUseCase.syncProductsConsumptions()
            .toSingleDefault(0)
            .onErrorReturn { 0 }
            .toMaybe()
            .flatMap {
                subscriptionCreditsUseCase.regainCredit(weToken, productId)
            }
        // The success branch picks the next step from refundPossible. An error from the credit
        // call reaches onError and replaces the dialog with the error step.
        rxSubscribeMaybe(
            maybe = observable,
            onSuccess = { result ->
                if (result.refundPossible) {
                    showSuccessStateInternal(result)
                } else {
                    showFailureStateInternal(result)
                }
            },
            onError = { error ->
                showErrorStateInternal()
            }
        )
    }

    /**
     * Builds a fresh state instead of copying the current one, so any field not passed here takes
     * the view state's default. This includes the loading flag and the warning fields. This is the
     * only step that sets confirmButtonText.
     */
    private fun showErrorStateInternal() {
        postState(
            RegainCreditDialogViewState(
                step = RegainCreditDialogStep.ERROR,
                descriptionIconId = R.drawable.error1,
                descriptionTitle = resourceProvider.getString(R.string.libraryLimitedOffer_regainCredit_errorTitle),
                descriptionText = resourceProvider.getString(R.string.libraryLimitedOffer_regainCredit_errorSubtitle),
                confirmButtonText = resourceProvider.getString(R.string.libraryLimitedOffer_regainCredit_errorButton),
                cancelButtonText = resourceProvider.getString(R.string.libraryLimitedOffer_regainCredit_closeButton),
                isKidsModeEnabled = isKidsModeEnabled()
            )
        )
    }

    /**
     * Here the generic failure string is the title and the lock-status message is the body.
     */
    private fun showFailureStateInternal(result: RegainCreditModel) {
        // Like the other result steps, this state is built fresh, so the first step's warning and
        // next-button texts do not carry over.
        postState(
            RegainCreditDialogViewState(
                step = RegainCreditDialogStep.FAILURE,
                descriptionTitle = resourceProvider.getString(R.string.libraryLimitedOffer_regainCredit_failureTitle),
                descriptionText = getLockStatusMessage(result.creditLockStatus),
                cancelButtonText = resourceProvider.getString(R.string.libraryLimitedOffer_regainCredit_closeButton),
                descriptionIconId = R.drawable.failed1,
                isKidsModeEnabled = isKidsModeEnabled()
            )
        )
    }

    /**
     * Setting step to SUCCESS here is what later makes dismissDialog ask for a refresh.
     */
    private fun showSuccessStateInternal(result: RegainCreditModel) {
        postState(
            RegainCreditDialogViewState(
                step = RegainCreditDialogStep.SUCCESS,
                descriptionTitle = resourceProvider.getString(R.string.libraryLimitedOffer_regainCredit_successTitle),
                descriptionText = buildCreditsMessage(result),
                descriptionIconId = R.drawable.credit_icon,
                cancelButtonText = resourceProvider.getString(R.string.libraryLimitedOffer_regainCredit_closeButton),
                isKidsModeEnabled = isKidsModeEnabled()
            )
        )
    }

    override fun reduce(
        oldState: RegainCreditDialogViewState,
        intent: RegainCreditDialogIntent,
    ) {
        // oldState is not read, because the handlers use currentState. The confirm intent's lineId
        // is passed on as weToken. exhaustive makes the when cover every intent subtype, so a new
        // subtype must be handled here.
        when (intent) {
            is RegainCreditDialogIntent.ConfirmCreditRegainClicked -> {
                confirmCreditRegain(intent.lineId, intent.productId)
            }

            is RegainCreditDialogIntent.OnCancelButtonClicked -> {
                dismissDialog(intent.productId, intent.mediaFormat)
            }
        }.exhaustive()
    }
}
