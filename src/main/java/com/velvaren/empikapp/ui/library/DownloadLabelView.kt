package com.velvaren.empikapp.ui.library

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.velvaren.empikapp.R
import com.velvaren.empikapp.extension.show

/**
 * The download state of a list row: the progress while the files download, or that the download
 * waits or failed. A tap on it asks for the download again.
 */
class DownloadLabelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    /**
     * The value is shown as is, for example 42 as "42%", and is not clamped.
     */
    fun setProgress(progress: Int) {
        text = "$progress%"
        show()
    }

    /**
     * Each setter also makes the view visible; hiding it is left to the caller.
     */
    fun showErrorState() {
        setText(R.string.x8)
        show()
    }

    fun showWaitingForDownload() {
        setText(R.string.ca)
        show()
    }
}
