/*
 * Writes a bitmap into the app's external Pictures folder and returns the file through an RxJava
 * Maybe. The public methods choose JPEG or PNG at quality 95. The private pair waits for
 * subscription, builds the name from the format, replaces any old file and emits it.
 */
package com.velvaren.empikapp.ui.quoteimage.usecase

import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import io.reactivex.Maybe
import io.reactivex.MaybeSource
import java.io.File
import java.io.FileOutputStream

class BitmapSavingUseCase(
    private val context: Context
) {

    private fun saveBitmap(
        bitmap: Bitmap?,
        imageName: String,
        compressFormat: Bitmap.CompressFormat,
        quality: Int
    ): Maybe<File> {
        // defer means nothing touches the disk when a save method is called; the write runs on
        // each subscription.
        return Maybe.defer {
            writeBitmapFile(imageName, compressFormat, bitmap, quality)
        }
    }

    private fun writeBitmapFile(
        imageName: String,
        compressFormat: Bitmap.CompressFormat,
        bitmap: Bitmap?,
        quality: Int
    ): MaybeSource<File> {
        val dir = File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString())
        dir.mkdirs()
        // Any format not listed falls back to the enum name as the extension.
        val extension = when (compressFormat) {
            Bitmap.CompressFormat.JPEG -> "jpg"
            Bitmap.CompressFormat.PNG -> "png"
            Bitmap.CompressFormat.WEBP -> "webp"
            else -> compressFormat.name
        }
        val fullImageName = "$imageName.$extension"
        val outFile = File(dir, fullImageName)

        // Deleting first makes repeat saves overwrite, so saving "quote" as JPEG always gives
        // quote.jpg.
        if (outFile.exists()) {
            outFile.delete()
        }

        val out = FileOutputStream(outFile)
        // A null bitmap still leaves an empty file, which is emitted.
        bitmap?.compress(compressFormat, quality, out)
        out.flush()
        out.close()
        return Maybe.just(outFile)
    }

    fun saveAsJpeg(bitmap: Bitmap?, imageName: String): Maybe<File> {
        return saveBitmap(bitmap, imageName, Bitmap.CompressFormat.JPEG, 95)
    }

    fun saveAsPng(bitmap: Bitmap?, imageName: String): Maybe<File> {
        return saveBitmap(bitmap, imageName, Bitmap.CompressFormat.PNG, 95)
    }
}
