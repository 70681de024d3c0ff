/*
 * Keeps the current user's id and subscription list in one process-wide enum instance, reached
 * only through companion functions. init attaches an encrypted preferences helper that persists
 * the id; getUserId loads it lazily and caches it in memory. setUserSubscriptions replaces the
 * list wholesale, and the query functions filter it by ongoing, active, premium or trial state.
 * recycle drops the helper, id and list together.
 */
package com.velvaren.empikapp.model.common

import android.content.Context
import com.velvaren.empikapp.data.EncryptedStringSharedPreferencesHelper
import com.velvaren.empikapp.model.subscriptions.SubscriptionEntity
import com.velvaren.empikapp.net.dto.product.AllSubscriptionAvailability
import com.velvaren.empikapp.util.StringUtils

/**
 * The single enum constant gives exactly one shared instance.
 */
enum class UserSessionHolder {
	INSTANCE;

	private var spHelper: EncryptedStringSharedPreferencesHelper? = null
	private var userId: String = ""
	/**
	 * getUserSubscriptions hands out this same list object, so callers see later replacements.
	 */
	private val subscriptions: MutableList<SubscriptionEntity> = mutableListOf()

	companion object {
		private const val USER_ID_KEY = "USER_ID_KEY"
		const val DEFAULT_USER_ID = "NOT_LOGGED_IN_USER"

		@JvmStatic
		fun clearUserSubscriptions() {
			INSTANCE.subscriptions.clear()
		}

		private fun isEqualTo(
			availability: AllSubscriptionAvailability,
			subscriptionEntity: SubscriptionEntity
		): Boolean =
			availability.subscriptionVariant == subscriptionEntity.subscriptionVariant && availability.subscriptionSubVariant == subscriptionEntity.subscriptionSubVariant

		fun getOngoingSubscriptionsAsString(): String? {
			val listOfOngoingSubscriptions =
				getUserSubscriptions().filter { it.isOngoingSubscription() }.map { it.definitionId }
					.sorted()
					.joinToString()
			// Sorted ids joined with ", ", so ids 7 and 3 give "3, 7"; no ongoing subscriptions
			// gives null.
			return listOfOngoingSubscriptions.ifEmpty { null }
		}

		fun getOngoingUserSubscriptions(): List<SubscriptionEntity> =
			getUserSubscriptions().filter { it.isOngoingSubscription() }

		@JvmStatic
		fun getUserId(): String {
			// An empty id means not yet loaded. Without a helper, or with nothing stored,
			// DEFAULT_USER_ID is cached and stays until the id is set or recycled.
			if (StringUtils.isEmpty(INSTANCE.userId)) {
				INSTANCE.userId = INSTANCE.spHelper?.get() ?: DEFAULT_USER_ID
			}
			return INSTANCE.userId
		}

		fun getUserSubscriptions(): List<SubscriptionEntity> = INSTANCE.subscriptions

		fun hasActiveOneOfSubscriptions(vararg definitionIds: Int): Boolean =
			getUserSubscriptions().asSequence().filter { it.definitionId in definitionIds }
				.any { it.isActiveSubscription() }

		fun hasAnySubscription(): Boolean = INSTANCE.subscriptions.isNotEmpty()

		fun hasMoreThanOneOngoingSubscription(): Boolean =
			INSTANCE.subscriptions.count { it.isOngoingSubscription() } > 1

		fun hasOneOfOngoingSubscriptions(productAvailabilities: List<AllSubscriptionAvailability>?): Boolean {
			val ongoingSubscriptions = INSTANCE.subscriptions.filter { it.isOngoingSubscription() }

			// A null or empty list gives false; a match needs both variant and sub-variant equal.
			return productAvailabilities?.takeUnless { it.isEmpty() }?.any { element1 ->
				ongoingSubscriptions.any { element2 ->
					isEqualTo(element1, element2)
				}
			} ?: false
		}

		fun hasOngoingPremiumFreeSubscription(): Boolean =
			INSTANCE.subscriptions.any { it.isPremiumFreeSubscription() && it.isOngoingSubscription() }

		fun hasOngoingPremiumSubscription(): Boolean =
			INSTANCE.subscriptions.any { it.isPremiumSubscription() && it.isOngoingSubscription() }

		fun hasTrialSubscription(): Boolean =
			getUserSubscriptions().any { it.testPeriod }

		fun init(context: Context) {
			INSTANCE.spHelper = EncryptedStringSharedPreferencesHelper(context, USER_ID_KEY)
		}

		fun recycle() {
			INSTANCE.spHelper = null
			INSTANCE.userId = ""
			INSTANCE.subscriptions.clear()
		}

		@JvmStatic
		fun resetUserId() {
			setUserId(DEFAULT_USER_ID)
		}

		@JvmStatic
		fun setUserId(userId: String) {
			INSTANCE.userId = userId
			// Persists only after init; otherwise the id lives in memory alone.
			INSTANCE.spHelper?.set(userId)
		}

		@JvmStatic
		fun setUserSubscriptions(subscriptions: List<SubscriptionEntity>) {
			// Clearing then adding copies the input, so later changes to it do not leak in.
			INSTANCE.subscriptions.clear()
			INSTANCE.subscriptions.addAll(subscriptions)
		}
	}
}
