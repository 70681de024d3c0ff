/*
 * The rendered state; its defaults mean no book, no skip value, not playing and loading unknown.
 */
package com.velvaren.empikapp.view.miniplayer.model

data class MiniPlayerViewState(
    val bookData: MiniPlayerBookData? = null,
    val skipBackward: Int? = null,
    val isPlaying: Boolean = false,
    val isLoading: Boolean? = null
)
