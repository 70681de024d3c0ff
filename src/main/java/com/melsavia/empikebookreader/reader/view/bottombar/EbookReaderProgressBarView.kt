package com.melsavia.empikebookreader.reader.view.bottombar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.velvaren.empikapp.databinding.VEbookReaderProgressBarBinding
import com.velvaren.empikapp.extension.setVisible

/**
 * The page line under the text: a bar over the whole book, the page number, and, after a link was
 * followed, the page to go back to (a tap on it returns there).
 */
class EbookReaderProgressBarView(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs) {

    private val binding = VEbookReaderProgressBarBinding.inflate(LayoutInflater.from(context), this, true)

    fun setOnLinkPageClickListener(listener: () -> Unit) {
        binding.leftText.setOnClickListener { listener() }
    }

    fun setPageVisibility(visible: Boolean) {
        binding.centerText.setVisible(visible)
    }

    /**
     * Pages are zero-based; linkPage is -1 when no link was followed.
     */
    fun setProgress(currentPage: Int, totalPages: Int, linkPage: Int) {
        // Max is at least 1, so the bar keeps a range before pages are known.
        binding.progressBar.max = totalPages.coerceAtLeast(1)
        // Pages are shown one-based. Page 4 of 10 gives progress 5 and the text "5 / 10".
        binding.progressBar.progress = currentPage + 1
        binding.centerText.text = if (totalPages > 0) "${currentPage + 1} / $totalPages" else ""
        binding.leftText.setVisible(linkPage >= 0)
        // The return page is shown one-based too, so linkPage 11 reads as 12.
        binding.leftText.text = if (linkPage >= 0) "\u21B6 ${linkPage + 1}" else ""
    }
}
