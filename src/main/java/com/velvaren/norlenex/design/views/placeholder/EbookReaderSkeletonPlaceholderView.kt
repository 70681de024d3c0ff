package com.velvaren.norlenex.design.views.placeholder

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.velvaren.norlenex.design.databinding.VEbookReaderSkeletonGroupBinding

/** Grey text-line blocks shown in place of a page while it loads. */
class EbookReaderSkeletonPlaceholderView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    init {
        // attachToRoot is true, so the skeleton becomes this frame's child and the binding is not
        // kept.
        VEbookReaderSkeletonGroupBinding.inflate(LayoutInflater.from(context), this, true)
    }
}
