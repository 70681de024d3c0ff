/*
 * Fills a text-selection ActionMode's menu with four items when the reader's control views are
 * hidden, and keeps that mode so it can be finished later. Each item calls a method on the
 * fragment found under the tag "EbookReaderFragment" and then logs an analytics event.
 * clearActionMode only drops the stored reference, while finishActionMode ends the stored mode.
 */
package com.melsavia.empikebookreader.ebook.interactor

import android.os.Build
import android.view.ActionMode
import android.view.MenuItem
import androidx.annotation.IdRes
import androidx.fragment.app.FragmentManager
import com.velvaren.empikapp.R
import com.velvaren.norlenex.analytics.ReaderAnalytics
import com.melsavia.empikebookreader.reader.EbookReaderFragment

internal class SelectableMenuInteractor(
    private val readerAnalytics: ReaderAnalytics
) {
    /**
     * Set only by setSelectableMenu when the controls are hidden. finishActionMode does nothing
     * while this is null.
     */
    private var actionMode: ActionMode? = null

    private fun setMenuItemListener(actionMode: ActionMode, @IdRes itemId: Int, onClick: () -> Unit) {
        // The id must exist in the inflated menu. Otherwise findItem returns null and this call
        // throws.
        actionMode.menu.findItem(itemId).setOnMenuItemClickListener { onMenuItemClicked(onClick, it) }
    }

    private fun onMenuItemClicked(onClick: () -> Unit, item: MenuItem): Boolean {
        onClick()
        // Returning true marks the click as handled.
        return true
    }

    fun clearActionMode() {
        this.actionMode = null
    }

    fun finishActionMode() {
        actionMode?.finish()
    }

    fun setSelectableMenu(mode: ActionMode, controlViewsVisible: Boolean, fragmentManager: FragmentManager): ActionMode? {
        if (!controlViewsVisible) {
            // Looked up once per menu setup. If it is missing or of another type, each item below
            // only logs analytics.
            val fragment = fragmentManager.findFragmentByTag("EbookReaderFragment") as? EbookReaderFragment
            // Clearing first stops repeated calls from stacking duplicate items.
            mode.menu.clear()
            mode.menuInflater.inflate(R.menu.selectable_menu, mode.menu)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                mode.invalidateContentRect()
            }

            setMenuItemListener(mode, R.id.q6) {
                fragment?.pauseReading()
                readerAnalytics.logThemeOpened()
            }

            setMenuItemListener(mode, R.id.p6) {
                fragment?.saveReadingPosition()
                readerAnalytics.logMenuOpened()
            }

            setMenuItemListener(mode, R.id.o6) {
                fragment?.reloadContent()
                readerAnalytics.logFontOpened()
            }

            setMenuItemListener(mode, R.id.r6) {
                fragment?.clearHighlights()
                readerAnalytics.logSwipeLeft()
            }

            actionMode = mode
        }

        // Returned even when the menu was left untouched.
        return mode
    }
}
