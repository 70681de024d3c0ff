/*
 * Fetches the user's subscriptions from the server and keeps them in a local table keyed by the
 * session's user id. fetchSubscriptions only maps the server answer to entities;
 * getStoredSubscriptions and getSubscription see them only after they have been passed to
 * saveSubscriptions.
 */
package com.velvaren.empikapp.ui.account.main.repository

import com.velvaren.empikapp.data.dao.SubscriptionsDao
import com.velvaren.empikapp.data.datasource.SubscriptionMapper
import com.velvaren.empikapp.model.common.UserSession
import com.velvaren.empikapp.model.subscriptions.SubscriptionEntity
import com.velvaren.empikapp.net.VelvarenServiceApi
import com.velvaren.empikapp.net.dto.common.DefaultDto
import com.velvaren.empikapp.net.dto.subscriptions.CancelSubscriptionDto
import com.velvaren.subscription.domain.model.SubscriptionDomain
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe

/**
 * The user's subscriptions: fetched from user/subscriptions and kept in the subscriptions table for
 * the signed-in user.
 */
class SubscriptionsRepository(
    private val velvarenServiceApi: VelvarenServiceApi,
    private val subscriptionsDao: SubscriptionsDao,
    private val userSession: UserSession,
) {
    /**
     * Converts stored entities to the domain model for getSubscription.
     */
    private val subscriptionMapper = SubscriptionMapper()

    /**
     * Flattens every module's subscription list into one list, treating a null module list or a
     * null subscription list as empty. For example, modules A:[1,2] and B:null give two entities,
     * each stamped with the current user id.
     */
    fun fetchSubscriptions(): Maybe<List<SubscriptionEntity>> =
        velvarenServiceApi.getUserSubscriptions().map { dto ->
            dto.modules.orEmpty().flatMap { it.subscriptions.orEmpty() }.map { SubscriptionEntity(it, userSession.userId) }
        }

    /**
     * The user id is read when the Maybe is subscribed, not when it is built; a null DAO result
     * completes the Maybe empty.
     */
    fun getStoredSubscriptions(): Maybe<List<SubscriptionEntity>> =
        Maybe.fromCallable { subscriptionsDao.getSubscriptions(userSession.userId) }

    /** Replaces the stored subscriptions of the signed-in user. */
    fun saveSubscriptions(subscriptions: List<SubscriptionEntity>): Completable = Completable.fromAction {
        // Delete first, so subscriptions the server no longer returns don't linger next to the new
        // ones.
        subscriptionsDao.deleteSubscriptions(userSession.userId)
        // The entities are saved as given; their own user id, set in fetchSubscriptions, is what
        // ties them to the user.
        subscriptionsDao.saveSubscriptions(subscriptions)
    }

    /** Empty when the stored subscriptions hold no such id. */
    fun getSubscription(subscriptionId: Int): Maybe<SubscriptionDomain> =
        getStoredSubscriptions().flatMap { subscriptions ->
            subscriptions.firstOrNull { it.subscriptionId == subscriptionId }
                ?.let { Maybe.just(subscriptionMapper.entityToDomain(it)) } ?: Maybe.empty()
        }

    /**
     * The id is sent to the server as a string, together with the user-deactivation flag.
     */
    fun cancelSubscription(subscriptionId: Int, canBeDeactivatedByUser: Boolean): Maybe<DefaultDto> =
        velvarenServiceApi.cancelSubscription(CancelSubscriptionDto(subscriptionId.toString(), canBeDeactivatedByUser))
}
