/*
 * Leaves file bytes as they are: reads and writes use the plain file streams, wrapped only to fit
 * the stream types that every FileEncryptor returns. Like the other encryptors, it is rooted at
 * the app's no-backup files directory.
 */
package com.velvaren.norlenex.fileencryption.internal

import android.content.Context
import com.velvaren.norlenex.fileencryption.EncryptedFileInputStream
import com.velvaren.norlenex.fileencryption.EncryptedFileOutputStream
import com.velvaren.norlenex.fileencryption.FileEncryptor
import java.io.File

/**
 * Stores files as they are, for when encryption is off.
 */
internal class NoopFileEncryptor(context: Context) : FileEncryptor(context.noBackupFilesDir.path) {

    override fun openInputStream(file: File): EncryptedFileInputStream = file.inputStream().asEncryptedFileInputStream()

    override fun openOutputStream(file: File): EncryptedFileOutputStream = file.outputStream().asEncryptedFileOutputStream()
}
