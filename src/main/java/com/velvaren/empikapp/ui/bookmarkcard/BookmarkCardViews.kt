/*
 * Maps the bookmark card screen's role names onto the generic fields of its layout binding and
 * adds two pass-through aliases. setupObservers on the activity calls its observeViewModel.
 * onIntent on the view model hands a BookmarkCardIntent to processIntent, so each user action
 * reaches the view model as one intent object. The view getters create nothing and cache nothing;
 * each one reads the receiver binding's field. clearKidsModeStyle does nothing and returns Unit.
 */
package com.velvaren.empikapp.ui.bookmarkcard

import com.velvaren.empikapp.ui.bookmarkcard.model.BookmarkCardIntent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import com.velvaren.empikapp.databinding.ABookmarkCardBinding
import com.velvaren.empikapp.view.common.BookCoverView
import com.velvaren.empikapp.view.common.VelvarenEditText
import com.velvaren.empikapp.view.common.VelvarenToolbarView
import com.velvaren.norlenex.design.views.buttons.VelvarenPrimaryButton
import com.velvaren.norlenex.design.views.buttons.VelvarenSecondaryButton

/*
 * The names this package's screens use for the views of their layouts. A view the layout does not
 * have is a new view, not attached anywhere.
 */

internal val ABookmarkCardBinding.bookmarkCardCustomToolbar: VelvarenToolbarView
    get() = toolbarView

internal val ABookmarkCardBinding.bookmarkCardNoteEditText: VelvarenEditText
    get() = editText

/**
 * The three primary buttons map by position: first adds the bookmark, second goes to the fragment,
 * third saves the note. The cancel button is the layout's single secondary button.
 */
internal val ABookmarkCardBinding.bookmarkCardAddBookmarkButton: VelvarenPrimaryButton
    get() = firstPrimaryButton

internal val ABookmarkCardBinding.bookmarkCardGoToFragmentButton: VelvarenPrimaryButton
    get() = secondPrimaryButton

internal val ABookmarkCardBinding.bookmarkCardSaveNoteButton: VelvarenPrimaryButton
    get() = thirdPrimaryButton

internal val ABookmarkCardBinding.bookmarkCardCancelNoteButton: VelvarenSecondaryButton
    get() = secondaryButton

/**
 * The remove-bookmark row is the second linear layout, and the add-note row is the first one.
 */
internal val ABookmarkCardBinding.bookmarkCardRemoveBookmarkContainer: LinearLayout
    get() = secondLinearLayout

internal val ABookmarkCardBinding.bookmarkCardRemoveBookmarkImageView: ImageView
    get() = imageView

internal val ABookmarkCardBinding.bookmarkCardRemoveBookmarkText: TextView
    get() = fourthTextView

internal val ABookmarkCardBinding.bookmarkCardAddNoteContainer: LinearLayout
    get() = firstLinearLayout

internal val ABookmarkCardBinding.bookmarkCardPageAndDate: TextView
    get() = firstTextView

internal val ABookmarkCardBinding.bookmardCardTimeInfo: TextView
    get() = secondTextView

internal val ABookmarkCardBinding.bookmarkCardChapterInfo: TextView
    get() = thirdTextView

internal val ABookmarkCardBinding.bookmarkCardCoverView: BookCoverView
    get() = bookCoverView

internal val ABookmarkCardBinding.bookmarkCardDivider: View
    get() = firstView

internal val ABookmarkCardBinding.view2: View
    get() = secondView

internal val ABookmarkCardBinding.bookmarkCardProgressBar: ProgressBar
    get() = progressBar

internal val ABookmarkCardBinding.bookmarkCardContainer: LinearLayout
    get() = rootLayout

internal val ABookmarkCardBinding.bookmarkCardScrollContent: ScrollView
    get() = scrollView

/**
 * This is a plain forward with no guard, so every call runs observeViewModel again.
 */
internal fun BookmarkCardActivity.setupObservers() = observeViewModel()

/**
 * Returns whatever processIntent returns. Only AddBookmarkClicked and NoteChanged carry text; the
 * other intents are objects with no data.
 */
internal fun BookmarkCardViewModel.onIntent(intent: BookmarkCardIntent) = processIntent(intent)

/**
 * The kids mode style sits only on this screen's own views, which go with it, so nothing is left to
 * undo.
 */
internal fun BookmarkCardActivity.clearKidsModeStyle() = Unit
