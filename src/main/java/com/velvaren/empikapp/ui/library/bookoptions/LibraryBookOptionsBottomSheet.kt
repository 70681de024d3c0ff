/*
 * Shows a bottom sheet of actions for one library book and hands each chosen action to the
 * callback. newInstance packs the book and three flags into the fragment arguments, and
 * onViewCreated reads them back into setupContent. setupContent binds the header, then picks one
 * of three option sets from the book's archived and empty-format state. Each create method returns
 * a LibraryBookOption, or null when the option does not apply, and setupOptionsList turns the
 * non-null entries into tagged buttons. While the sheet is open, the host can call the public
 * update methods, which find buttons by tag to swap the mark-as-completed state or show a progress
 * indicator.
 */
package com.velvaren.empikapp.ui.library.bookoptions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import com.velvaren.empikapp.R
import com.velvaren.empikapp.databinding.VLibraryBookOptionsBinding
import com.velvaren.empikapp.enums.MediaFormat
import com.velvaren.empikapp.extension.dimensionInPixels
import com.velvaren.empikapp.extension.setOnClickAction
import com.velvaren.empikapp.extension.setViewWidth
import com.velvaren.empikapp.model.common.LibraryBookModel
import com.velvaren.empikapp.util.lifecycleBinding
import com.velvaren.empikapp.view.common.BookCoverView
import com.velvaren.norlenex.design.views.buttons.SettingOptionButton
import com.velvaren.norlenex.design.views.utils.applyKidsDividerStyle
import com.velvaren.norlenex.design.views.utils.applyKidsIconStyle
import com.velvaren.norlenex.design.views.utils.applyKidsProgressStyle
import com.velvaren.norlenex.design.views.utils.applyKidsSubtitleStyle
import com.velvaren.norlenex.design.views.utils.applyKidsTitleStyle
import com.velvaren.norlenex.kidsmode.ui.utils.BottomSheetModalKidsMode

class LibraryBookOptionsBottomSheet : BottomSheetModalKidsMode() {

	/**
	 * Set by the host. Every action lambda calls it through ?., so while it is null a tap does
	 * nothing beyond what the button itself does, such as dismissing.
	 */
	var callback: LibraryBookOptionCallback? = null

	private var viewBinding: VLibraryBookOptionsBinding by lifecycleBinding(this)

	companion object {

		fun newInstance(
			libraryBookModel: LibraryBookModel,
			downloadInProgress: Boolean,
			itemInQueue: Boolean,
			hasUserAnyLimitedSubscription: Boolean,
		): LibraryBookOptionsBottomSheet {
			// These four keys must match the ones read back in onViewCreated; a mismatch reads
			// back null or false without raising an error.
			val args = Bundle().apply {
				putParcelable("BOOK_MODEL", libraryBookModel)
				putBoolean("DOWNLOAD_IN_PROGRESS", downloadInProgress)
				putBoolean("ITEM_IN_QUEUE_KEY", itemInQueue)
				putBoolean(
					"HAS_USER_ANY_LIMITED_SUBSCRIPTION_KEY",
					hasUserAnyLimitedSubscription
				)
			}
			val fragment = LibraryBookOptionsBottomSheet()
			fragment.arguments = args
			return fragment
		}
	}

