/*
 * Adapts plain Java streams to the encryptors' stream types by passing each call straight to the
 * wrapped stream, so closing the adapter closes the cipher stream and the file beneath it.
 */
package com.velvaren.norlenex.fileencryption.internal

import com.velvaren.norlenex.fileencryption.EncryptedFileInputStream
import com.velvaren.norlenex.fileencryption.EncryptedFileOutputStream
import java.io.InputStream
import java.io.OutputStream

internal fun InputStream.asEncryptedFileInputStream() = object : EncryptedFileInputStream {
    override fun close() = this@asEncryptedFileInputStream.close()
    // Returns the delegate's byte count, or -1 at the end of the stream.
    override fun read(b: ByteArray): Int = this@asEncryptedFileInputStream.read(b)
}

internal fun OutputStream.asEncryptedFileOutputStream() = object : EncryptedFileOutputStream {
    override fun close() = this@asEncryptedFileOutputStream.close()
    override fun flush() = this@asEncryptedFileOutputStream.flush()
    // Offset and length pass through unchanged, so the cipher stream gets exactly the caller's
    // slice.
    override fun write(b: ByteArray, off: Int, len: Int) = this@asEncryptedFileOutputStream.write(b, off, len)
}
