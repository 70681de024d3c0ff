/*
 * Registers Koin factories for the messaging use case and the push handler, so each get() builds a
 * new instance with its dependencies resolved from the container.
 */
package com.velvaren.pushnotifications.di

import com.velvaren.firebasemessaging.FirebaseMessagingUseCase
import com.velvaren.pushnotifications.PushNotificationHandler
import org.koin.dsl.module

val pushNotificationModule = module {

	factory {
		FirebaseMessagingUseCase(
			pushNotificationSM = get(),
			inAppMessageSM = get(),
			buildConfigProvider = get()
		)
	}

	// The handler's FirebaseMessagingUseCase comes from the factory above.
	factory {
		PushNotificationHandler(
			context = get(),
			resourceProvider = get(),
			androidServicesProvider = get(),
			firebaseMessagingUseCase = get(),
			intentAppBridge = get()
		)
	}
}