	/**
	 * The binding is stored before the root is returned, because onViewCreated and the update
	 * methods below all reach views through viewBinding.
	 */
	override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): NestedScrollView {
		val binding = VLibraryBookOptionsBinding.inflate(inflater, container, false)
		viewBinding = binding
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// With no arguments nothing is bound, and the sheet stays without listeners or options.
		arguments?.apply {
			setupContent(
				getParcelable("BOOK_MODEL"),
				getBoolean("DOWNLOAD_IN_PROGRESS"),
				getBoolean("ITEM_IN_QUEUE_KEY"),
				getBoolean("HAS_USER_ANY_LIMITED_SUBSCRIPTION_KEY"),
			)
		}
	}

	private fun setupContent(
		libraryBookModel: LibraryBookModel?,
		downloadInProgress: Boolean,
		itemInQueue: Boolean,
		hasUserAnyLimitedSubscription: Boolean,
	) {
		// A null model skips everything, including the close button's listener.
		libraryBookModel?.let { model ->
			viewBinding.libraryBookOptionsInfoButton.setOnClickAction {
				callback?.onInfoClick(model)
				dismiss()
			}

			viewBinding.libraryBookOptionsCloseButton.setOnClickAction { dismiss() }
			bindBookInfo(model)

			// The branch order matters. An archived book gets only RESTORE and REPORT_ERROR, even
			// if its formats are also empty. Only a book that is neither archived nor empty-format
			// gets the full set.
			val options = when {
				model.bookModel.archived -> buildArchivedOptions(model)
				model.bookModel.hasEmptyFormats() -> buildEmptyFormatOptions(model)
				else -> buildAllOptions(
					model = model,
					downloadInProgress = downloadInProgress,
					itemInQueue = itemInQueue,
					hasUserAnyLimitedSubscription = hasUserAnyLimitedSubscription
				)
			}

			setupOptionsList(options)
		}
	}

	private fun buildArchivedOptions(
		model: LibraryBookModel,
	): Map<LibraryBookOptionButton, LibraryBookOption?> {
		return mapOf(
			LibraryBookOptionButton.RESTORE to createRestoreOption(model),
			LibraryBookOptionButton.REPORT_ERROR to createReportErrorOption(model),
		)
	}

	private fun buildEmptyFormatOptions(
		model: LibraryBookModel,
	): Map<LibraryBookOptionButton, LibraryBookOption?> {
		return mapOf(
			LibraryBookOptionButton.ARCHIVE to createArchiveOption(model),
			LibraryBookOptionButton.REPORT_ERROR to createReportErrorOption(model),
		)
	}

	private fun buildAllOptions(
		model: LibraryBookModel,
		downloadInProgress: Boolean,
		itemInQueue: Boolean,
		hasUserAnyLimitedSubscription: Boolean,
	): Map<LibraryBookOptionButton, LibraryBookOption?> {
		// A null offlineContentInfo makes both flags false, so such a book is treated as neither
		// started nor complete offline.
		val isOfflinePaused = model.offlineContentInfo?.isStarted() == true
		val isOfflineDownloaded = model.offlineContentInfo?.isComplete() == true
		
		return mapOf(
			LibraryBookOptionButton.DOWNLOAD to createDownloadOption(isOfflineDownloaded, model),
			LibraryBookOptionButton.REMOVE_FILES to createRemoveFilesOption(
				isPaused = isOfflinePaused,
				isDownloaded = isOfflineDownloaded,
				downloadInProgress = downloadInProgress,
				model = model
			),
			LibraryBookOptionButton.ADD_TO_QUEUE to createAddToQueueOption(model, itemInQueue),
			LibraryBookOptionButton.ADD_TO_LIST to createAddToListOption(model),
			LibraryBookOptionButton.MARK_AS_COMPLETED to createMarkAsFinishedOption(model),
			LibraryBookOptionButton.REGAIN_CREDIT to createRegainCreditOption(
				model = model,
				hasUserAnyLimitedSubscription = hasUserAnyLimitedSubscription,
				isOfflineDownloaded = isOfflineDownloaded
			),
			LibraryBookOptionButton.BOOKMARKS to createBookmarksOption(model),
			LibraryBookOptionButton.QUOTES to createQuotesOption(model),
			LibraryBookOptionButton.REVIEW to createReviewOption(model),
			LibraryBookOptionButton.SHARE to createShareOption(model),
			LibraryBookOptionButton.ARCHIVE to createArchiveOption(model),
			LibraryBookOptionButton.REPORT_ERROR to createReportErrorOption(model),
		)
	}

	private fun bindBookInfo(model: LibraryBookModel) {
		with(viewBinding) {
			libraryBookOptionsCoverView.bindData(
				model.bookModel.productId,
				model.bookModel.cover,
				format = model.bookModel.firstFormat,
				isPodcast = model.bookModel.isPodcast
			)
			// Audiobook covers are sized from R.dimen.s and all other covers from R.dimen.t. The
			// width is set before refresh so the new layout uses it.
			val coverSize = if (model.isAudiobook()) R.dimen.s
			else R.dimen.t
			libraryBookOptionsCoverView.setViewWidth(libraryBookOptionsCoverView.context.dimensionInPixels(coverSize))
			libraryBookOptionsCoverView.refresh()
			libraryBookOptionsTitleTextView.setText(model.bookModel.title)
			libraryBookOptionsAuthorTextView.setText(model.bookModel.authorsString)
			libraryBookOptionsProgressBar.setup(model)
		}
	}

	private fun setupOptionsList(options: Map<LibraryBookOptionButton, LibraryBookOption?>) {
		// Buttons are added in enum declaration order, not map order, and buttons whose entry is
		// missing or null are skipped. For example, an audiobook with no offline content gets no
		// REMOVE_FILES button, while DOWNLOAD still appears in its enum position.
		for (button in LibraryBookOptionButton.values()) {
			options[button]?.let { option ->
				val optionButton = SettingOptionButton(requireContext())
				optionButton.setButtonText(option.title)
				optionButton.setIcon(option.icon)
				optionButton.setArrowVisible(option.canLaunch)
				// The enum name as tag is what findOptionButton looks up later to update this
				// button in place.
				optionButton.tag = button.name
				if (isKidsModeEnabled()) {
					optionButton.applyKidsStyle()
				}
				// The action runs first and dismiss follows, so the callback receives the model
				// while the sheet is still attached.
				optionButton.setOnClickAction {
					option.action.invoke()
					dismiss()
				}
				viewBinding.actionsLayout.addView(optionButton)
			}
		}
	}

	// Credit can be regained for titles not bought outright, except downloaded audiobooks.
	private fun canRegainCredit(
		model: LibraryBookModel,
		hasUserAnyLimitedSubscription: Boolean,
		isOfflineDownloaded: Boolean,
	): Boolean =
		(model.bookModel.isFromPurchase().not() && hasUserAnyLimitedSubscription) &&
				(isOfflineDownloaded && model.bookModel.isAudioBook()).not()

	private fun createReviewOption(model: LibraryBookModel): LibraryBookOption =
		LibraryBookOption(R.drawable.g1, getString(R.string.C0), true) {
			callback?.onReview(model)
		}

	private fun createAddToListOption(model: LibraryBookModel): LibraryBookOption =
		LibraryBookOption(R.drawable.E, getString(R.string.T3), false) {
			callback?.onAddToList(model)
		}

	/**
	 * Only audiobooks get a queue option: add when not queued, remove when queued. Every other
	 * format maps to null and shows no button.
	 */
	private fun createAddToQueueOption(
		model: LibraryBookModel,
		itemInQueue: Boolean,
	): LibraryBookOption? = when {
		model.bookModel.isAudioBook() && itemInQueue.not() -> {
			LibraryBookOption(R.drawable.a1, getString(R.string.U3), false) {
				callback?.onAddToQueue(model)
			}
		}

		model.bookModel.isAudioBook() && itemInQueue -> {
			LibraryBookOption(R.drawable.c1, getString(R.string.S3), false) {
				callback?.onRemoveFromQueue(model)
			}
		}

		else -> null
	}

	private fun createArchiveOption(model: LibraryBookModel): LibraryBookOption =
		LibraryBookOption(R.drawable.H, getString(R.string.W), false) {
			callback?.onArchive(model)
		}

	private fun createBookmarksOption(model: LibraryBookModel): LibraryBookOption =
		LibraryBookOption(
			R.drawable.T,
			formatBookmarkCount(model.numberOfBookmarks),
			canLaunch = true
		) {
			callback?.onBookmarks(model)
		}

	/**
	 * A count of zero uses its own string, and any other count is formatted into R.string.S0. For
	 * example, 3 bookmarks gives S0 with 3.
	 */
	private fun formatBookmarkCount(count: Int): String = when (count) {
		0 -> getString(R.string.X0)
		else -> getString(R.string.S0, count)
	}

	/**
	 * Both branches share the icon and the onDownload callback and differ only in text. A complete
	 * offline copy, or a format other than audiobook or ebook, yields no download button.
	 */
	private fun createDownloadOption(
		isOfflineDownloaded: Boolean,
		model: LibraryBookModel,
	): LibraryBookOption? = when {
		model.bookModel.isAudioBook() && isOfflineDownloaded.not() -> {
			LibraryBookOption(R.drawable.h0, getString(R.string.X3), false) {
				callback?.onDownload(model)
			}
		}

		model.bookModel.isEBook() && isOfflineDownloaded.not() -> {
			LibraryBookOption(R.drawable.h0, getString(R.string.Z3), false) {
				callback?.onDownload(model)
			}
		}

		else -> null
	}

	/**
	 * Only completed == true counts as finished, so a null completed flag offers mark as
	 * completed.
	 */
	private fun createMarkAsFinishedOption(model: LibraryBookModel): LibraryBookOption =
		if (model.bookModel.completed == true) {
			LibraryBookOption(R.drawable.C0, getString(R.string.o4), false) {
				callback?.onMarkAsNotCompleted(model)
			}
		} else {
			LibraryBookOption(R.drawable.B0, getString(R.string.n4), false) {
				callback?.onMarkAsCompleted(model)
			}
		}

	/**
	 * Matches the tag set in setupOptionsList. It expects the button to be in actionsLayout, which
	 * for MARK_AS_COMPLETED happens only in the full option set.
	 */
	private fun findOptionButton(button: LibraryBookOptionButton) =
		viewBinding.actionsLayout.findViewWithTag<SettingOptionButton>(button.name)

	/**
	 * Quotes are offered only when the first format is EBOOK and the book is not a PDF.
	 */
	private fun createQuotesOption(model: LibraryBookModel): LibraryBookOption? =
		if (model.bookModel.firstFormat == MediaFormat.EBOOK && model.isPdf().not()) {
			LibraryBookOption(
				R.drawable.e1,
				formatQuoteCount(model.numberOfQuotes),
				canLaunch = true
			) {
				callback?.onQuotes(model)
			}
		} else null


	/**
	 * Same pattern as the bookmark count: zero uses R.string.x7, and any other count is formatted
	 * into R.string.s7.
	 */
	private fun formatQuoteCount(count: Int): String = when (count) {
		0 -> getString(R.string.x7)
		else -> getString(R.string.s7, count)
	}

	/**
	 * For example, a title that was not purchased, with a limited subscription, gets the option as
	 * an ebook. It loses the option once it is a fully downloaded audiobook.
	 */
	private fun createRegainCreditOption(
		model: LibraryBookModel,
		hasUserAnyLimitedSubscription: Boolean,
		isOfflineDownloaded: Boolean,
	): LibraryBookOption? =
		if (
			canRegainCredit(
				model,
				hasUserAnyLimitedSubscription,
				isOfflineDownloaded
			)
		) {
			LibraryBookOption(R.drawable.L, getString(R.string.u4), false) {
				callback?.onRegainCredit(model)
			}
		} else null

	private fun createRemoveFilesOption(
		isPaused: Boolean,
		isDownloaded: Boolean,
		downloadInProgress: Boolean,
		model: LibraryBookModel,
	): LibraryBookOption? = when {
		// A running download suppresses the option before any format check. An audiobook needs
		// only a started offline copy, while an ebook needs a complete one.
		downloadInProgress -> null
		model.bookModel.isAudioBook() && isPaused -> {
			LibraryBookOption(R.drawable.c0, getString(R.string.v4), false) {
				callback?.onRemoveFiles(model)
			}
		}

		model.bookModel.isEBook() && isDownloaded -> {
			LibraryBookOption(R.drawable.c0, getString(R.string.w4), false) {
				callback?.onRemoveFiles(model)
			}
		}

		else -> null
	}

	private fun createReportErrorOption(model: LibraryBookModel): LibraryBookOption =
		LibraryBookOption(R.drawable.s0, getString(R.string.p9), false) {
			callback?.onReportError(model)
		}

	private fun createRestoreOption(model: LibraryBookModel): LibraryBookOption =
		LibraryBookOption(R.drawable.f1, getString(R.string.u8), false) {
			callback?.onRestore(model)
		}

	private fun createShareOption(model: LibraryBookModel): LibraryBookOption =
		LibraryBookOption(R.drawable.l1, getString(R.string.Q8), false) {
			callback?.onShare(model)
		}

	/**
	 * Rebinds the progress bar with the new model and reverts the button from its progress state.
	 * The replaced click handler calls the callback without dismissing, so the sheet stays open
	 * after this tap.
	 */
	fun showMarkAsCompletedOption(libraryBookModel: LibraryBookModel) {
		viewBinding.libraryBookOptionsProgressBar.setup(libraryBookModel)
		viewBinding.libraryBookOptionsProgressBar.invalidate()

		findOptionButton(LibraryBookOptionButton.MARK_AS_COMPLETED).apply {
			showIconHideProgress()
			setIcon(R.drawable.B0)
			setButtonText(getString(R.string.n4))
			setOnClickAction {
				callback?.onMarkAsCompleted(libraryBookModel)
			}
		}
	}

	/**
	 * Only switches the archive button to its progress display. Nothing here restores the icon or
	 * dismisses the sheet.
	 */
	fun updateArchiveOption() {
		findOptionButton(LibraryBookOptionButton.ARCHIVE).showProgressHideIcon()
	}

	/**
	 * Mirror of showMarkAsCompletedOption, using the not-completed icon, text and callback. Its
	 * handler likewise does not dismiss the sheet.
	 */
	fun showMarkAsNotCompletedOption(
		libraryBookModel: LibraryBookModel,
	) {
		viewBinding.libraryBookOptionsProgressBar.setup(libraryBookModel)
		viewBinding.libraryBookOptionsProgressBar.invalidate()

		findOptionButton(LibraryBookOptionButton.MARK_AS_COMPLETED).apply {
			showIconHideProgress()
			setIcon(R.drawable.C0)
			setButtonText(getString(R.string.o4))
			setOnClickAction {
				callback?.onMarkAsNotCompleted(libraryBookModel)
			}
		}
	}

	/**
	 * Shows progress on the mark-as-completed button. One of the two show methods above later
	 * brings the icon back.
	 */
	fun updateMarkAsCompletedOption() {
		findOptionButton(LibraryBookOptionButton.MARK_AS_COMPLETED).showProgressHideIcon()
	}

	/**
	 * Restyles the header views for kids mode. The option buttons get their kids style separately,
	 * in setupOptionsList, when each one is created.
	 */
	override fun setupKidsModeContent() {
		viewBinding.apply {
			libraryBookOptionsCoverView.applyKidsModeStyle()
			libraryBookOptionsTitleTextView.applyKidsTitleStyle()
			libraryBookOptionsAuthorTextView.applyKidsSubtitleStyle()
			libraryBookOptionsInfoButton.applyKidsIconStyle()
			libraryBookOptionsDivider.applyKidsDividerStyle()
			libraryBookOptionsProgressBar.applyKidsProgressStyle()
		}
	}

	// The library screen's names for the updates above.

	/**
	 * The book was marked as not finished: the sheet offers to mark it as finished.
	 */
	fun updateBookOptions(libraryBookModel: LibraryBookModel) = showMarkAsCompletedOption(libraryBookModel)

	/**
	 * The book was marked as finished: the sheet offers to mark it as not finished.
	 */
	fun refreshBookOptions(libraryBookModel: LibraryBookModel) = showMarkAsNotCompletedOption(libraryBookModel)

	/**
	 * Only puts the archive button into its progress state; it neither hides the options nor
	 * dismisses the sheet.
	 */
	fun hideBookOptions() = updateArchiveOption()

	/**
	 * Only puts the mark-as-completed button into its progress state; the sheet stays open.
	 */
	fun dismissBookOptions() = updateMarkAsCompletedOption()
}

