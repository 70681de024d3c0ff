/*
 * Hands RemoteMessage bundles straight to onMessageReceived of a FirebaseMessagingService built by
 * Robolectric, then inspects the notifications recorded by the NotificationManager shadow. receive
 * puts fixed notification keys and the given data pairs into the bundle. The first test follows
 * the tap intent through DestinationNavigator to the product screen. The others check the intents
 * of two notifications and a message that has no product ids.
 */
package com.velvaren.empikapp.pushnotifications.fcm

import android.app.NotificationManager
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import com.velvaren.destination.Destination
import com.velvaren.empikapp.ui.destination.DestinationNavigator
import com.velvaren.empikapp.ui.main.MainActivity
import com.velvaren.empikapp.ui.product.ProductDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Push: an FCM message with a destination shows a notification whose tap opens the main screen, which opens the product (each of two messages its own); a message without a valid destination shows nothing. */
@RunWith(RobolectricTestRunner::class)
class FirebaseMessagingServiceTest {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each read returns every notification posted up to that moment.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    private fun receive(vararg data: Pair<String, String>) {
        val message = RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "New for you")
            putString("gcm.n.body", "A book you may like")
            data.forEach { (key, value) -> putString(key, value) }
        })
        // Each message gets a new service, so two messages in one test share only the
        // NotificationManager.
        Robolectric.buildService(FirebaseMessagingService::class.java).create().get().onMessageReceived(message)
    }

    @Test
    fun aMessageWithAProductShowsANotificationThatOpensIt() {
        receive("link" to "PRODUCT", "productIds" to "1001")

        val notification = notifications.single()
        assertEquals("New for you", shadowOf(notification).contentTitle)
        // The saved intent is the one the PendingIntent wraps. Tapping leads to MainActivity, not
        // straight to the product.
        val tapped = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tapped.component?.className)

        // Running the navigator on that intent must start ProductDetailsActivity carrying the
        // product id from the message.
        GlobalContext.get().get<DestinationNavigator>().navigateToDestinationExtraIfNeeded(app, tapped)
        val product = shadowOf(app).nextStartedActivity
        assertEquals(ProductDetailsActivity::class.java.name, product.component?.className)
        assertEquals("1001", product.getStringExtra("EXTRA_PRODUCT_ID"))
    }

    @Test
    fun twoMessagesEachOpenTheirOwnProductThroughAnImmutableIntent() {
        receive("link" to "PRODUCT", "productIds" to "1001")
        receive("link" to "PRODUCT", "productIds" to "1002")

        val taps = notifications.map { shadowOf(it.contentIntent) }
        assertTrue(taps.all { it.isImmutable })
        // Each intent carries its own Destination under DESTINATION. Both product ids must be
        // present, which fails if the two notifications share one intent.
        assertEquals(setOf("1001", "1002"), taps.map { it.savedIntent.getParcelableExtra<Destination>("DESTINATION")!!.firstProductId }.toSet())
    }

    @Test
    fun aMessageWithoutAValidDestinationShowsNothing() {
        // link is PRODUCT but productIds is missing, so the message has no valid destination.
        receive("link" to "PRODUCT")

        assertTrue(notifications.isEmpty())
    }
}
