package com.velvaren.norlenex.design.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.velvaren.norlenex.design.databinding.VBottomBannerBinding

/** A banner with an image and a text, laid out from its binding. */
class BottomBannerView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Public, so callers set the image and text through it. Inflated into this view, which becomes
     * the layout's parent.
     */
    val binding = VBottomBannerBinding.inflate(LayoutInflater.from(context), this, true)
}
