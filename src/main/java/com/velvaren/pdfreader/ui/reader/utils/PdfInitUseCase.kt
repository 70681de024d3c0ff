package com.velvaren.pdfreader.ui.reader.utils

import android.content.Context
import android.content.pm.PackageManager
import com.pspdfkit.PSPDFKit
import com.velvaren.empikapp.util.token.CommonIdResolver
import com.velvaren.empikapp.util.token.TokenType
import com.velvaren.remoteconfig.IRemoteConfigProvider
import io.reactivex.rxjava3.core.Completable

/**
 * Initialises the PDF SDK with its licence key: the encoded key of the app's
 * "pspdfkit_license_key" meta-data, decoded with the remote config prefix. Without a key the SDK
 * refuses, and the returned Completable fails with its exception.
 */
class PdfInitUseCase(private val context: Context, remoteConfigProvider: IRemoteConfigProvider) {

    private val idResolver = CommonIdResolver(remoteConfigProvider, TokenType.PSPDFKIT, separatorLength = 2, suffixLength = 0)

    fun initialize(): Completable = Completable.fromAction {
        // Skipped once the SDK is up, so every reader opening can call this without initialising
        // again.
        if (!PSPDFKit.isInitialized()) {
            // Runs only on subscribe; an exception thrown here reaches the subscriber as onError
            // and is not thrown to the caller.
            PSPDFKit.initialize(context, encodedLicenseKey()?.let(idResolver::resolveId))
        }
    }

    /**
     * metaData is null when the app declares no meta-data at all, and that also gives a null key.
     */
    private fun encodedLicenseKey(): String? =
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.getString(LICENSE_META_DATA)

    companion object {
        private const val LICENSE_META_DATA = "pspdfkit_license_key"
    }
}
