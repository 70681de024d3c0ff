/*
 * TextView that keeps its click listener in a private field and empties its handler's queue when
 * detached from the window.
 */
package com.velvaren.empikapp.view.common

import android.os.Handler
import android.widget.TextView

class AntiClickSpamTextView protected constructor() : TextView(null) {

    private var handler: Handler? = null
    private var onClickListener: OnClickListener? = null

    override fun onDetachedFromWindow() {
        // A null token matches every pending callback and message.
        handler?.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }

    override fun setOnClickListener(onClickListener: OnClickListener?) {
        this.onClickListener = onClickListener
    }

    companion object

}
