/*
 * Encrypts and decrypts book files with AES in CBC mode under one key derived when the instance is
 * built, so every file this instance handles shares that key. Writing draws a fresh random IV,
 * writes it in clear as the file's first 16 bytes and streams the rest through the cipher. Reading
 * takes those bytes back as the IV before wrapping the remaining stream.
 */
package com.velvaren.norlenex.fileencryption.internal

import android.content.Context
import com.velvaren.norlenex.fileencryption.EncryptedFileInputStream
import com.velvaren.norlenex.fileencryption.EncryptedFileOutputStream
import com.velvaren.norlenex.fileencryption.FileEncryptor
import java.io.File
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.CipherOutputStream
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Before Android M the keystore holds no AES keys, so the key is derived from the app's salt and
 * package name; each file starts with its 16-byte IV.
 */
internal class AndroidLollipopFileEncryptor(context: Context) : FileEncryptor(context.noBackupFilesDir.path) {

    /**
     * SHA-256 gives 32 bytes, so this is a 256-bit AES key; the same salt and package name give
     * the same key on every run, which lets files written earlier be read later.
     */
    private val key = SecretKeySpec(
        MessageDigest.getInstance("SHA-256").digest((CacheSalt + context.packageName).toByteArray()),
        "AES"
    )

    override fun openInputStream(file: File): EncryptedFileInputStream {
        val input = file.inputStream()
        // The IV is read before the cipher wraps the stream, so the cipher sees only the bytes
        // after the first 16.
        val iv = ByteArray(IV_SIZE).also { input.read(it) }
        val cipher = Cipher.getInstance(TRANSFORMATION).apply { init(Cipher.DECRYPT_MODE, key, IvParameterSpec(iv)) }
        return CipherInputStream(input, cipher).asEncryptedFileInputStream()
    }

    override fun openOutputStream(file: File): EncryptedFileOutputStream {
        val iv = ByteArray(IV_SIZE).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance(TRANSFORMATION).apply { init(Cipher.ENCRYPT_MODE, key, IvParameterSpec(iv)) }
        // The IV goes out unencrypted ahead of the ciphertext, the order openInputStream expects.
        val output = file.outputStream().apply { write(iv) }
        return CipherOutputStream(output, cipher).asEncryptedFileOutputStream()
    }

    companion object {
        private const val TRANSFORMATION = "AES/CBC/PKCS5Padding"
        private const val IV_SIZE = 16
    }
}
