/*
 * Holds the book-finished screen's display flags; only isLoading lacks a default, so every
 * construction must give it.
 */
package com.velvaren.empikapp.ui.bookfinished.data

data class BookFinishedViewState(
    val isLoading: Boolean,
    val showPlaceholder: Boolean = false,
    val reviewExpanded: Boolean = false,
    val reviewSent: Boolean = false,
    val addReviewButtonEnabled: Boolean = false
)
