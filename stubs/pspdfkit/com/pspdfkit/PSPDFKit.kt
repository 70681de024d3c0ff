// Stand-in for the PSPDFKit SDK's entry point, not the SDK: it holds no licence and accepts none that is missing or empty.
package com.pspdfkit

import android.content.Context
import android.content.pm.PackageManager
import com.pspdfkit.exceptions.InvalidPSPDFKitLicenseException
import com.pspdfkit.exceptions.PSPDFKitNotInitializedException

object PSPDFKit {
    private const val LICENSE_META_DATA = "pspdfkit_license_key"

    @Volatile
    private var licenseKey: String? = null

    /** Refuses a missing or empty licence key with [InvalidPSPDFKitLicenseException]. */
    @JvmStatic
    fun initialize(context: Context, licenseKey: String?) {
        if (licenseKey.isNullOrBlank()) {
            throw InvalidPSPDFKitLicenseException("No licence key was given to PSPDFKit.initialize")
        }
        this.licenseKey = licenseKey
    }

    @JvmStatic
    fun isInitialized(): Boolean = licenseKey != null

    /** Used by PdfFragment: initialises from the manifest's licence meta-data when the app has not. */
    internal fun ensureInitialized(context: Context) {
        if (isInitialized()) return
        val key = context.packageManager
            .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.getString(LICENSE_META_DATA)
        if (key.isNullOrBlank()) {
            throw PSPDFKitNotInitializedException("PSPDFKit is not initialized: no licence key")
        }
        initialize(context, key)
    }
}
