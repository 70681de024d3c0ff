/*
 * Encrypts and decrypts book files with AES-GCM under a key held in the Android keystore, under an
 * alias that FileEncryptorProvider builds from KEY_NAME. Each open looks the key up and creates it
 * if it is missing, so the first write or read on a device generates it. Writing lets the cipher
 * choose its IV and stores it in clear as the file's first 12 bytes. Reading takes those bytes
 * back and hands them, with a 128-bit tag length, to the cipher before wrapping the rest of the
 * stream.
 */
package com.velvaren.norlenex.fileencryption.internal

import android.content.Context
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import androidx.annotation.RequiresApi
import com.velvaren.norlenex.fileencryption.EncryptedFileInputStream
import com.velvaren.norlenex.fileencryption.EncryptedFileOutputStream
import com.velvaren.norlenex.fileencryption.FileEncryptor
import com.velvaren.norlenex.fileencryption.FileEncryptorProvider
import java.io.File
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.CipherOutputStream
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

/**
 * AES-GCM with a key kept in the Android keystore; each file starts with its 12-byte IV.
 */
@RequiresApi(Build.VERSION_CODES.M)
internal class ModernFileEncryptor(context: Context) : FileEncryptor(context.noBackupFilesDir.path) {

    private val alias = FileEncryptorProvider.buildKey(KEY_NAME)

    /**
     * Loads the keystore on every call; if no secret key sits under the alias, a new one is
     * generated for encryption and decryption, limited to GCM without padding.
     */
    private fun key(): SecretKey {
        val keyStore = KeyStore.getInstance(ANDROID_KEY_STORE).apply { load(null) }
        (keyStore.getKey(alias, null) as? SecretKey)?.let { return it }
        // Generating through the keystore provider stores the key under the alias, so the next
        // call finds it with getKey.
        return KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEY_STORE).apply {
            init(
                KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .build()
            )
        }.generateKey()
    }

    override fun openInputStream(file: File): EncryptedFileInputStream {
        val input = file.inputStream()
        val iv = ByteArray(IV_SIZE).also { input.read(it) }
        // The tag length given here has to match the one the file was written with.
        val cipher = Cipher.getInstance(TRANSFORMATION).apply { init(Cipher.DECRYPT_MODE, key(), GCMParameterSpec(TAG_BITS, iv)) }
        return CipherInputStream(input, cipher).asEncryptedFileInputStream()
    }

    override fun openOutputStream(file: File): EncryptedFileOutputStream {
        // No IV is passed, so the cipher makes its own; it is read back from cipher.iv after init
        // and written ahead of the ciphertext.
        val cipher = Cipher.getInstance(TRANSFORMATION).apply { init(Cipher.ENCRYPT_MODE, key()) }
        val output = file.outputStream().apply { write(cipher.iv) }
        return CipherOutputStream(output, cipher).asEncryptedFileOutputStream()
    }

    companion object {
        private const val ANDROID_KEY_STORE = "AndroidKeyStore"
        private const val KEY_NAME = "ebook_files"
        private const val TRANSFORMATION = "AES/GCM/NoPadding"
        private const val IV_SIZE = 12
        private const val TAG_BITS = 128
    }
}
