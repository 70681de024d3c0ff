/*
 * Tracks the reader lifecycle state, which starts as COMPUTING, and exposes mark methods that set
 * each state. LinkNavigationInteractor reads it to block links while COMPUTING.
 */
package com.melsavia.empikebookreader.reader.notifier

import com.melsavia.empikebookreader.reader.notifier.data.EbookReaderState

class EbookReaderStateNotifier : BaseEbookNotifier<EbookReaderState>(EbookReaderState.COMPUTING) {

    fun markComputing() {
        setValue(EbookReaderState.COMPUTING)
    }

    fun getState() = value

    @get:JvmName("currentState")
    val state: EbookReaderState get() = value

    fun markInfo() {
        setValue(EbookReaderState.INFO)
    }

    fun markReadingFromState() {
        // Moving to reading keeps the computing context: from COMPUTING or READING_WHILE_COMPUTING
        // it goes to READING_WHILE_COMPUTING, and from any other state it goes to READING.
        if (getState() !in listOf(EbookReaderState.COMPUTING, EbookReaderState.READING_WHILE_COMPUTING)) {
            markReading()
        } else {
            markReadingWhileComputing()
        }
    }

    fun markReading() {
        setValue(EbookReaderState.READING)
    }

    fun markReadingWhileComputing() {
        setValue(EbookReaderState.READING_WHILE_COMPUTING)
    }

    fun markStyling() {
        setValue(EbookReaderState.STYLING)
    }
}
