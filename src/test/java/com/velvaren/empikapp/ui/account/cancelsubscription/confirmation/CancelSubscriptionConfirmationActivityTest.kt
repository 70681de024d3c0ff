/*
 * Checks that confirming a cancellation reaches the server. The test registers a fresh account,
 * grants it a subscription on the test server and reads it back through the subscriptions use
 * case. It then taps the confirm button and polls the server until the subscription is no longer
 * active.
 */
package com.velvaren.empikapp.ui.account.cancelsubscription.confirmation

import android.os.Looper
import android.view.ViewGroup
import com.velvaren.empikapp.ServedTest
import org.robolectric.RuntimeEnvironment
import com.velvaren.empikapp.TestServer
import com.velvaren.empikapp.databinding.ACancelSubscriptionConfirmationBinding
import com.velvaren.empikapp.model.common.UserSession
import com.velvaren.empikapp.model.subscriptions.SubscriptionEntity
import com.velvaren.empikapp.ui.account.cancelsubscription.CancelSubscriptionData
import com.velvaren.empikapp.ui.account.subscriptions.usecase.SubscriptionsManagementUseCase
import com.velvaren.empikapp.ui.login.LoginState
import com.velvaren.empikapp.ui.login.repository.RegisterRepository
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Subscriptions, cancelling: confirming on the last cancel screen makes the server cancel the subscription. */
@RunWith(RobolectricTestRunner::class)
class CancelSubscriptionConfirmationActivityTest : ServedTest() {

    /**
     * Refreshes on the io scheduler and blocks, then reads UserSession; single() throws unless
     * exactly one subscription is held.
     */
    private fun refreshedSubscription(): SubscriptionEntity {
        val koin = GlobalContext.get()
        koin.get<SubscriptionsManagementUseCase>().refreshSubscriptions().subscribeOn(Schedulers.io()).blockingAwait()
        return koin.get<UserSession>().userSubscriptions.single()
    }

    @Test
    fun confirmingTheCancellationCancelsTheSubscriptionOnTheServer() {
        val koin = GlobalContext.get()
        koin.get<RegisterRepository>().register("cancelling.reader@example.com", "Cancel123!", false, true).blockingAwait()
        LoginState.setLoggedIn(true, koin.get(), false)
        // The grant comes after registration, because it is addressed by the account's email.
        TestServer.server.grantSubscription("cancelling.reader@example.com")
        val subscription = refreshedSubscription()
        assertTrue(subscription.isActiveSubscription())
        // The screen's data is built from the server's own subscription, so its ids match what the
        // server will cancel.
        val data = CancelSubscriptionData(subscription.subscriptionId, subscription.definitionId, subscription.displayedName.orEmpty(),
            0L, isMonthly = true, isReactivationAvailable = false, isCountryTrial = false)

        val activity = Robolectric.buildActivity(CancelSubscriptionConfirmationActivity::class.java,
            CancelSubscriptionConfirmationActivity.createIntent(RuntimeEnvironment.getApplication(), data)).setup().get()
        ACancelSubscriptionConfirmationBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
            .primaryButton.rootContainer.performClick()
        var cancelled = false
        // Gives up to 25 rounds of 200 ms on the main looper, about 5 seconds of looper time; each
        // round asks the server again.
        repeat(25) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            cancelled = !refreshedSubscription().isActiveSubscription()
            if (cancelled) return@repeat
        }

        assertTrue(cancelled)
        // The screen stays open after confirming.
        assertFalse(activity.isFinishing)
    }
}
