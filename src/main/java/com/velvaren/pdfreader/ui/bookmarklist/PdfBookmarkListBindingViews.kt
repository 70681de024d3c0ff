package com.velvaren.pdfreader.ui.bookmarklist

import android.widget.ImageView
import android.widget.TextView
import com.velvaren.pdfreader.databinding.APdfBookmarkListBinding

// The committed binding names the list screen's views differently from the screen; these are the
// screen's names for the same views.

internal val APdfBookmarkListBinding.pdfBookmarkListBackButton: ImageView get() = imageView
/**
 * The empty-list message is the binding's titleView.
 */
internal val APdfBookmarkListBinding.pdfBookmarkListNoResultsTextView: TextView get() = titleView
