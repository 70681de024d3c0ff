package com.velvaren.empikapp.ui.bookmarkcard.model

/**
 * The bookmark card either adds a note to a new bookmark or shows (and edits) a stored one.
 */
enum class AudiobookBookmarkMode {
    /**
     * The card belongs to a new bookmark whose note is being written.
     */
    ADD_NOTE,
    SHOW_NOTE
}
