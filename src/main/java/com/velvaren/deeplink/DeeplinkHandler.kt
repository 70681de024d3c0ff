package com.velvaren.deeplink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore

import com.velvaren.destination.Destination
import com.velvaren.destination.DestinationParameters
import com.velvaren.empikapp.extension.logCoreError
import com.velvaren.empikapp.util.resourceprovider.ResourceProvider
import com.velvaren.norlenex.R

import timber.log.Timber

/**
 * Recognises app deep links and puts the destination they name into the intent of the screen that
 * opens it ("DESTINATION" extra, read by DestinationNavigator.navigateToDestinationExtraIfNeeded).
 * The screen intent comes from the caller, so this module does not depend on the app's activities.
 */
class DeeplinkHandler(
    private val resourceProvider: ResourceProvider
) {

    /**
     * Same result as isAnyDeeplink.
     */
    fun canHandle(url: String) = isAnyDeeplink(url)

    fun isAnyDeeplink(url: String) = isAppDeeplink(url) || isKnownDeeplink(url)

    /**
     * An app link is one carrying either the app's own scheme or the Storyly scheme.
     */
    fun isAppDeeplink(url: String) = isVelvarenDeeplink(url) || isStorylyDeeplink(url)

    /**
     * Plain substring match: a URL that carries the scheme anywhere, not only as its prefix,
     * counts as a match.
     */
    fun isVelvarenDeeplink(url: String) = url.contains(resourceProvider.getString(R.string.velvaren_deep_link_scheme))

    /**
     * Substring match as well, like the scheme check above.
     */
    fun isStorylyDeeplink(url: String) = url.contains(resourceProvider.getString(R.string.storyly_deep_link_scheme))

    fun isKnownDeeplink(url: String) = hasKnownScheme(url)

    /**
     * True when any of the four configured schemes appears anywhere in the text.
     */
    fun hasKnownScheme(text: String) =
        getDeeplinkSchemes().any { text.contains(it) }

    /**
     * Only the key's presence is checked, not its value.
     */
    fun hasNotificationMessageId(bundle: Bundle) =
        bundle.containsKey(resourceProvider.getString(R.string.notification_google_message_id))

    /**
     * Built on every call, so each check reads the current string resources.
     */
    private fun getDeeplinkSchemes() =
        listOf(
            resourceProvider.getString(R.string.branch_io_deep_link_scheme),
            resourceProvider.getString(R.string.branch_io_deep_link_alternate_scheme),
            resourceProvider.getString(R.string.branch_io_deep_link_test_scheme),
            resourceProvider.getString(R.string.branch_io_deep_link_alternate_test_scheme))

    companion object {
        private const val DESTINATION_EXTRA = "DESTINATION"

        private fun hasData(intent: Intent) = intent.data != null

        // Clears the source intent's data after copying it, so the same link is not handled a
        // second time; with no data string nothing changes.
        private fun moveDeeplinkToDestination(defaultActivityIntent: Intent, mainActivityIntent: Intent) {
            defaultActivityIntent.dataString?.let {
                Timber.d("Deep link detected: $it")

                val destinationParameters = DestinationParameters().apply { initializeWithUrl(it) }
                mainActivityIntent.putExtra(DESTINATION_EXTRA, Destination.createFromParams(destinationParameters))
                defaultActivityIntent.data = null
            }
        }

        /**
         * Extract destination parameters from the launch intent, convert them to a Destination
         * parcelable and save it into the intent of the next screen, which is returned.
         */
        fun createDeeplinkIntent(launchIntent: Intent, nextScreenIntent: Intent): Intent {
            // Order matters: explicit extras come first, then the intent's data URI, then an
            // Android Auto search; only the first source that matches is used.
            val destinationParameters = DestinationParameters()
            destinationParameters.initializeWithExtras(launchIntent.extras)

            // Logging is off here because most launches carry no destination, so an invalid set is
            // the normal case.
            if (isValidParams(destinationParameters, logOnInvalid = false)) {
                nextScreenIntent.putExtra(DESTINATION_EXTRA, Destination.createFromParams(destinationParameters))
            } else if (hasData(launchIntent)) {
                // Reached only when the extras give no valid destination; the data URI is
                // converted without a validity check.
                moveDeeplinkToDestination(launchIntent, nextScreenIntent)
            } else if (launchIntent.action == MediaStore.INTENT_ACTION_MEDIA_PLAY_FROM_SEARCH) {
                // Last resort: an Android Auto media search becomes the destination.
                nextScreenIntent.putExtra(DESTINATION_EXTRA, Destination.createFromAndroidAutoSearchIntent(launchIntent))
            }

            // Returned even when no destination was found, in which case it is unchanged.
            return nextScreenIntent
        }

        /**
         * Puts the destination of a deep link URL into the intent; a link with no valid
         * destination leaves the intent unchanged, so the screen opens without one.
         */
        fun addDeeplink(intent: Intent, deeplink: String): Intent {
            val params = DestinationParameters().apply { initializeWithUrl(deeplink) }
            // Invalid links are logged here, unlike at launch, since a destination was expected.
            if (isValidParams(params, true)) {
                intent.putExtra(DESTINATION_EXTRA, Destination.createFromParams(params))
            }
            return intent
        }

        // Returns true only for valid parameters; the second branch always yields false and exists
        // only to log when asked.
        fun isValidParams(params: DestinationParameters, logOnInvalid: Boolean) =
            params.areParamsValid() || rejectInvalidParams(logOnInvalid, params)

        // The same check as isValidParams under another name.
        fun isSupportedDestination(params: DestinationParameters, logOnInvalid: Boolean) =
            isValidParams(params, logOnInvalid)

        /**
         * The given screen intent, brought to the top with the destination; null for invalid
         * parameters.
         */
        fun createIntent(context: Context, params: DestinationParameters, screenIntent: Intent): Intent? {
            // Logs invalid parameters, since here a destination was expected.
            return if (isValidParams(params, true)) {
                // The screen intent is changed in place; CLEAR_TOP brings a running instance of
                // the screen forward and closes those above it instead of stacking a new one.
                screenIntent
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .putExtra(DESTINATION_EXTRA, Destination.createFromParams(params))
            } else {
                Timber.w("Invalid deeplink params, cannot create deeplink intent")
                null
            }
        }

        // Same as createIntent under another name.
        fun createDestinationIntent(context: Context, params: DestinationParameters, screenIntent: Intent): Intent? =
            createIntent(context, params, screenIntent)

        // Always returns false, so it can end an "or" chain as the rejection result.
        private fun rejectInvalidParams(log: Boolean, params: DestinationParameters) = false.also {
            if (log) {
                logInvalidDestination(params)
            }
        }

        // Logs both to Timber and as a core error.
        private fun logInvalidDestination(params: DestinationParameters) {
            val message = "Invalid destination: $params"
            Timber.w(message)
            logCoreError(message)
        }
    }
}
