/*
 * Lists every input the book-finished screen can send to whatever processes its intents, as one
 * sealed hierarchy so a `when` over it can be exhaustive. Parameterless events are data objects;
 * events that carry data, such as bitmaps, text, a rating or a product id, are data classes.
 */
package com.velvaren.empikapp.ui.bookfinished.data

import android.graphics.Bitmap
import android.widget.ImageView
import com.velvaren.empikapp.model.common.BookModel

sealed class BookFinishedIntent {
    data class OnBitmapCreatedForStory(val bitmap: Bitmap) : BookFinishedIntent()
    data object AddToStoryButtonClicked : BookFinishedIntent()
    data object CopyLinkClicked : BookFinishedIntent()
    data object BackIconClicked : BookFinishedIntent()
    data object ShareButtonClicked : BookFinishedIntent()
    data object OnImageLoaded : BookFinishedIntent()
    /**
     * The product id is nullable here, so whoever handles this intent must deal with a missing id.
     */
    data class RequestInitialData(val productId: String?) : BookFinishedIntent()
    data class OnBitmapCreated(val bitmap: Bitmap) : BookFinishedIntent()
    /**
     * The clicked ImageView travels with the book so it can be handed on to a view effect.
     */
    data class OnSimilarItemClicked(val item: BookModel, val imageView: ImageView) :
        BookFinishedIntent()

    data class OnReviewTextChanged(val text: String) : BookFinishedIntent()
    data object RatingSelected : BookFinishedIntent()
    data object OnSimilarItemsHeaderClicked : BookFinishedIntent()
    /**
     * The rating and the text are passed together as they are when the button is clicked.
     */
    data class AddReviewButtonClicked(val rating: Float, val text: String) : BookFinishedIntent()
}
