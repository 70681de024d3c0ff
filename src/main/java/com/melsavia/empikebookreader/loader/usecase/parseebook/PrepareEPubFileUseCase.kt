/*
 * Parses the decrypted cache copy before extracting it, so a parse failure throws before anything
 * is written to targetDir. The returned book and the extracted files come from the same copy.
 */
package com.melsavia.empikebookreader.loader.usecase.parseebook

import com.velvaren.norlenex.fileencryption.FileEncryptorProvider
import com.melsavia.kotlinepubreader.model.EpubBook
import com.melsavia.kotlinepubreader.parser.EpubParser
import java.io.File
import java.util.zip.ZipFile

/**
 * Decrypts the downloaded EPUB, unpacks it into targetDir (the reader's WebView loads chapters,
 * images and styles from there) and parses it.
 */
class PrepareEPubFileUseCase(
    private val fileEncryptorProvider: FileEncryptorProvider,
) {
    fun prepare(file: File, targetDir: File, onDecryptError: (Exception) -> Unit): EpubBook {
        val decrypted = File(fileEncryptorProvider.createFileEncryptor().decryptToCache(file.path, onDecryptError))
        val book = EpubParser.parse(decrypted)
        unpack(decrypted, targetDir)
        return book
    }

    private fun unpack(file: File, targetDir: File) {
        // The trailing separator keeps a sibling folder such as "<dir>x" from matching the prefix.
        val root = targetDir.canonicalPath + File.separator
        ZipFile(file).use { zip ->
            zip.entries().asSequence().filterNot { it.isDirectory }.forEach { entry ->
                val target = File(targetDir, entry.name)
                // Example: an entry named "../x.html" resolves outside targetDir and is skipped
                // without error. Folders come from mkdirs, not from directory entries.
                if (!target.canonicalPath.startsWith(root)) return@forEach
                target.parentFile?.mkdirs()
                zip.getInputStream(entry).use { input -> target.outputStream().use { input.copyTo(it) } }
            }
        }
    }
}
