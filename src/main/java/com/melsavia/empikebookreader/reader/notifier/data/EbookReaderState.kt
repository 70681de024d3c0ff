/*
 * Names the five states of the reader, one of which combines reading with computing.
 */
package com.melsavia.empikebookreader.reader.notifier.data

enum class EbookReaderState {
    COMPUTING, READING, READING_WHILE_COMPUTING, INFO, STYLING
}
