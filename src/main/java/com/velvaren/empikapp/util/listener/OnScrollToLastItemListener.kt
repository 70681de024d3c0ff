/*
 * Scroll listener for paged lists; a subclass loads the next page in onScrolledToLastItem.
 */
package com.velvaren.empikapp.util.listener

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Calls [onScrolledToLastItem] when a downward scroll shows the adapter's last item.
 */
abstract class OnScrollToLastItemListener(
    private val layoutManager: RecyclerView.LayoutManager?,
    private val adapter: RecyclerView.Adapter<*>?,
) : RecyclerView.OnScrollListener() {
    abstract fun onScrolledToLastItem()

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Works only with a LinearLayoutManager (grids included); any other manager, or none,
        // makes every scroll a no-op.
        val lastVisible = (layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: return
        // Fires on every downward scroll step while the last item is visible, not once. With 20
        // items, position 19 triggers it; with an empty adapter the threshold is -1, which the "no
        // position" value -1 also meets.
        if (dy > 0 && lastVisible >= (adapter?.itemCount ?: 0) - 1) onScrolledToLastItem()
    }
}
