/*
 * Lists every one-off effect the book-finished logic can ask its view to perform, such as closing,
 * navigating, copying a link, sharing a file or setting up views. Because the hierarchy is sealed,
 * a `when` in the view that handles these effects can cover every case. Effects without data are
 * data objects, and effects with data are data classes.
 */
package com.velvaren.empikapp.ui.bookfinished.data

import android.widget.ImageView
import com.velvaren.destination.Destination
import com.velvaren.empikapp.enums.MediaFormat
import com.velvaren.empikapp.model.common.BookModel
import java.io.File

sealed class BookFinishedViewEffect {
    data object CloseScreen : BookFinishedViewEffect()
    data class NavigateToDestination(val destination: Destination) : BookFinishedViewEffect()
    data class CopyToClipboard(val deepLink: String) : BookFinishedViewEffect()
    data class ShareScreenshot(val file: File) : BookFinishedViewEffect()
    data class ShareScreenshotToStory(val file: File) : BookFinishedViewEffect()
    /**
     * Unlike RequestInitialData, this effect needs a non-null product id, and it carries the
     * ImageView taken from OnSimilarItemClicked.
     */
    data class OpenProductDetails(val productId: String, val imageView: ImageView) :
        BookFinishedViewEffect()

    data object PrepareShareView : BookFinishedViewEffect()
    data object PrepareShareViewForStory : BookFinishedViewEffect()
    data object SetBlur : BookFinishedViewEffect()
    /**
     * The url, title and similarItems fields may be null, but productId, author and format may
     * not. A null list is a distinct value from an empty one.
     */
    data class SetupInitialViews(
        val url: String?,
        val productId: String,
        val isPodcast: Boolean,
        val format: MediaFormat,
        val title: String?,
        val author: String,
        val similarItems: List<BookModel>?
    ) : BookFinishedViewEffect()
}
