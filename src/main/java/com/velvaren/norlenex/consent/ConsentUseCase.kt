/*
 * Runs the User Messaging Platform consent flow. requestConsent asks for fresh consent
 * information. When that succeeds, it loads the consent form if one is available, and it shows the
 * form only while the consent status is REQUIRED. Each step runs inside the success callback of
 * the step before it. Any failure along the way is only logged through Timber. reset clears the
 * stored consent state.
 */
package com.velvaren.norlenex.consent

import android.app.Activity
import android.content.Context
import com.velvaren.norlenex.ads.IAdConfigProvider
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import timber.log.Timber

class ConsentUseCase(
    context: Context,
    private val adConfigProvider: IAdConfigProvider,
) {
    /**
     * Obtained once from the given context at construction. requestConsent, showConsentForm and
     * reset all work on this same instance.
     */
    private var consentInformation: ConsentInformation = UserMessagingPlatform.getConsentInformation(context)

    fun requestConsent(activity: Activity) {
        // Consent is only requested when the ad configuration allows it
        if (!adConfigProvider.allowOptInForMeasurement()) return

        // Tags the user as not under the age of consent for this request.
        val params = ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build()
        consentInformation.requestConsentInfoUpdate(
            activity,
            params,
            { onConsentInfoUpdated(activity) },
            { formError -> logFormError(formError) },
        )
    }

    private fun onConsentInfoUpdated(activity: Activity) {
        if (consentInformation.isConsentFormAvailable) {
            loadConsentForm(activity)
        }
    }

    private fun loadConsentForm(activity: Activity) {
        UserMessagingPlatform.loadConsentForm(
            activity,
            { form -> showConsentForm(activity, form) },
            { formError -> logLoadError(formError) },
        )
    }

    private fun showConsentForm(
        activity: Activity,
        form: ConsentForm,
    ) {
        // A form can be available even when consent is already obtained or not required. In those
        // cases the form is loaded but never shown.
        if (consentInformation.consentStatus == ConsentInformation.ConsentStatus.REQUIRED) {
            form.show(activity) { formDismissError -> logFormDismissError(formDismissError) }
        }
    }

    private fun logLoadError(formError: FormError) {
        Timber.e("consent form error: ${formError.errorCode} ${formError.message}")
    }

    /**
     * The dismiss callback may pass null, so only a non-null error is logged.
     */
    private fun logFormDismissError(formError: FormError?) {
        formError?.let { Timber.e("consent form error: ${formError.errorCode} ${formError.message}") }
    }

    private fun logFormError(formError: FormError) {
        Timber.e("consent form error: ${formError.errorCode} ${formError.message}")
    }

    fun reset() {
        consentInformation.reset()
    }
}
