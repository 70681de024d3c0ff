/*
 * Contract for a billing connector: an availability check, lists of subscription ids, and Intents
 * for subscribing, purchasing by URL and managing subscriptions.
 */
package com.velvaren.empikapp.googleplaybilling.util

import android.content.Context
import android.content.Intent

interface IGooglePlayBillingConnector {
    fun isBillingAvailable() : Boolean
    fun getManageSubscriptionIntent(context: Context) : Intent
    fun getSubscriptions(): List<String>
    fun getSubscribeIntent(context: Context): Intent
    fun getPurchaseIntent(context: Context, url: String) : Intent
    fun getPurchasedSubscriptions(): List<String>
}
