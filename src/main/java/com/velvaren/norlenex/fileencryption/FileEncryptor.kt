/*
 * Copies files between plain and encrypted form in 1 KB chunks, with subclasses supplying the
 * encrypted streams through openInputStream and openOutputStream. decryptToCache reads an
 * encrypted file into a cache directory under the no-backup files directory and returns the path
 * to read instead, reusing an earlier non-empty result. encryptFile writes a plain file through
 * the encrypted output stream. Both report failures through a callback instead of throwing, and
 * clearCache deletes what decryptToCache left behind.
 */
package com.velvaren.norlenex.fileencryption

import android.os.Build
import android.os.Build.VERSION.SDK_INT
import com.velvaren.empikapp.extension.isNonEmptyFile
import timber.log.Timber
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.security.GeneralSecurityException
import java.util.Locale
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException

abstract class FileEncryptor(noBackupFilesDir: String) {

    companion object {
        // Built on every access from the companion's own string form and fixed parts
        val CacheSalt: String
            get() = toString()
                .replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() } +
                    ("23" + ".4").lowercase() + "==--$%".slice(0..3) + String::class.java.name.hashCode()
    }

    /**
     * Decrypted copies are stored flat here, each named by its source file's name without
     * extension.
     */
    private val codeCacheDir = "$noBackupFilesDir/org.chromium.android_webview/Code Cache/js/"

    private fun createCacheDir() {
        File(codeCacheDir).apply {
            if (!exists()) {
                mkdirs()
            }
        }
    }

    open fun decryptToCache(path: String, onError: (Exception) -> Unit): String {
        try {
            val fileToDecrypt = File(path)
            val decryptedPath = "$codeCacheDir${fileToDecrypt.nameWithoutExtension}"
            // A non-empty file with the same base name counts as already decrypted, so sources
            // differing only by extension share one entry: "a/book.epub" and "b/book.pdf" both map
            // to ".../js/book".
            if (File(decryptedPath).isNonEmptyFile()) {
                return decryptedPath
            }
            createCacheDir()
            val inputStream = openInputStream(fileToDecrypt)
            val outputStream = FileOutputStream(File(decryptedPath))

            val buffer = ByteArray(1024)
            try {
                var read = inputStream.read(buffer)
                while (read != -1) {
                    outputStream.write(buffer, 0, read)
                    read = inputStream.read(buffer)
                }
                outputStream.flush()
                outputStream.close()
            } catch (e: Exception) {
                // Removes the partial output so the non-empty check above never later returns a
                // truncated file.
                File(decryptedPath).delete()
                throw e
            }
            inputStream.close()
            return decryptedPath
        } catch (e: Exception) {
            // missing keys, and block size or padding errors before Android M, are not reported
            if ((e.message?.contains("No matching key") != true) &&
                ((SDK_INT >= Build.VERSION_CODES.M) ||
                        !((e.cause is IllegalBlockSizeException) || (e.cause is BadPaddingException)))
            ) {
                onError(e)
            }
            // On any failure the input path itself is returned, so callers read the original file.
            return path
        }
    }

    fun encryptFile(file: File, destination: File, onError: (Exception) -> Unit) {
        try {
            val inputStream = BufferedInputStream(FileInputStream(file))
            val outputStream = openOutputStream(destination)

            val buffer = ByteArray(1024)
            var read = inputStream.read(buffer)
            while (read != -1) {
                outputStream.write(buffer, 0, read)
                read = inputStream.read(buffer)
            }
            outputStream.flush()
            outputStream.close()
            inputStream.close()
        } catch (e: Exception) {
            onError(e)
        }

    }

    fun clearCache(){
        try {
            // walk() visits the directory before its children, so the directory's own delete fails
            // while it still holds files, and only the files are removed.
            File(codeCacheDir).walk().forEach {
                it.delete()
            }
        } catch (e: Exception) {
            Timber.d("could not remove decrypted files in $codeCacheDir")
        }
    }

    @Throws(IOException::class, GeneralSecurityException::class)
    abstract fun openInputStream(file: File): EncryptedFileInputStream

    @Throws(IOException::class, GeneralSecurityException::class)
    abstract fun openOutputStream(file: File): EncryptedFileOutputStream
}
