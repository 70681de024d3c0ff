/*
 * Recognises deeplink URLs by scheme and turns launch intents into a "DESTINATION" parcelable
 * extra on the main activity intent. resolveLaunchIntent builds that extra from the first usable
 * source. handleDestinationExtra later consumes the extra and starts navigation through the
 * DestinationNavigator from Koin. Scheme checks read string resources through ResourceProvider, so
 * they follow the configured values.
 */
package com.velvaren.empikapp.deeplink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore

import com.velvaren.empikapp.extension.logCoreError
import com.velvaren.destination.Destination
import com.velvaren.destination.DestinationParameters
import com.velvaren.empikapp.ui.destination.DestinationNavigator
import com.velvaren.empikapp.ui.main.MainActivity
import com.velvaren.empikapp.util.resourceprovider.ResourceProvider
import com.velvaren.norlenex.R

import org.koin.core.context.GlobalContext
import timber.log.Timber

class DeeplinkHandler(
    private val resourceProvider: ResourceProvider
) {

    fun isAnyDeeplink(url: String) = isAppDeeplink(url) || isKnownDeeplink(url)

    fun isAppDeeplink(url: String) = isVelvarenDeeplink(url) || isStorylyDeeplink(url)

    /**
     * A substring match, not a prefix check: the scheme text anywhere in the URL counts.
     */
    fun isVelvarenDeeplink(url: String) = url.contains(resourceProvider.getString(R.string.velvaren_deep_link_scheme))

    fun isStorylyDeeplink(url: String) = url.contains(resourceProvider.getString(R.string.storyly_deep_link_scheme))

    fun isKnownDeeplink(url: String) = hasKnownScheme(url)

    /**
     * True if any of the four Branch schemes occurs in the text.
     */
    fun hasKnownScheme(text: String) =
        getDeeplinkSchemes().any { text.contains(it) }

    /**
     * Checks only that the key is present; its value is not read.
     */
    fun hasNotificationMessageId(bundle: Bundle) =
        bundle.containsKey(resourceProvider.getString(R.string.notification_google_message_id))

    private fun getDeeplinkSchemes() =
        listOf(
            resourceProvider.getString(R.string.branch_io_deep_link_scheme),
            resourceProvider.getString(R.string.branch_io_deep_link_alternate_scheme),
            resourceProvider.getString(R.string.branch_io_deep_link_test_scheme),
            resourceProvider.getString(R.string.branch_io_deep_link_alternate_test_scheme))

    companion object {
        private fun hasData(intent: Intent) = intent.data != null

        // Does nothing when the intent has no data string. Otherwise it parses the URL into
        // parameters and then clears the source intent's data, so resolving the same intent again
        // no longer takes the data branch.
        private fun moveDeeplinkToDestination(defaultActivityIntent: Intent, mainActivityIntent: Intent) {
            defaultActivityIntent.dataString?.let {
                Timber.d("Deep link detected: $it")

                val destinationParameters = DestinationParameters().apply { initializeWithUrl(it) }
                mainActivityIntent.putExtra("DESTINATION", Destination.createFromParams(destinationParameters))
                defaultActivityIntent.data = null
            }
        }

        /**
         * Startup method: read destination from given activity intent and navigate to it
         */
        @JvmStatic
        fun handleDestinationExtra(context: Context, intent: Intent) {
            // The extra is removed before the navigation check, so a reused intent never navigates
            // twice. It is dropped even when canNavigate refuses, and a missing parcelable reaches
            // canNavigate as null.
            if (intent.hasExtra("DESTINATION")) {
                val destination: Destination? = intent.getParcelableExtra("DESTINATION")
                intent.removeExtra("DESTINATION")

                if (DestinationNavigator.canNavigate(context, destination)) {
                    GlobalContext.get().get<DestinationNavigator>().startDestination(destination)
                }
            }
        }

        /**
         * Extract destination parameters from given intent, convert them to Destination parcelable object
         * and save it into returned intent
         */
        fun resolveLaunchIntent(defaultAppActivityIntent: Intent, mainActivityIntent: Intent): Intent {
            // The sources are tried in order, and only the first that applies sets DESTINATION:
            // valid extras, then the data URI, then a media play-from-search action. If none
            // applies, mainActivityIntent is returned unchanged. The same instance is always
            // returned.
            val destinationParameters = DestinationParameters()
            destinationParameters.initializeWithExtras(defaultAppActivityIntent.extras)

            // Logging is off here, because most launches carry no destination extras.
            if (isValidParams(destinationParameters, logOnInvalid = false)) {
                mainActivityIntent.putExtra("DESTINATION", Destination.createFromParams(destinationParameters))
            } else if (hasData(defaultAppActivityIntent)) {
                moveDeeplinkToDestination(
                    defaultAppActivityIntent,
                    mainActivityIntent
                )
            } else if (defaultAppActivityIntent.action == MediaStore.INTENT_ACTION_MEDIA_PLAY_FROM_SEARCH) {
                mainActivityIntent.putExtra("DESTINATION", Destination.createFromAndroidAutoSearchIntent(defaultAppActivityIntent))
            }

            return mainActivityIntent
        }

        // Short-circuits: valid params give true without logging. Invalid ones give false and are
        // logged only when logOnInvalid is true.
        fun isValidParams(params: DestinationParameters, logOnInvalid: Boolean) =
            params.areParamsValid() || rejectInvalidParams(logOnInvalid, params)

        // Returns null for invalid params, after logging them through isValidParams and a Timber
        // warning. CLEAR_TOP removes activities above an existing MainActivity.
        fun createDeeplinkIntent(context: Context, params: DestinationParameters): Intent? {
            return if (isValidParams(params, true)) {
                MainActivity.create(context)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .putExtra("DESTINATION", Destination.createFromParams(params))
            } else {
                Timber.w("Invalid deeplink params, cannot create deeplink intent")
                null
            }
        }

        // Always yields false, so it can sit at the end of the or-expression in isValidParams.
        private fun rejectInvalidParams(log: Boolean, params: DestinationParameters) = false.also {
            if (log) {
                logInvalidDestination(params)
            }
        }

        // The message embeds the params' toString and goes to both Timber and the core error log.
        private fun logInvalidDestination(params: DestinationParameters) {
            val message = "Invalid destination: $params"
            Timber.w(message)
            logCoreError(message)
        }
    }
}
