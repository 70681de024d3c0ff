/*
 * One cover page in the player's pager; setImage swaps the loading spinner for the cover picture.
 */
package com.velvaren.empikapp.ui.audiobook.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.velvaren.empikapp.databinding.VAudiobookCoverBinding
import com.velvaren.empikapp.extension.hide

/**
 * The cover page of the player's cover pager.
 */
class AudiobookCoverView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val viewBinding = VAudiobookCoverBinding.inflate(LayoutInflater.from(context), this, true)

    fun setImage(cover: String?) {
        // The spinner is hidden even for a null cover, which leaves the image as it was with no
        // spinner.
        viewBinding.progressBar.hide()
        cover?.let { viewBinding.coverImage.setImageURI(it) }
    }
}
