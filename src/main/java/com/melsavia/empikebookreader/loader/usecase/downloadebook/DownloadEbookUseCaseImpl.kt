/*
 * Fetches the download description and decides whether the book is a PDF. It then either reuses
 * the encrypted file already stored under files/ebooks/<productId>, or streams the book from the
 * download link. Streaming writes a .part file beside the target while emitting percent progress,
 * then encrypts that file into place and deletes it. Both paths end with one Downloaded item
 * carrying the final file and the PDF flag.
 */
package com.melsavia.empikebookreader.loader.usecase.downloadebook

import com.velvaren.empikapp.extension.isNonEmptyFile
import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.util.systempaths.SystemPathsProvider
import com.velvaren.norlenex.fileencryption.FileEncryptorProvider
import com.melsavia.empikebookreader.loader.usecase.IsEbookDownloadedUseCase
import com.melsavia.empikebookreader.loader.usecase.downloaddescription.EbookDownloadDescriptionUseCase
import io.reactivex.rxjava3.core.Observable
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException

class DownloadEbookUseCaseImpl(
    private val ebookDownloadDescriptionUseCase: EbookDownloadDescriptionUseCase,
    private val okHttpClient: OkHttpClient,
    private val systemPathsProvider: SystemPathsProvider,
    private val fileEncryptorProvider: FileEncryptorProvider,
) : DownloadEbookUseCase {

    /**
     * If getDescription completes empty, the stream completes with no state. isPdf also holds for
     * a link like .../book.PDF?x=1, because the query is cut off before the extension check.
     */
    override fun download(bookModel: BookModel): Observable<EbookDownloadState> =
        ebookDownloadDescriptionUseCase.getDescription(bookModel).flatMapObservable { description ->
            val isPdf = description.fileFormat.equals("PDF", ignoreCase = true) ||
                description.downloadLink.orEmpty().substringBefore('?').endsWith(".pdf", ignoreCase = true)
            val file = IsEbookDownloadedUseCase.ebookFile(systemPathsProvider.getFilesDir(), bookModel.productId)
            // A non-empty stored file skips the network. The description is still fetched, because
            // isPdf comes from it.
            if (file.isNonEmptyFile()) {
                Observable.just(EbookDownloadState.Downloaded(file, isPdf))
            } else {
                // A missing link fails with IOException only when no stored file exists.
                downloadFile(description.downloadLink ?: throw IOException("No download link"), file, isPdf)
            }
        }

    /**
     * The body goes to a temporary file first and is encrypted into place only when complete, so
     * a cancelled download never leaves a partial book behind.
     */
    private fun downloadFile(url: String, file: File, isPdf: Boolean) = Observable.create<EbookDownloadState> { emitter ->
        val call = okHttpClient.newCall(Request.Builder().url(url).build())
        emitter.setCancellable { call.cancel() }
        val temp = File(file.parentFile, "${file.name}.part")
        call.execute().use { response ->
            if (!response.isSuccessful) throw IOException("Download failed: ${response.code}")
            val body = response.body ?: throw IOException("Empty download")
            // contentLength is -1 when the size is unknown, and then no Progress is emitted before
            // Downloaded.
            val total = body.contentLength()
            file.parentFile?.mkdirs()
            temp.outputStream().use { output ->
                body.byteStream().use { input ->
                    val buffer = ByteArray(BUFFER_SIZE)
                    var received = 0L
                    var read = input.read(buffer)
                    while (read != -1) {
                        output.write(buffer, 0, read)
                        received += read
                        // Example: 4,096 of 8,192 bytes gives 4096*100/8192 = 50. The product is
                        // computed as a Long before dividing.
                        if (total > 0) emitter.onNext(EbookDownloadState.Progress((received * 100 / total).toInt()))
                        read = input.read(buffer)
                    }
                }
            }
        }
        var error: Exception? = null
        // Failures passed to the callback are kept and rethrown only after cleanup, so the .part
        // file is removed either way.
        fileEncryptorProvider.createFileEncryptor().encryptFile(temp, file) { error = it }
        temp.delete()
        error?.let {
            // A failed encryption leaves no final file, so the next call downloads the book again.
            file.delete()
            throw it
        }
        emitter.onNext(EbookDownloadState.Downloaded(file, isPdf))
        emitter.onComplete()
    }

    companion object {
        private const val BUFFER_SIZE = 8192
    }
}
