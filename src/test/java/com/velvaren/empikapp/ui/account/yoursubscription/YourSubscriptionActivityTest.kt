/*
 * Grants a subscription to a known account once per class, then signs in and refreshes so the
 * subscription reaches UserSession. The your-subscription screen is opened with that
 * subscription's id and polled until its notice shows the name. Its cancel button must lead to the
 * stay-with-us screen.
 */
package com.velvaren.empikapp.ui.account.yoursubscription

import android.os.Looper
import android.view.ViewGroup
import org.robolectric.RuntimeEnvironment
import com.velvaren.empikapp.TestServer
import com.velvaren.empikapp.databinding.AYourSubscriptionBinding
import com.velvaren.empikapp.model.common.UserSession
import com.velvaren.empikapp.nextScreen
import com.velvaren.empikapp.signIn
import com.velvaren.empikapp.ui.account.cancelsubscription.staywithus.CancelSubscriptionStayWithUsActivity
import com.velvaren.empikapp.ui.account.subscriptions.usecase.SubscriptionsManagementUseCase
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Subscriptions: a subscription the server granted reaches the app's subscription state, the your-subscription
 * screen shows it, and its cancel button leads to the stay-with-us screen.
 */
@RunWith(RobolectricTestRunner::class)
class YourSubscriptionActivityTest {

    companion object {
        /**
         * Runs once before any test in the class, so the grant already exists when signIn runs.
         */
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestServer.server.grantSubscription("listener@example.com")
        }
    }

    @Test
    fun aGrantedSubscriptionIsShownAndCanBeCancelledFromItsScreen() {
        signIn("listener@example.com", "listening456")
        val koin = GlobalContext.get()
        koin.get<SubscriptionsManagementUseCase>().refreshSubscriptions().subscribeOn(Schedulers.io()).blockingAwait()
        // single() throws unless exactly one subscription was returned.
        val subscription = koin.get<UserSession>().userSubscriptions.single()
        assertTrue(subscription.isActiveSubscription())

        val activity = Robolectric.buildActivity(YourSubscriptionActivity::class.java,
            YourSubscriptionActivity.createIntent(RuntimeEnvironment.getApplication(), subscription.subscriptionId)).setup().get()
        val binding = AYourSubscriptionBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        // Idles until the notice text is filled in, for at most 50 rounds of 200 ms looper time
        // plus 50 ms real time.
        repeat(50) {
            if (binding.noticeText.text.isEmpty()) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
                Thread.sleep(50)
            }
        }

        // The notice must show the same displayed name that UserSession holds.
        assertEquals(subscription.displayedName, binding.noticeText.text.toString())
        assertTrue(binding.cancelButton.isShown)
        binding.cancelButton.rootContainer.performClick()
        // Robolectric records the started intent rather than opening it, so only the target class
        // is compared.
        assertEquals(CancelSubscriptionStayWithUsActivity::class.java.name, nextScreen(activity)?.component?.className)
    }
}
