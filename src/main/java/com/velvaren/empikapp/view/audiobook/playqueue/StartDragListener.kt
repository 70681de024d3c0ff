/*
 * Asks for a drag of the given row, as the queue adapter does on a handle touch.
 */
package com.velvaren.empikapp.view.audiobook.playqueue

import androidx.recyclerview.widget.RecyclerView

fun interface StartDragListener {
    fun onStartDrag(viewHolder: RecyclerView.ViewHolder)
}
