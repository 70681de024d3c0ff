package com.velvaren.firebasemessaging

import com.velvaren.empikapp.extension.logException
import com.google.firebase.messaging.FirebaseMessaging
import timber.log.Timber

/**
 * Push topics of the app: standard notifications go to "general" (the topic the Huawei service
 * also subscribes), kids-mode notifications to "kids".
 */
class FirebaseMessagingUseCase(
    private val pushNotificationSM: IPushNotificationsEnabledStoreManager,
    private val inAppMessageSM: IInAppMessagingEnabledStoreManager,
    private val buildConfigProvider: IBuildConfigProvider,
) {

    /**
     * Reports the stored user switch, not whether any topic is subscribed.
     */
    fun arePushNotificationsEnabled(): Boolean = pushNotificationSM.isEnabled()

    fun setStandardNotificationsEnabled(enabled: Boolean) {
        // The standard switch also sets the in-app messaging flag; the kids switch never touches
        // it.
        inAppMessageSM.setEnabled(enabled)
        setTopicSubscribed(STANDARD_TOPIC, enabled)
    }

    fun setKidsNotificationsEnabled(enabled: Boolean) {
        setTopicSubscribed(KIDS_TOPIC, enabled)
    }

    /**
     * Without a Firebase app (no configuration, tests) the SDK throws; that is logged.
     */
    private fun setTopicSubscribed(topic: String, subscribed: Boolean) {
        // Topic changes are logged only on debuggable builds.
        if (buildConfigProvider.isDebug()) {
            Timber.d("push topic %s subscribed: %s", topic, subscribed)
        }
        try {
            FirebaseMessaging.getInstance().run {
                if (subscribed) subscribeToTopic(topic) else unsubscribeFromTopic(topic)
            }
        } catch (exception: IllegalStateException) {
            // Only IllegalStateException is caught; other exceptions reach the caller.
            logException(exception)
        }
    }

    private companion object {
        const val STANDARD_TOPIC = "general"
        const val KIDS_TOPIC = "kids"
    }
}
