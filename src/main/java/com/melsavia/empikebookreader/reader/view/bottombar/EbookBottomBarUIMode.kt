/*
 * Describes, for each reader state, which parts of the bottom bar are shown or enabled, as ten
 * boolean flags per constant. fromReaderState picks the constant with the same name as the reader
 * state. EbookBottomBarPresenter passes the result to the view's setUIMode on every state change,
 * right after setting the background color. Adding a reader state therefore needs a constant here,
 * a branch in fromReaderState and a branch in the presenter's when over states.
 */
package com.melsavia.empikebookreader.reader.view.bottombar

import com.melsavia.empikebookreader.reader.notifier.data.EbookReaderState

//
//    +---------------------------------------------------------+-----------------------------------------+-----------------+--------------------------------+--------------------------+------------------+-----------------------+--------------------------------+----------------------------+--------------------------+
//    |          EbookReaderState\EbookBottomBarUIMode          |                 shadow                  |      title      |          progressBar           |         seekBar          | controls enabled | controls visibility   | computation progress bar large | computation info   large   |  computation progress bar|  computation info small  |
//    +---------------------------------------------------------+-----------------------------------------+-----------------+--------------------------------+--------------------------+------------------+-----------------------+--------------------------------+----------------------------+--------------------------+
//    |                       STYLING                           |                  1                      |        1        |               1                |            1             |          1       |        1              |              0                 |            0               |              0           |               0          |
//    +---------------------------------------------------------+-----------------------------------------+-----------------+--------------------------------+--------------------------+------------------+-----------------------+--------------------------------+----------------------------+--------------------------+
//    |                       INFO                              |                  1                      |        1        |               1                |            1             |          1       |        1              |              0                 |            0               |              0           |               0          |
//    +---------------------------------------------------------+-----------------------------------------+-----------------+--------------------------------+--------------------------+------------------+-----------------------+--------------------------------+----------------------------+--------------------------+
//    |                       COMPUTING                         |                  1                      |        0        |               0                |            0             |          0       |        1              |              1                 |            1               |              0           |               0          |
//    +---------------------------------------------------------+-----------------------------------------+-----------------+--------------------------------+--------------------------+------------------+-----------------------+--------------------------------+----------------------------+--------------------------+
//    |                       READING                           |                  0                      |        0        |               1                |            0             |          0       |        0              |              0                 |            0               |              0           |               0          |
//    +---------------------------------------------------------+-----------------------------------------+-----------------+--------------------------------+--------------------------+------------------+-----------------------+--------------------------------+----------------------------+--------------------------+
//    |                       READING_WHILE_COMPUTING           |                  0                      |        0        |               0                |            0             |          0       |        0              |              0                 |            0               |              1           |               1          |
//    +---------------------------------------------------------+-----------------------------------------+-----------------+--------------------------------+--------------------------+------------------+-----------------------+--------------------------------+----------------------------+--------------------------+
enum class EbookBottomBarUIMode constructor(
        val shadowDisplayed: Boolean,
        val titleDisplayed: Boolean,
        val progressBarDisplayed: Boolean,
        val seekbarDisplayed: Boolean,
        val controlsDisplayed: Boolean,
        val controlsEnabled: Boolean,
        val computationProgressBarDisplayed: Boolean,
        val computationInfoDisplayed: Boolean,
        val smallComputationProgressBarDisplayed: Boolean,
        val smallComputationInfoDisplayed: Boolean) {

    /**
     * Large computation indicators with the controls shown but disabled, so the bar keeps its
     * controls in place while nothing can be used; title, progress bar and seek bar are hidden.
     */
    COMPUTING(shadowDisplayed = true,
            titleDisplayed = false,
            progressBarDisplayed = false,
            seekbarDisplayed = false,
            controlsDisplayed = true,
            controlsEnabled = false,
            computationProgressBarDisplayed = true,
            computationInfoDisplayed = true,
            smallComputationProgressBarDisplayed = false,
            smallComputationInfoDisplayed = false),

    /**
     * Only the progress bar is shown, with no shadow, controls or computation indicators, so the
     * bar takes up as little of the page as any mode here.
     */
    READING(shadowDisplayed = false,
            titleDisplayed = false,
            progressBarDisplayed = true,
            seekbarDisplayed = false,
            controlsDisplayed = false,
            controlsEnabled = false,
            computationProgressBarDisplayed = false,
            computationInfoDisplayed = false,
            smallComputationProgressBarDisplayed = false,
            smallComputationInfoDisplayed = false),

    /**
     * Like READING, but the progress bar is swapped for the small computation progress bar and
     * small info. Only compact indicators show while computation continues, and both large
     * computation flags stay off.
     */
    READING_WHILE_COMPUTING(shadowDisplayed = false,
            titleDisplayed = false,
            progressBarDisplayed = false,
            seekbarDisplayed = false,
            controlsDisplayed = false,
            controlsEnabled = false,
            computationProgressBarDisplayed = false,
            computationInfoDisplayed = false,
            smallComputationProgressBarDisplayed = true,
            smallComputationInfoDisplayed = true),

    /**
     * Every regular part is on and the controls are enabled, with all four computation flags off;
     * in the presenter this state gets the fixed bottom bar background rather than the style
     * color.
     */
    INFO(shadowDisplayed = true,
            titleDisplayed = true,
            progressBarDisplayed = true,
            seekbarDisplayed = true,
            controlsDisplayed = true,
            controlsEnabled = true,
            computationProgressBarDisplayed = false,
            computationInfoDisplayed = false,
            smallComputationProgressBarDisplayed = false,
            smallComputationInfoDisplayed = false),

    /**
     * Carries exactly the same flags as INFO. It is a separate constant so fromReaderState stays a
     * one-to-one mapping by name and a view can still tell the two apart by comparing constants.
     */
    STYLING(shadowDisplayed = true,
            titleDisplayed = true,
            progressBarDisplayed = true,
            seekbarDisplayed = true,
            controlsDisplayed = true,
            controlsEnabled = true,
            computationProgressBarDisplayed = false,
            computationInfoDisplayed = false,
            smallComputationProgressBarDisplayed = false,
            smallComputationInfoDisplayed = false);

    companion object {
        /**
         * Returns the constant that shares the state's name. The when is an expression over
         * EbookReaderState with no else branch, so it must list every state, and a new state stops
         * this from compiling until it is mapped.
         */
        fun fromReaderState(ebookReaderState: EbookReaderState) =
                when (ebookReaderState) {
                    EbookReaderState.COMPUTING -> COMPUTING
                    EbookReaderState.READING -> READING
                    EbookReaderState.READING_WHILE_COMPUTING -> READING_WHILE_COMPUTING
                    EbookReaderState.INFO -> INFO
                    EbookReaderState.STYLING -> STYLING
                }
    }
}
