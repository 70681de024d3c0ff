package com.velvaren.empikapp.ui.library.bookoptions

/**
 * The sheet's actions, in the order it shows them.
 */
enum class LibraryBookOptionButton {
    /**
     * Reordering these entries reorders the sheet.
     */
    DOWNLOAD,
    REMOVE_FILES,
    ADD_TO_QUEUE,
    ADD_TO_LIST,
    MARK_AS_COMPLETED,
    REGAIN_CREDIT,
    BOOKMARKS,
    QUOTES,
    REVIEW,
    SHARE,
    ARCHIVE,
    RESTORE,
    REPORT_ERROR
}
