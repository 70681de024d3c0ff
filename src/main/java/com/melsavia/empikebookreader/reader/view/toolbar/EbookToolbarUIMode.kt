/*
 * Maps each reader state to a fixed set of toolbar flags, which EbookReaderToolbarView.setUIMode
 * reads to set child visibility and the leftLayout height. fromReaderState is a one-to-one mapping
 * of state to the constant with the same name.
 */
package com.melsavia.empikebookreader.reader.view.toolbar

import com.melsavia.empikebookreader.reader.notifier.data.EbookReaderState

internal enum class EbookToolbarUIMode(
    val shadowDisplayed: Boolean,
    val fullTitleDisplayed: Boolean,
    val controlsDisplayed: Boolean,
    val smallBookmarkButtonDisplayed: Boolean,
    val backButtonDisplayed: Boolean,
    val shouldDisplayFullToolbar: Boolean,
) {
    /**
     * Hides every toolbar element and leaves leftLayout at wrap-content height.
     */
    COMPUTING(
        shadowDisplayed = false,
        fullTitleDisplayed = false,
        controlsDisplayed = false,
        smallBookmarkButtonDisplayed = false,
        backButtonDisplayed = false,
        shouldDisplayFullToolbar = false,
    ),
    /**
     * READING and READING_WHILE_COMPUTING carry the same flags: only the small bookmark button is
     * shown.
     */
    READING(
        shadowDisplayed = false,
        fullTitleDisplayed = false,
        controlsDisplayed = false,
        smallBookmarkButtonDisplayed = true,
        backButtonDisplayed = false,
        shouldDisplayFullToolbar = false,
    ),
    READING_WHILE_COMPUTING(
        shadowDisplayed = false,
        fullTitleDisplayed = false,
        controlsDisplayed = false,
        smallBookmarkButtonDisplayed = true,
        backButtonDisplayed = false,
        shouldDisplayFullToolbar = false,
    ),
    /**
     * INFO and STYLING carry the same flags: everything except the small bookmark button is shown,
     * at full height.
     */
    INFO(
        shadowDisplayed = true,
        fullTitleDisplayed = true,
        controlsDisplayed = true,
        smallBookmarkButtonDisplayed = false,
        backButtonDisplayed = true,
        shouldDisplayFullToolbar = true,
    ),
    STYLING(
        shadowDisplayed = true,
        fullTitleDisplayed = true,
        controlsDisplayed = true,
        smallBookmarkButtonDisplayed = false,
        backButtonDisplayed = true,
        shouldDisplayFullToolbar = true,
    ),
    ;

    companion object {
        /**
         * The when expression has no else branch, so it must name every state; a state added
         * without a mapping stops compilation.
         */
        fun fromReaderState(state: EbookReaderState): EbookToolbarUIMode = when (state) {
            EbookReaderState.COMPUTING -> COMPUTING
            EbookReaderState.READING -> READING
            EbookReaderState.READING_WHILE_COMPUTING -> READING_WHILE_COMPUTING
            EbookReaderState.INFO -> INFO
            EbookReaderState.STYLING -> STYLING
        }
    }
}
