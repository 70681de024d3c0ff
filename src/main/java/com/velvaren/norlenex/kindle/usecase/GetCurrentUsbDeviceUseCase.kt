/*
 * Wraps a repository holding the connected USB device's tree URI and device data, passing each get
 * and set straight through. The stored URI is also the root used to find the app's download
 * folder.
 */
package com.velvaren.norlenex.kindle.usecase

import android.content.Context
import android.net.Uri
import androidx.documentfile.provider.DocumentFile
import com.velvaren.norlenex.kindle.data.model.UsbDeviceDataModel
import com.velvaren.norlenex.kindle.repository.ICurrentUsbDeviceRepository
import com.velvaren.norlenex.kindle.utils.Files

class GetCurrentUsbDeviceUseCase(
    private val repository: ICurrentUsbDeviceRepository
) {

    fun getDeviceUri(): Uri? {
        return repository.getUri()
    }

    fun setDeviceUri(uri: Uri) {
        repository.setUri(uri)
    }

    fun getUsbDeviceData(): UsbDeviceDataModel? {
        return repository.getUsbDevice()
    }

    fun setUsbDeviceData(data: UsbDeviceDataModel?) {
        repository.setUsbDevice(data)
    }

    fun getDownloadsDocument(context: Context): DocumentFile? {
        // Without a stored URI there is no root to search, so the result is null before any file
        // lookup.
        val uri = repository.getUri() ?: return null
        return Files.findDocumentFile(context, uri, DOWNLOADS_PATH)
    }

    companion object {
        private const val DOWNLOADS_PATH = "documents/Downloads/NorleNex"
    }
}
