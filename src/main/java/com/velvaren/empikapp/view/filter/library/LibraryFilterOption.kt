/*
 * Lists the library's filters. Each one pairs the bottom-sheet option that offers it with the chip
 * title shown once it is chosen. A chosen set can be converted to media formats.
 */
package com.velvaren.empikapp.view.filter.library

import androidx.annotation.StringRes
import com.velvaren.empikapp.enums.MediaFormat
import com.velvaren.norlenex.R
import com.velvaren.norlenex.design.views.bottomsheet.BottomSheetModalOption
import com.velvaren.norlenex.design.views.bottomsheet.BottomSheetModalOptionType

/**
 * Every option starts unchecked. The three content filters are checkboxes, while offline and
 * archived are switches.
 */
enum class LibraryFilterOption(val option: BottomSheetModalOption, @StringRes val chipTitleResId: Int) {
    AUDIOBOOKS(
        BottomSheetModalOption(R.string.audiobooks_filter_library_modal_title, BottomSheetModalOptionType.CHECKBOX, false),
        chipTitleResId = R.string.audiobooks_filter_badge
    ),
    EBOOKS(
        BottomSheetModalOption(R.string.ebooks_filter_library_modal_title, BottomSheetModalOptionType.CHECKBOX, false),
        chipTitleResId = R.string.ebooks_filter_badge
    ),
    FINISHED(
        BottomSheetModalOption(R.string.finished_filter_library_modal_title, BottomSheetModalOptionType.CHECKBOX, false),
        chipTitleResId = R.string.finished_filters_badge
    ),
    OFFLINE(
        BottomSheetModalOption(R.string.offline_filter_library_modal_title, BottomSheetModalOptionType.SWITCH, false),
        chipTitleResId = R.string.offline_filter_badge
    ),
    ARCHIVED(
        BottomSheetModalOption(R.string.archived_filter_library_modal_title, BottomSheetModalOptionType.SWITCH, false),
        chipTitleResId = R.string.archived_filters_badge
    )
}

/**
 * Only the two format filters map, always audiobook before ebook. For example, {EBOOKS,
 * AUDIOBOOKS} gives [AUDIOBOOK, EBOOK], and a set with neither gives an empty list.
 */
fun Set<LibraryFilterOption>.toMediaFormats(): List<MediaFormat> {
    val result = mutableListOf<MediaFormat>()
    if (contains(LibraryFilterOption.AUDIOBOOKS)) result.add(MediaFormat.AUDIOBOOK)
    if (contains(LibraryFilterOption.EBOOKS)) result.add(MediaFormat.EBOOK)
    return result
}
