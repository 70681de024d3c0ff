/*
 * Declares the write, flush and close contract that FileEncryptor.encryptFile calls, in that
 * order, to write encrypted bytes.
 */
package com.velvaren.norlenex.fileencryption

import java.io.IOException

interface EncryptedFileOutputStream {
    @Throws(IOException::class)
    fun close()
    @Throws(IOException::class)
    fun flush()

    /**
     * see [java.io.OutputStream.write]
     */
    @Throws(IOException::class)
    fun write(b: ByteArray, off: Int, len: Int)
}
