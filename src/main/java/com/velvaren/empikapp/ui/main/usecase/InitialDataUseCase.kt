/*
 * Loads the start data for the device's serial id and the first-start flag, turns it into a model
 * with a user id, and saves it before emitting it. Saving runs in a fixed order: the in-memory
 * writes, then the subscriptions store, then removal of products with expired subscriptions. The
 * model is emitted only after all three complete, and a failure at any step fails the whole
 * result. fetchInitialData is the same chain exposed as an Observable.
 */
package com.velvaren.empikapp.ui.main.usecase

import com.velvaren.empikapp.analytics.usecase.PortalUserIdUseCase
import com.velvaren.empikapp.model.account.AccountDataStoreManager
import com.velvaren.empikapp.model.account.InitialDataModel
import com.velvaren.empikapp.model.common.UserSession
import com.velvaren.empikapp.ui.account.main.repository.AccountRepository
import com.velvaren.empikapp.ui.account.main.repository.SubscriptionsRepository
import com.velvaren.empikapp.ui.account.main.usecase.GetSerialIdUseCase
import com.velvaren.empikapp.ui.account.subscriptions.usecase.RemoveProductsWithExpiredSubscriptionUseCase
import com.velvaren.empikapp.ui.home.modularscreen.data.IAppStartCounterStoreManager
import com.velvaren.norlenex.analytics.AnalyticsHelper
import com.velvaren.storyly.IStorylyInteractor
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable

/**
 * Loads the user's start data (account, subscriptions, story labels) from user/initial-data and
 * keeps it: in the user session, the account store and the subscriptions store. Offline products
 * whose subscription has ended are removed afterwards.
 */
class InitialDataUseCase(
    private val accountRepository: AccountRepository,
    private val subscriptionsRepository: SubscriptionsRepository,
    private val portalUserIdUseCase: PortalUserIdUseCase,
    private val analyticsHelper: AnalyticsHelper,
    private val accountDataStoreManager: AccountDataStoreManager,
    private val removeProductsWithExpiredSubscriptionUseCase: RemoveProductsWithExpiredSubscriptionUseCase,
    private val getSerialIdUseCase: GetSerialIdUseCase,
    private val storylyInteractor: IStorylyInteractor,
    private val appStartCounterStoreManager: IAppStartCounterStoreManager,
    private val userSession: UserSession,
) {

    /**
     * If getSerialId completes without a value, no request is made and the result completes empty.
     */
    fun loadInitialData(): Maybe<InitialDataModel> =
        getSerialIdUseCase.getSerialId()
            .flatMap { serialId -> accountRepository.getInitialData(serialId, appStartCounterStoreManager.isFirstAppStart()) }
            .map { dto ->
                val userId = dto.accountData?.modules?.firstOrNull()?.userId ?: GUEST_USER_ID
                InitialDataModel.fromDto(dto, userId)
            }
            .flatMap { model -> storeInitialData(model).andThen(Maybe.just(model)) }

    fun fetchInitialData(): Observable<InitialDataModel> = loadInitialData().toObservable()

    private fun storeInitialData(model: InitialDataModel) =
        Completable.fromAction {
            // Null subscriptions become an empty list for the session, the analytics and (below)
            // the subscriptions store alike.
            val subscriptions = model.userSubscriptions.orEmpty()
            userSession.userId = model.userId
            userSession.userSubscriptions = subscriptions
            portalUserIdUseCase.updatePortalUserId(model.userId)
            // Null account data skips the save.
            model.userAccountData?.let(accountDataStoreManager::save)
            analyticsHelper.logSubscriptionDefinitions(subscriptions)
        }
            .andThen(subscriptionsRepository.saveSubscriptions(model.userSubscriptions.orEmpty()))
            .andThen(removeProductsWithExpiredSubscriptionUseCase.removeProducts())

    private companion object {
        const val GUEST_USER_ID = "guest"
    }
}
