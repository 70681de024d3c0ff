package com.velvaren.empikapp.ui.quoteimage

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.velvaren.empikapp.databinding.AQuoteImageBinding

/*
 * The names this screen uses for the views of its layout.
 */

internal val AQuoteImageBinding.subtitleText: TextView
    get() = captionText

/** The quote as it goes into the image: what getBitmap draws. */
internal val AQuoteImageBinding.quoteImageQuoteContainer: LinearLayout
    get() = topPanel

/**
 * These getters only rename the layout's views; a changed view id in the layout breaks them at
 * compile time.
 */
internal val AQuoteImageBinding.quoteImageStyleButton: ImageView
    get() = imageView

internal val AQuoteImageBinding.quoteImageProgressBar: ProgressBar
    get() = progressBar
