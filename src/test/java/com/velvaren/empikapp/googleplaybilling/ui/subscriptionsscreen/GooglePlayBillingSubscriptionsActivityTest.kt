/*
 * Drives the Google Play subscription screen against the test server that ServedTest provides,
 * with billing answered by BillingClientStandIn. Each test registers and logs in a new account and
 * buys the first plan of the first offer through buyFirstOffer. It then checks which screen or
 * dialog follows and counts active subscriptions after refreshing them from the server. The
 * purchase list set on BillingClientStandIn decides the outcome, and the After hook clears it so
 * it cannot carry into the next test.
 */
package com.velvaren.empikapp.googleplaybilling.ui.subscriptionsscreen

import com.android.billingclient.api.BillingClientStandIn
import com.android.billingclient.api.Purchase
import com.velvaren.empikapp.ServedTest
import com.velvaren.empikapp.letRun
import org.robolectric.RuntimeEnvironment
import com.velvaren.empikapp.TestServer
import com.velvaren.empikapp.googleplaybilling.ui.subscriptionpurchaserulesscreen.SubscriptionPurchaseRulesScreenActivity
import com.velvaren.empikapp.googleplaybilling.ui.subscriptionsscreen.model.GooglePlayBillingSubscriptionsIntent
import com.velvaren.empikapp.googleplaybilling.ui.successsscreen.GooglePlayBillingSuccessScreenActivity
import com.velvaren.empikapp.model.common.UserSession
import com.velvaren.empikapp.nextScreen
import com.velvaren.empikapp.ui.account.subscriptions.usecase.SubscriptionsManagementUseCase
import com.velvaren.empikapp.ui.login.LoginState
import com.velvaren.empikapp.ui.login.repository.RegisterRepository
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Subscribing through Google Play: the offers come from billing; a purchase ends unpaid unless the test set one, which the server then acknowledges. */
@RunWith(RobolectricTestRunner::class)
class GooglePlayBillingSubscriptionsActivityTest : ServedTest() {

    @After
    fun noPurchases() = BillingClientStandIn.setPurchasesForTest(null)

    /**
     * One pass of letRun. Callers repeat it up to 50 times until the state or dialog they wait for
     * appears.
     */
    private fun idle() = letRun(1)

    private fun newAccount(email: String) {
        val koin = GlobalContext.get()
        // Registration blocks until the server answers, so the logged-in state set next refers to
        // an account that exists.
        koin.get<RegisterRepository>().register(email, "Billing123!", false, true).blockingAwait()
        LoginState.setLoggedIn(true, koin.get(), false)
    }

    private fun activeSubscriptions(): Int {
        val koin = GlobalContext.get()
        // The refresh is subscribed on the io scheduler and awaited. Only then is the count read
        // from the shared UserSession.
        koin.get<SubscriptionsManagementUseCase>().refreshSubscriptions().subscribeOn(Schedulers.io()).blockingAwait()
        return koin.get<UserSession>().userSubscriptions.count { it.isActiveSubscription() }
    }

    /** Opens the offers, picks the first plan of the first one and accepts its rules. */
    private fun buyFirstOffer(): GooglePlayBillingSubscriptionsActivity {
        val activity = Robolectric.buildActivity(GooglePlayBillingSubscriptionsActivity::class.java,
            GooglePlayBillingSubscriptionsActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get()
        // Idles until the view model has offers. If 50 passes are not enough, the force unwrap
        // below fails the test instead of letting it hang.
        repeat(50) { if (activity.viewModel.currentState.subscriptionList.isNullOrEmpty()) idle() }
        val offer = activity.viewModel.currentState.subscriptionList!!.first()
        val plan = offer.paymentPlans.first()
        // Sends the chosen offer's details, token, price and period as the screen's own click
        // would. The screen must answer by opening the purchase rules screen.
        activity.sendIntent(GooglePlayBillingSubscriptionsIntent.BuySubscriptionProductClickIntent(
            offer.productDetailsObject, plan.offerToken, plan.formattedPrice, plan.period))
        assertEquals(SubscriptionPurchaseRulesScreenActivity::class.java.name, nextScreen(activity)?.component?.className)
        // Reports the rules as accepted, which lets the purchase go on to billing.
        activity.sendIntent(GooglePlayBillingSubscriptionsIntent.OnReturnFromSubscriptionPurchaseRulesScreen(true))
        return activity
    }

    @Test
    fun anUnpaidPurchaseEndsWithTheCancelledInfoAndNoSubscription() {
        newAccount("unpaid.reader@example.com")
        val activity = buyFirstOffer()
        // Waits up to 50 passes for the error dialog, found by its tag.
        repeat(50) { if (activity.supportFragmentManager.findFragmentByTag("GOOGLE_PLAY_BILLING_ERROR_DIALOG") == null) idle() }

        assertNotNull(activity.supportFragmentManager.findFragmentByTag("GOOGLE_PLAY_BILLING_ERROR_DIALOG"))
        assertEquals(0, activeSubscriptions())
    }

    @Test
    fun aPurchaseTheTestSetIsAcknowledgedWithTheServer() {
        newAccount("paying.reader@example.com")
        // This purchase's token must match the one the server is told to accept below, or the
        // acknowledgement cannot go through.
        BillingClientStandIn.setPurchasesForTest(listOf(Purchase(
            """{"orderId": "GPA.1", "purchaseToken": "play-token-1", "productIds": ["standard"], "purchaseState": 0, "acknowledged": false}""", "")))
        TestServer.server.acceptPlayPurchase("play-token-1")

        val activity = buyFirstOffer()

        // There is no idle loop here, so the success screen must already be the next started
        // activity when buyFirstOffer returns.
        assertEquals(GooglePlayBillingSuccessScreenActivity::class.java.name, nextScreen(activity)?.component?.className)
        assertTrue(activeSubscriptions() > 0)
    }
}
