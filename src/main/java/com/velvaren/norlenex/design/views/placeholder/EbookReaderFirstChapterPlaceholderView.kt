package com.velvaren.norlenex.design.views.placeholder

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.velvaren.norlenex.design.databinding.VEbookReaderSkeletonFirstChapterBinding

/** Grey blocks shaped like a chapter's first page, shown while it loads. */
class EbookReaderFirstChapterPlaceholderView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    init {
        // attachToRoot is true, so the layout becomes this frame's child and the binding need not
        // be kept.
        VEbookReaderSkeletonFirstChapterBinding.inflate(LayoutInflater.from(context), this, true)
    }
}
