package com.melsavia.empikebookreader.loader.usecase

import com.velvaren.empikapp.extension.isNonEmptyFile
import com.velvaren.empikapp.util.systempaths.SystemPathsProvider
import java.io.File

/**
 * A book counts as downloaded when its (encrypted) file is on disk and not empty.
 */
class IsEbookDownloadedUseCase(
    private val systemPathsProvider: SystemPathsProvider,
) {
    fun execute(productId: String): Boolean = ebookFile(systemPathsProvider.getFilesDir(), productId).isNonEmptyFile()

    companion object {
        // Shared with the downloader so both use one path, <filesDir>/ebooks/<productId>, with no
        // extension.
        fun ebookFile(filesDir: String, productId: String) = File("$filesDir/ebooks/$productId")
    }
}
