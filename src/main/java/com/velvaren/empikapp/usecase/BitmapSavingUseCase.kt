/*
 * Writes bitmaps to image files and returns them as RxJava Maybe sources. saveAsJpeg and saveAsPng
 * write into an "external_files" folder under the app's private files directory and emit the File.
 * saveToGallery writes a JPEG into public shared storage, through MediaStore on Android Q and
 * later or as a direct file on older versions. Each call uses Maybe.defer, so nothing is written
 * until subscription, and each new subscription writes again.
 */
package com.velvaren.empikapp.usecase

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeSource
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

class BitmapSavingUseCase(private val context: Context) {
    /**
     * PNG is lossless, so the quality of 95 only affects the JPEG output.
     */
    fun saveAsJpeg(bitmap: Bitmap?, imageName: String) = saveBitmap(bitmap, imageName, Bitmap.CompressFormat.JPEG, 95)
    fun saveAsPng(bitmap: Bitmap?, imageName: String) = saveBitmap(bitmap, imageName, Bitmap.CompressFormat.PNG, 95)

    private fun saveBitmap(bitmap: Bitmap?, imageName: String, format: Bitmap.CompressFormat, quality: Int) =
        Maybe.defer { writeBitmapToFile(this, imageName, format, bitmap, quality) }

    /**
     * Uses the context passed in, not the one held by the class.
     */
    fun saveToGallery(
        context: Context,
        bitmap: Bitmap,
        filename: String,
        mimeType: String = IMAGE_MIME_TYPE,
        directory: String = Environment.DIRECTORY_PICTURES,
        mediaContentUri: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
    ) = Maybe.defer {
        insertIntoMediaStore(context, directory, filename, mimeType, mediaContentUri, bitmap)
    }

    companion object {
        private const val IMAGE_MIME_TYPE = "image/jpeg"

        private fun insertIntoMediaStore(
            context: Context,
            directory: String,
            filename: String,
            mimeType: String,
            mediaContentUri: Uri,
            bitmap: Bitmap
        ): MaybeSource<Unit> {
            val fileOutputStream: OutputStream? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val values = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, "$filename.jpg")
                    put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                    put(MediaStore.MediaColumns.RELATIVE_PATH, directory)
                }
                val contentResolver = context.contentResolver
                // If MediaStore insert returns null, no stream is opened and nothing is written,
                // yet the Maybe still emits Unit.
                contentResolver.insert(mediaContentUri, values)?.let {
                    contentResolver.openOutputStream(it)
                }
            } else {
                val path = Environment.getExternalStoragePublicDirectory(directory).absolutePath
                val file = File(path, "$filename.jpg")
                FileOutputStream(file)
            }
            fileOutputStream?.use {
                // Always compresses as JPEG at quality 95, whatever mimeType is given.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it)
            }
            return Maybe.just(Unit)
        }

        private fun writeBitmapToFile(
            useCase: BitmapSavingUseCase,
            imageName: String,
            compressFormat: Bitmap.CompressFormat,
            bitmap: Bitmap?,
            quality: Int
        ): MaybeSource<File> {
            val folder = File(useCase.context.filesDir, "external_files")
            if (!folder.exists()) {
                folder.mkdir()
            }
            // For example, imageName "cover" with PNG gives "cover.png".
            val fileName = imageName + "." + when (compressFormat) {
                Bitmap.CompressFormat.JPEG -> "jpg"
                Bitmap.CompressFormat.PNG -> "png"
                Bitmap.CompressFormat.WEBP -> "webp"
                else -> compressFormat.name
            }

            val imageFile = File(folder, fileName)
            // Deletes any earlier file of the same name, so a repeated name replaces the old
            // image.
            if (imageFile.exists()) {
                imageFile.delete()
            }
            val fileOutputStream = FileOutputStream(imageFile)
            // A null bitmap leaves an empty file, which is still emitted.
            bitmap?.compress(compressFormat, quality, fileOutputStream)
            fileOutputStream.flush()
            fileOutputStream.close()
            return Maybe.just(imageFile)
        }
    }
}
