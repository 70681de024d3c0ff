/*
 * Runs a mapped Runnable when a touch is released over a link whose URL is a key in
 * linkClickActions. Any other release runs fallbackAction if one is set, and all other events go
 * to BaseMovementMethod.
 */
package com.velvaren.empikapp.ui.common

import android.text.Spannable
import android.text.method.BaseMovementMethod
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView

class CustomActionsLinkMovementMethod(
  private val linkClickActions: Map<String, Runnable>,
  private var fallbackAction: Runnable?
) : BaseMovementMethod() {

  constructor(linkClickActions: Map<String, Runnable>) : this(
    linkClickActions,
    null
  )

  override fun onTouchEvent(
    widget: TextView,
    buffer: Spannable,
    event: MotionEvent
  ): Boolean {
    val action = event.action
    if (action == MotionEvent.ACTION_UP) {
      var x = event.x.toInt()
      var y = event.y.toInt()
      // Shift the touch point into layout coordinates by removing padding and adding scroll.
      x -= widget.totalPaddingLeft
      y -= widget.totalPaddingTop
      x += widget.scrollX
      y += widget.scrollY
      val layout = widget.layout
      val line = layout.getLineForVertical(y)
      val off = layout.getOffsetForHorizontal(line, x.toFloat())
      val link = buffer.getSpans(off, off, URLSpan::class.java)
      if (link.isNotEmpty()) {
        val clp = linkClickActions[link[0].url]
        if (clp != null) {
          clp.run()
          return true
        }
      }
      // This also runs for taps on links whose URL has no mapped action.
      fallbackAction?.run {
        run()
        return true
      }
    }
    return super.onTouchEvent(widget, buffer, event)
  }
}
