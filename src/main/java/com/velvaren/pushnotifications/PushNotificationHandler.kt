/*
 * Turns an incoming push payload into a tappable notification that opens a deeplink destination.
 * handleMessage sends the payload map to parseDestinationParameters, which keeps only destinations
 * DeeplinkHandler supports. showNotification then builds the deeplink intent, wraps it in a
 * PendingIntent and posts an auto-cancelling notification. The message is dropped without any
 * notification when the map is null, the destination is unsupported, no notification manager is
 * available or no deeplink intent can be built. isPushEnabled only reports the setting from
 * FirebaseMessagingUseCase and is not checked on this path.
 */
package com.velvaren.pushnotifications

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.velvaren.deeplink.DeeplinkHandler
import com.velvaren.destination.DestinationParameters
import com.velvaren.empikapp.extension.getPendingIntentFlags
import com.velvaren.empikapp.util.androidservices.IAndroidServicesProvider
import com.velvaren.empikapp.util.ebookpopups.IntentAppBridge
import com.velvaren.empikapp.util.resourceprovider.ResourceProvider
import com.velvaren.firebasemessaging.FirebaseMessagingUseCase
import com.velvaren.notifications.NotificationIdsContainer

class PushNotificationHandler(
	private val context: Context,
	private val resourceProvider: ResourceProvider,
	private val androidServicesProvider: IAndroidServicesProvider,
	private val firebaseMessagingUseCase: FirebaseMessagingUseCase,
	private val intentAppBridge: IntentAppBridge
) {

	/**
	 * Hands DeeplinkHandler a settings intent from intentAppBridge along with the destination; the
	 * result may be null, in which case no notification is posted.
	 */
	private fun createDeeplinkIntent(
		destinationParameters: DestinationParameters
	): Intent? {
		return DeeplinkHandler.createDestinationIntent(
			context,
			destinationParameters,
			intentAppBridge.createSettingsIntent(
				context
			)
		)
	}

	/**
	 * Returns parameters only when DeeplinkHandler accepts them, so showNotification never sees an
	 * unsupported destination.
	 */
	private fun parseDestinationParameters(
		params: Map<String, String>?
	): DestinationParameters? {
		if (params != null) {
			val destinationParameters = DestinationParameters()
			destinationParameters.initializeWithMap(params)
			if (DeeplinkHandler.isSupportedDestination(destinationParameters, true)) {
				return destinationParameters
			}
		}
		return null
	}

	private fun showNotification(
		destinationParameters: DestinationParameters,
		title: String,
		body: String
	) {
		androidServicesProvider.getNotificationManager()?.let { notificationManager ->
			createDeeplinkIntent(destinationParameters)?.let { deeplinkIntent ->
				deeplinkIntent.action = Intent.ACTION_MAIN
				deeplinkIntent.addCategory(Intent.CATEGORY_LAUNCHER)
				// Each notification uses its own id as the request code, so every notification
				// keeps its own PendingIntent and deeplink extras.
				val notificationId = NotificationIdsContainer.nextNotificationId()
				val pendingIntent =
					PendingIntent.getActivity(
						context,
						notificationId,
						deeplinkIntent,
						context.getPendingIntentFlags()
					)
				// Auto-cancel and non-ongoing mean a tap or a swipe removes the notification.
				val builder =
					NotificationCompat.Builder(
						context,
						resourceProvider.getNotificationChannelId()
					)
						.setSmallIcon(resourceProvider.getNotificationIconRes())
						.setWhen(System.currentTimeMillis())
						.setOngoing(false)
						.setAutoCancel(true)
				// Below API level N, neither the content intent nor the priority is set on the
				// builder.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
					builder.setContentIntent(pendingIntent)
						.setPriority(
							3
						)
				}
				// Without a title the body is shown as the title
				if (title.isEmpty()) {
					builder.setContentTitle(body)
				} else {
					builder.setContentTitle(title)
					builder.setContentText(body)
				}
				notificationManager.notify(
					notificationId,
					builder.build()
				)
			}
		}
	}

	/**
	 * handleMessage does not consult this flag.
	 */
	fun isPushEnabled() = firebaseMessagingUseCase.arePushNotificationsEnabled()

	/**
	 * Entry point for a received message; title may be empty, body is always shown.
	 */
	fun handleMessage(
		params: Map<String, String>?,
		title: String,
		body: String
	) {
		if (params != null) {
			parseDestinationParameters(params)?.let { destinationParameters ->
				showNotification(destinationParameters, title, body)
			}
		}
	}
}
