/*
 * Declares the minimal read-and-close contract that FileEncryptor.decryptToCache uses to pull
 * decrypted bytes.
 */
package com.velvaren.norlenex.fileencryption

import java.io.IOException

interface EncryptedFileInputStream {
    @Throws(IOException::class)
    fun close()
    /**
     * see [java.io.InputStream.read]
     */
    @Throws(IOException::class)
    fun read(b: ByteArray): Int
}
