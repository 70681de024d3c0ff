package com.velvaren.norlenex.design.views.swipereveal

/**
 * Keeps the open and locked state of recycled swipe rows by item id, and with openOnlyOne closes
 * the other rows when one opens.
 */
class ViewBinderHelper {

    private val layouts = mutableMapOf<String, SwipeRevealLayout>()
    private val lockedIds = mutableSetOf<String>()
    private var openOnlyOne = false

    fun setOpenOnlyOne(openOnlyOne: Boolean) {
        this.openOnlyOne = openOnlyOne
    }

    fun bind(layout: SwipeRevealLayout, id: String) {
        // A recycled layout first drops its old id, so one layout never stands for two items.
        layouts.values.remove(layout)
        layouts[id] = layout
        // Every bind shows the row closed, without animation.
        layout.close(false)
        layout.setLockDrag(id in lockedIds)
        // openOnlyOne is read when the row opens, not when it is bound, so changing it also
        // affects rows already bound.
        layout.onOpened = { if (openOnlyOne) layouts.filterKeys { it != id }.values.forEach { it.close() } }
    }

    fun openLayout(id: String) = layouts[id]?.open()

    fun closeLayout(id: String) = layouts[id]?.close()

    /**
     * Locks are kept by id, so they also apply to rows bound later.
     */
    fun lockSwipe(vararg ids: String) = ids.forEach { lockedIds += it; layouts[it]?.setLockDrag(true) }

    fun unlockSwipe(vararg ids: String) = ids.forEach { lockedIds -= it; layouts[it]?.setLockDrag(false) }
}
