/*
 * Lets ItemTouchHelper drag queue rows up or down, with swiping disabled and long-press dragging
 * off, so drags start only through an explicit startDrag call. It reports the dragged row's
 * adapter position when a drag begins, at each step of the move, and when the row is released.
 */
package com.velvaren.empikapp.view.audiobook.playqueue

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class PlayQueueTouchCallback(
    private val onItemMoved: (oldPosition: Int, newPosition: Int) -> Unit,
    private val onItemSelected: (position: Int) -> Unit,
    private val onItemMoveInteractionFinished: (position: Int) -> Unit
) :
    ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        onItemMoveInteractionFinished(viewHolder.absoluteAdapterPosition)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val fromPosition = viewHolder.absoluteAdapterPosition
        val toPosition = target.absoluteAdapterPosition
        onItemMoved(fromPosition, toPosition)
        // Returning true tells ItemTouchHelper the move was applied, so it keeps tracking the new
        // position.
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    override fun isLongPressDragEnabled(): Boolean {
        return false
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // The idle state, sent on release with a null holder, is skipped; release is reported by
        // clearView instead.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder != null) {
            onItemSelected(viewHolder.absoluteAdapterPosition)
        }
        super.onSelectedChanged(viewHolder, actionState)
    }
}
