/*
 * Adapts the billing library's connector interface to this app's login state, user session and
 * screens. Availability depends on login state, and the subscription lists come from the user
 * session. Each request for a screen returns an intent for a regulations, login or web view
 * screen. Every method reads its state when it is called, so results follow later logins and
 * session changes.
 */
package com.velvaren.empikapp.ui.googleplaybilling

import android.content.Context
import android.content.Intent

import com.velvaren.empikapp.R
import com.velvaren.empikapp.googleplaybilling.util.IGooglePlayBillingConnector
import com.velvaren.empikapp.model.common.UserSession
import com.velvaren.empikapp.ui.account.regulationsandfaq.RegulationsActivity
import com.velvaren.empikapp.ui.common.webview.WebViewActivity
import com.velvaren.empikapp.ui.login.LoginActivity
import com.velvaren.empikapp.ui.login.LoginState
import com.velvaren.empikapp.util.VelvarenLinks

/** This class is responsible for calling UI from the library. */
class GooglePlayBillingConnector(
  private val userSession: UserSession,
  private val velvarenLinks: VelvarenLinks,
) : IGooglePlayBillingConnector {
  /**
   * Billing is offered only to logged-in users.
   */
  override fun isBillingAvailable(): Boolean {
    return LoginState.isLoggedIn
  }

  /**
   * Opens the regulations screen, titled with the billing_settings string.
   */
  override fun getManageSubscriptionIntent(context: Context): Intent {
    return RegulationsActivity.createIntent(context, context.getString(R.string.billing_settings))
  }

  override fun getSubscriptions(): List<String> {
    return userSession.userOngoingSubscriptionsNames
  }

  /**
   * Subscribing leads to the login screen, which matches isBillingAvailable needing a login.
   */
  override fun getSubscribeIntent(context: Context): Intent {
    return LoginActivity.createIntent(context)
  }

  /**
   * Shows the given rules page in a web view under the same billing_settings title as the manage
   * screen.
   */
  override fun getPurchaseIntent(context: Context, rulesUrl: String): Intent {
    return WebViewActivity.createIntent(context, rulesUrl, context.getString(R.string.billing_settings))
  }

  /**
   * Returns definition ids, where getSubscriptions returns names.
   */
  override fun getPurchasedSubscriptions(): List<String> {
    return userSession.userOngoingSubscriptionsDefinitionIds
  }
}
