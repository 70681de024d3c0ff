/*
 * Runs downloads on a pool of three threads; each fetches into a part file, validates it and moves
 * it under the files directory. The running map ties each active download to its Future:
 * startDownload adds the entry and report removes it, so at most one outcome callback fires.
 * cancelDownload removes the entry first, which silences any later report. A part file left by a
 * network failure stays, so the next start of the same download resumes from its length.
 */
package com.velvaren.downloadmanager.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import com.velvaren.downloadmanager.data.VelvarenDownload
import com.velvaren.downloadmanager.notifier.VelvarenDownloadCallback
import okhttp3.OkHttpClient
import okhttp3.Request
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InterruptedIOException
import java.net.UnknownHostException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

/**
 * Fetches each download's url into the files directory under its fileName. The bytes go to a part
 * file in the cache directory first, which a later attempt resumes with a Range request; only a
 * file that passes the validator is moved to its place.
 */
class VelvarenDownloadService : Service(), VelvarenDownloadServiceControls, KoinComponent {

    private val filesDestination: File by inject(named("downloadServiceFilesDestination"))
    private val cacheDestination: File by inject(named("downloadServiceCacheDestination"))
    private val downloadValidator: DownloadValidator by inject()

    private val client = OkHttpClient()
    private val executor: ExecutorService = Executors.newFixedThreadPool(MAX_PARALLEL_DOWNLOADS)
    /**
     * A concurrent map, because pool threads remove entries while the callers of the controls add
     * and cancel them.
     */
    private val running: MutableMap<VelvarenDownload, Future<*>> = ConcurrentHashMap()

    override fun onBind(intent: Intent): IBinder = VelvarenDownloadServiceBinder(this)

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_NOT_STICKY

    override fun startDownload(download: VelvarenDownload, callback: VelvarenDownloadCallback) {
        running[download] = executor.submit { fetch(download, callback) }
    }

    override fun cancelDownload(download: VelvarenDownload, callback: VelvarenDownloadCallback?) {
        // cancel(true) interrupts the worker, and copy then throws InterruptedIOException; its
        // report finds no entry and stays silent.
        running.remove(download)?.cancel(true)
        // The part is deleted so a later start begins from zero instead of resuming.
        partFile(download).delete()
        callback?.onDownloadCancelled(download)
    }

    override fun onDestroy() {
        running.clear()
        // shutdownNow interrupts every running fetch, and with the map already cleared none of
        // them reports.
        executor.shutdownNow()
        stopForeground(true)
        super.onDestroy()
    }

    /**
     * Slashes become underscores, so every part file sits directly in cache/downloads; for
     * example, "a/b.mp3" gives "a_b.mp3.part".
     */
    private fun partFile(download: VelvarenDownload) =
        File(cacheDestination, "downloads/" + download.fileName.replace('/', '_') + ".part")

    private fun fetch(download: VelvarenDownload, callback: VelvarenDownloadCallback) {
        val part = partFile(download)
        try {
            part.parentFile?.mkdirs()
            // A missing file has length 0, so a first attempt sends no Range header.
            val offset = part.length()
            val request = Request.Builder().url(download.url)
                .apply { if (offset > 0) header("Range", "bytes=$offset-") }
                .build()
            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) {
                    // 416 means the Range start lies beyond the server's file, so the part is
                    // dropped and the next attempt asks for the whole file.
                    if (response.code == 416) part.delete()
                    report(download) { callback.onNoServerConnectionError(download) }
                    return
                }
                // 206 continues the part file; a full answer starts it again.
                val append = response.code == 206
                val body = response.body ?: throw IOException("Empty answer")
                val done = if (append) offset else 0L
                // Resuming at 4000 bytes with 6000 left gives a total of 10000, so the first
                // reported progress is at least 40.
                val total = done + body.contentLength()
                FileOutputStream(part, append).use { out ->
                    body.byteStream().use { input ->
                        copy(input, out, done, total) { callback.onProgress(download, it) }
                    }
                }
            }
            // A download cancelled after its bytes arrived has no entry any more, so it ends here
            // without a callback.
            if (!running.containsKey(download)) return
            val target = File(filesDestination, download.fileName)
            // A fileSize of 0 or less skips the size check.
            if (!downloadValidator.isValid(part, download.fileSize)) {
                part.delete()
                report(download) { callback.onDownloadFailedUnexpectedly(download) }
                return
            }
            target.parentFile?.mkdirs()
            if (!part.renameTo(target)) {
                part.copyTo(target, overwrite = true)
                part.delete()
            }
            report(download) { callback.onDownloadCompleted(download, target.length()) }
        } catch (e: InterruptedIOException) {
            // A timeout is reported; after a cancel the entry is gone and report stays silent.
            report(download) { callback.onNoServerConnectionError(download) }
        } catch (e: UnknownHostException) {
            // Caught before IOException because UnknownHostException is a subclass of it.
            report(download) { callback.onNoInternetError(download) }
        } catch (e: IOException) {
            report(download) { callback.onNoServerConnectionError(download) }
        }
    }

    private fun copy(
        input: java.io.InputStream,
        out: FileOutputStream,
        alreadyDone: Long,
        total: Long,
        onProgress: (Int) -> Unit
    ) {
        val buffer = ByteArray(BUFFER_SIZE)
        var done = alreadyDone
        var lastProgress = -1
        while (true) {
            // Checked before each read, so a cancel stops the copy within one buffer.
            if (Thread.currentThread().isInterrupted) throw InterruptedIOException()
            val read = input.read(buffer)
            if (read < 0) break
            out.write(buffer, 0, read)
            done += read
            // Reports only when the whole percent changes; 5000 of 20000 bytes gives 25.
            val progress = if (total > 0) (done * 100 / total).toInt() else 0
            if (progress != lastProgress) {
                lastProgress = progress
                onProgress(progress)
            }
        }
    }

    /**
     * Reports the outcome only for a download that was not cancelled meanwhile.
     */
    private fun report(download: VelvarenDownload, action: () -> Unit) {
        // remove returns null after a cancel or an earlier report, so the callback runs at most
        // once per start.
        if (running.remove(download) != null) action()
    }

    companion object {
        private const val MAX_PARALLEL_DOWNLOADS = 3
        private const val BUFFER_SIZE = 16 * 1024

        /**
         * Starts the service and passes its intent to bind, so the caller binds the same service.
         */
        fun start(context: Context, bind: (Intent) -> Unit) {
            val intent = Intent(context, VelvarenDownloadService::class.java)
            context.startService(intent)
            bind(intent)
        }

        fun stop(context: Context) {
            context.stopService(Intent(context, VelvarenDownloadService::class.java))
        }
    }
}
