
/*
 * Supports pager tabs: scrollToPage makes a callback that animates the pager to a page, and
 * renderTab colors a label by whether its page is current.
 */
package com.velvaren.norlenex.compose.views

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.velvaren.norlenex.compose.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Nothing scrolls until the returned lambda runs; each run launches its own coroutine.
 */
internal fun scrollToPage(scope: CoroutineScope, state: PagerState, page: Int): () -> Unit = {
    scope.launch { state.animateScrollToPage(page) }
}
@Composable
internal fun renderTab(title: Pair<Int, Int>, state: PagerState, page: Int) = velvarenText(
    text = stringResource(title.second),
    color = if (state.currentPage == page) R.color.tab_selected else R.color.tab_unselected,
)
internal val Int.boxedInteger get() = this
internal val onCheckedChange = { _: Boolean -> }