// The v_library_book_options binding's views under the names this sheet uses.
private val VLibraryBookOptionsBinding.libraryBookOptionsCoverView get() = coverView
private val VLibraryBookOptionsBinding.libraryBookOptionsTitleTextView get() = titleText
private val VLibraryBookOptionsBinding.libraryBookOptionsAuthorTextView get() = authorText
/**
 * The info button resolves to the binding's progressText view, so the info click listener and the
 * kids icon style are both applied to that view.
 */
private val VLibraryBookOptionsBinding.libraryBookOptionsInfoButton get() = progressText
private val VLibraryBookOptionsBinding.libraryBookOptionsCloseButton get() = closeButton
private val VLibraryBookOptionsBinding.libraryBookOptionsDivider get() = divider
private val VLibraryBookOptionsBinding.libraryBookOptionsProgressBar get() = progressView

/**
 * A null isPodcast is passed on to bindBook as false.
 */
private fun BookCoverView.bindData(productId: String, cover: String?, format: MediaFormat, isPodcast: Boolean?) =
	bindBook(productId, cover, format, isPodcast == true)

/**
 * Only requests a new layout, which picks up the width set just before in bindBookInfo.
 */
private fun BookCoverView.refresh() = requestLayout()

private fun BookCoverView.applyKidsModeStyle() = applyKidsModeCoverStyle()
