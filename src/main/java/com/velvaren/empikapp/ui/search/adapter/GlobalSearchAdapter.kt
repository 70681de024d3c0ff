/*
 * Feeds one RecyclerView with four layouts, chosen by the inherited searchState: recent searches
 * (phrases, then books), typing hints, paged book results with a loading footer, or a no-results
 * message. The setters (setRecentBooks, setRecentPhrases, setHints, appendBookResults) copy data
 * into the adapter's own lists, store click callbacks and may switch the state, then call
 * notifyDataSetChanged. getItemCount and getItemViewType derive the row layout from the state and
 * list sizes. onCreateViewHolder maps each type to a nested holder, and onBindViewHolder turns an
 * adapter position back into a list index. Position 0 is always a blank header row, which is why
 * every index helper subtracts an offset.
 */
package com.velvaren.empikapp.ui.search.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.velvaren.empikapp.R
import com.velvaren.empikapp.databinding.ItEmptyHeaderBinding
import com.velvaren.empikapp.databinding.ItLazyLoadingBinding
import com.velvaren.empikapp.databinding.ItSearchBookBinding
import com.velvaren.empikapp.databinding.ItSearchHintBinding
import com.velvaren.empikapp.databinding.ItSearchListPlaceholderWithIconBinding
import com.velvaren.empikapp.databinding.ItSearchNoResultsHeaderBinding
import com.velvaren.empikapp.extension.getBookIconRes
import com.velvaren.empikapp.extension.hide
import com.velvaren.empikapp.extension.setOnClickAntiSpam
import com.velvaren.empikapp.extension.setSizeInPx
import com.velvaren.empikapp.extension.setVisible
import com.velvaren.empikapp.extension.show
import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.model.common.UserSession
import com.velvaren.empikapp.ui.search.adapter.LazyLoadingSearchAdapter.SearchState
import com.velvaren.empikapp.util.IAppStatusProvider
import com.velvaren.norlenex.design.databinding.ItRecentSearchHeaderWithClearButtonBinding
import com.velvaren.norlenex.design.databinding.ItRecentSearchTextItemBinding
import com.velvaren.norlenex.design.views.utils.applyKidsModeToContainer
import com.velvaren.norlenex.design.views.utils.applyKidsModeToDividerLine
import com.velvaren.norlenex.design.views.utils.applyKidsModeToDividerSpacing
import com.velvaren.norlenex.design.views.utils.applyKidsModeToIcon
import com.velvaren.norlenex.design.views.utils.applyKidsModeToLayout
import com.velvaren.norlenex.design.views.utils.applyKidsModeToProgressBar
import com.velvaren.norlenex.design.views.utils.applyKidsModeToText
import com.velvaren.norlenex.design.views.utils.applyKidsModeToTitleText
import com.velvaren.remoteconfig.IRemoteConfigProvider
import com.velvaren.remoteconfig.data.tests.TestCoverImage
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Takes a Context for inflation and string lookup, and a remote config provider that is read
 * lazily, and only once, for optional test cover images.
 */
class GlobalSearchAdapter(
    private val context: Context,
    val remoteConfigProvider: IRemoteConfigProvider
): LazyLoadingSearchAdapter<GlobalSearchAdapter.GlobalSearchViewHolder>() {

    /**
     * Common base for all row holders, so the adapter is typed with one holder class;
     * onBindViewHolder branches on the concrete subclass.
     */
    abstract class GlobalSearchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Used for rows with no per-item binding (blank header, loading footer, no-results
         * message); getBinding lets onCreateViewHolder cast to the concrete binding and style it
         * once at creation.
         */
        class DefaultViewHolder(private val binding: ViewBinding) : GlobalSearchViewHolder(binding.root) {
            fun getBinding(): ViewBinding = binding
        }

        /**
         * Renders one book row for both search results and recent books; the adapter decides which
         * list the BookModel comes from and whether a divider is drawn.
         */
        class SearchBookViewHolder(private val binding: ItSearchBookBinding): GlobalSearchViewHolder(binding.root), KoinComponent {

            /**
             * Injected through Koin on first use; supplies the subscription state that decides
             * which badge appears.
             */
            private val userSession: UserSession by inject()

            /**
             * Fills title, cover and badges, then adds kids mode styling only when
             * isKidsModeActive is true; the false branch leaves the views as they are.
             */
            fun bind(
                searchState: SearchState,
                bookModel: BookModel,
                showDivider: Boolean,
                onBookClick: ((BookModel, ImageView?) -> Unit)?,
                isKidsModeActive: Boolean
            ) = with(binding) {
                bindTitleAndRating(bookModel)
                bindCover(bookModel, onBookClick)
                bindSubscriptionBadges(searchState, bookModel)
                // view is the divider line; the adapter passes false for the last book of its
                // list, so no line follows it.
                view.setVisible(showDivider)

                if (isKidsModeActive) {
                    bookCoverView.applyKidsMode()
                    root.applyKidsModeToLayout()
                    textView.applyKidsModeToText()
                    textView3.applyKidsModeToTitleText()
                    textView2.applyKidsModeToText()
                    view.applyKidsModeToDividerSpacing()
                }
            }

            private fun ItSearchBookBinding.bindCover(bookModel: BookModel, onBookClick: ((BookModel, ImageView?) -> Unit)?) {
                // E-books take dimension U and every other format takes T; the value is read in
                // pixels from resources and truncated to Int.
                val imageSize = if (bookModel.isEBook()) {
                    R.dimen.U
                } else {
                    R.dimen.T
                }
                bookCoverView.setSizeInPx(
                    itemView.resources.getDimension(imageSize).toInt()
                )
                bookCoverView.bindBook(
                    productId = bookModel.productId,
                    url = bookModel.cover,
                    format = bookModel.firstFormat,
                    isPodcast = bookModel.isPodcast == true
                )
                // Tapping anywhere on the row passes the book and the inner cover ImageView to the
                // callback; a null callback makes the tap do nothing.
                root.setOnClickListener {
                    onBookClick?.invoke(bookModel, bookCoverView.viewBinding.lightBookCoverImageView)
                }
            }

            /**
             * Chooses between two badges that are never visible together: imageView, the
             * subscription badge, and imageView3, which shows only when no subscription applies.
             * Both stay hidden on recent-search rows. Example: in RESULTS state, a book for which
             * canShowPremium, canShowFree and isInAnyStandardSubscription are all false shows
             * imageView3 and hides imageView.
             */
            private fun ItSearchBookBinding.bindSubscriptionBadges(searchState: SearchState, bookModel: BookModel) {
                // Define conditions
                val isRecentSearch = searchState == SearchState.RECENT_SEARCHES

                val canShowPremium = bookModel.isInPremiumSubscription()
                        && userSession.hasOngoingPremiumSubscription()

                val canShowFree = bookModel.isInPremiumFreeSubscription()
                        && userSession.hasOngoingPremiumFreeSubscription()

                // When the user holds any other ongoing subscription, the subscription badge is
                // suppressed even if canShowPremium or canShowFree is true.
                val hideSubscriptionBadgeToUseItToShowDownloadAvailableBadge = userSession.hasAnyOngoingSubscriptionThatIsNotPremiumOrFreeOrLimited()

                // If that suppression applies and canShowPremium is true, neither badge is
                // visible, because imageView3 also needs both canShow flags to be false.
                val shouldShowSubscriptionBadge = (canShowPremium || canShowFree) && !isRecentSearch && !hideSubscriptionBadgeToUseItToShowDownloadAvailableBadge
                // Show the shop-only badge only if no subscription badge applies and the book is in no standard subscription
                val useSubscriptionImageAsRightImage = !shouldShowSubscriptionBadge
                        && !isRecentSearch
                        && !canShowPremium
                        && !canShowFree
                        && !bookModel.isInAnyStandardSubscription()

                imageView3.setVisible(useSubscriptionImageAsRightImage)
                imageView.setVisible(shouldShowSubscriptionBadge)
            }

            /**
             * Title goes into textView3 and authors into textView; the rating is shown in
             * textView2 with its icon imageView2.
             */
            private fun ItSearchBookBinding.bindTitleAndRating(bookModel: BookModel) {
                textView3.text = bookModel.title
                textView.text = bookModel.authorsString
                // Set Rating Stars Text if available
                bookModel.rating?.takeIf { it > 0f }
                    ?.let {
                        // Reached only when the rating is non-null and above zero, e.g. 4.5f shows
                        // the text "4.5" next to the star icon.
                        textView2.text = it.toString()
                        textView2.show()
                        imageView2.show()
                    }
                    ?: kotlin.run {
                        // A null rating, or one of zero or below, hides both the rating text and
                        // its icon.
                        textView2.hide()
                        imageView2.hide()
                    }
            }
        }

        /**
         * One typing-hint row; position is the adapter position, and hints occupy positions 1 to
         * hints.size after the header.
         */
        class SearchHintViewHolder(private val binding: ItSearchHintBinding): GlobalSearchViewHolder(binding.root) {

            fun bind(
                searchState: SearchState,
                hint: String,
                position: Int,
                hintListSize: Int,
                onHintClick: ((String) -> Unit)?,
                isKidsModeActive: Boolean
            ) = with(binding){
                // Text and click are set only in HINTS state; in any other state the row keeps
                // what it showed before.
                if (searchState == SearchState.HINTS) {
                    textView.text = hint
                    root.setOnClickListener {
                        onHintClick?.invoke(hint)
                    }
                    // Hides the divider on the last hint only: with 3 hints at positions 1, 2 and
                    // 3, the check 3 < 3 fails for the last row.
                    view.setVisible(position < hintListSize)
                }

                if (isKidsModeActive) {
                    root.applyKidsModeToContainer(showAccent = true)
                    view.applyKidsModeToDividerLine(true)
                    textView.applyKidsModeToTitleText()
                }
            }
        }

        /**
         * Shown at position 1 when both recent lists are empty; it has a fixed icon and message,
         * and its first text view is always hidden.
         */
        class SearchListPlaceholderViewHolder(private val binding: ItSearchListPlaceholderWithIconBinding): GlobalSearchViewHolder(binding.root){
            /**
             * Here the kids mode helpers receive the flag themselves, instead of being called only
             * when it is true.
             */
            fun bind(isKidsModeActive: Boolean) = with(binding) {
                imageView.setImageResource(R.drawable.i1)
                textView.hide()
                textView2.setText(R.string.u3)
                imageView.applyKidsModeToIcon(isKidsModeActive = isKidsModeActive)
                textView2.applyKidsModeToText(isKidsModeActive = isKidsModeActive)
                textView.applyKidsModeToText(isKidsModeActive = isKidsModeActive)
                root.applyKidsModeToContainer(showAccent = isKidsModeActive)
            }
        }

        /**
         * headerText and clearAction are fixed when onCreateViewHolder builds the holder, so a
         * recycled holder keeps the callback the adapter held at that moment; the clear listeners
         * must be set before these rows are created.
         */
        class HeaderWithClearButtonViewHolder(
            private val binding: ItRecentSearchHeaderWithClearButtonBinding,
            private val headerText: String,
            val clearAction: (() -> Unit)?
        ): GlobalSearchViewHolder(binding.root){
            fun bind(isKidsModeActive: Boolean) {
                binding.run {
                    header.text = headerText
                    // A null clearAction makes the tap a no-op; repeated taps go through the
                    // setOnClickAntiSpam helper.
                    clearRecentSearchButton.setOnClickAntiSpam {
                        clearAction?.invoke()
                    }
                    if(isKidsModeActive){
                        header.applyKidsModeToText()
                        divider.applyKidsModeToDividerSpacing()
                    }
                }
            }
        }

        class RecentPhraseViewHolder(private val binding: ItRecentSearchTextItemBinding): GlobalSearchViewHolder(binding.root){
            /**
             * The click covers the whole row and passes the phrase string back; deleteIcon only
             * receives kids styling here and gets no click handler of its own.
             */
            fun bind(phrase: String, onPhraseClick: ((String) -> Unit)?, isKidsModeActive: Boolean) {
                binding.root.run {
                    binding.text.text = phrase
                    setOnClickListener {
                        onPhraseClick?.invoke(phrase)
                    }
                    if (isKidsModeActive){
                        applyKidsModeToContainer(showAccent = true)
                        binding.divider.applyKidsModeToDividerLine(true)
                        binding.text.applyKidsModeToTitleText()
                        binding.magnifier.applyKidsModeToIcon()
                        binding.deleteIcon.applyKidsModeToIcon()
                    }
                }
            }
        }
    }

    /**
     * View type ids. TYPE_NORMAL_LIST_ITEM and TYPE_RECENT_BOOK_LIST_ITEM create the same holder
     * class, and the type is what onBindViewHolder uses to choose which book list to read.
     */
    companion object {
        private const val TYPE_NORMAL_LIST_ITEM = 0
        private const val TYPE_RECENT_HEADER_BOOKS = 1
        private const val TYPE_RECENT_BOOK_LIST_ITEM = 2
        private const val TYPE_SEARCH_HINT_LIST_ITEM = 3
        private const val TYPE_LOADING_FOOTER = 4
        private const val TYPE_EMPTY_HEADER = 5
        private const val TYPE_NO_RESULTS_PLACEHOLDER = 6
        private const val TYPE_EMPTY_PLACEHOLDER = 7
        private const val TYPE_RECENT_HEADER_PHRASES = 8
        private const val TYPE_RECENT_PHRASE_LIST_ITEM = 9
    }

    /**
     * Callbacks stored by the setters; they stay null until the matching setter runs, and the
     * holders treat null as no action.
     */
    private var onHintClickListener: ((String) -> Unit)? = null
    private var onClearBooksListener: (() -> Unit)? = null
    private var onPhraseClickListener: ((String) -> Unit)? = null
    private var onClearPhrasesListener: (() -> Unit)? = null
    private var onBookClickListener: ((BookModel, ImageView?) -> Unit)? = null

    private val inflater = LayoutInflater.from(context)
    /**
     * Adapter-owned lists: the setters clear and refill them, so later changes to the caller's
     * lists don't reach the adapter.
     */
    private val bookResults: MutableList<BookModel> = mutableListOf()
    private val hints: MutableList<String> = mutableListOf()
    private val recentBooks: MutableList<BookModel> = mutableListOf()
    private val recentPhrases: MutableList<String> = mutableListOf()
    /**
     * Evaluated on first access by a getter below, so the remote config is queried once per
     * adapter; null leaves every cover as it is.
     */
    private val testCoverImageData: TestCoverImage? by lazy {
        remoteConfigProvider.getTestCoverImage()
    }

    /**
     * The footer row exists only while results are shown and before the last page has arrived.
     */
    private fun shouldShowLoadingFooter(): Boolean {
        return searchState == SearchState.RESULTS && !isEndReached()
    }

    private val appStatusProvider: IAppStatusProvider by inject()

    /**
     * Starts in the recent-searches layout with paging open, so before any data arrives
     * getItemCount returns 2 (blank header and empty placeholder).
     */
    init {
        searchState = SearchState.RECENT_SEARCHES
        setEndReached(false)
    }

    /**
     * Only search results are cleared; hints, recent lists, state and the end flag are untouched.
     */
    override fun clearItems() {
        bookResults.clear()
    }

    /**
     * Replaces the recent books and their callbacks and switches back to RECENT_SEARCHES, which
     * also leaves the results or hints layout.
     */
    fun setRecentBooks(
        recentBooks: List<BookModel>,
        onBookClickListener: (BookModel, ImageView?) -> Unit,
        onClearClickListener: () -> Unit
    ) {
        this.recentBooks.apply {
            clear()
            addAll(recentBooks)
        }
        this.onBookClickListener = onBookClickListener
        this.onClearBooksListener = onClearClickListener
        searchState = SearchState.RECENT_SEARCHES
        notifyDataSetChanged()
    }

    /**
     * Unlike setRecentBooks, this does not change searchState, so new phrases appear only once the
     * adapter is in RECENT_SEARCHES.
     */
    fun setRecentPhrases(
        recentPhrases: List<String>,
        onPhraseClickedListener: (String) -> Unit,
        onClearClickListener: () -> Unit
    ) {
        this.recentPhrases.apply {
            clear()
            addAll(recentPhrases)
        }
        this.onPhraseClickListener = onPhraseClickedListener
        this.onClearPhrasesListener = onClearClickListener
        notifyDataSetChanged()
    }

    /**
     * Called once per page. Once isLastPage is true the end flag is set and the loading footer
     * drops out of getItemCount. An empty page switches to NO_RESULTS only when no earlier page
     * added books. Example: pages of 20, 20 and then an empty last page keep 40 results in RESULTS
     * state, giving 41 rows with no footer.
     */
    fun appendBookResults(
        additionalBooks: List<BookModel>,
        onBookClickListener: (BookModel, ImageView?) -> Unit,
        isLastPage: Boolean
    ) {
        if (isLastPage) setEndReached(true)
        if (additionalBooks.isEmpty()){
            if (bookResults.isEmpty()) {
                searchState = SearchState.NO_RESULTS
            }
            notifyDataSetChanged()
            return
        }
        // bookResults is emptied only by clearItems, so a new query's first page is appended after
        // the old results unless clearItems ran first.
        bookResults.run { addAll(additionalBooks) }
        this.onBookClickListener = onBookClickListener
        searchState = SearchState.RESULTS
        notifyDataSetChanged()
    }

    /**
     * A null or empty list is ignored entirely: the previous hints, callback and state remain.
     */
    fun setHints(newHints: List<String>?, onHintClickListener: (String) -> Unit) {
        if (newHints != null && newHints.isNotEmpty()){
            hints.apply {
                clear()
                addAll(newHints)
            }
            this.onHintClickListener = onHintClickListener
            searchState = SearchState.HINTS
            notifyDataSetChanged()
        }
    }

    /**
     * Row counts per state; position 0 is always the blank header in every state.
     */
    override fun getItemCount(): Int {
        return when (searchState) {
            SearchState.RESULTS -> {
                // +1 for the header (normal list), +1 for loading footer if visible
                1 + bookResults.size + (if (shouldShowLoadingFooter()) 1 else 0)
            }

            SearchState.HINTS -> {
                // +1 for the header
                1 + hints.size
            }

            SearchState.NO_RESULTS -> {
                // +1 for Header, +1 for the NoResultsPlaceholder item
                2
            }

            // Example: 3 phrases and 2 books give 5 + 3 = 8 rows: blank header 0, phrases header
            // 1, phrases 2 to 4, books header 5, books 6 and 7. With no phrases and 2 books the
            // count is 1 + 3 = 4: books header at 1 and books at 2 and 3.
            SearchState.RECENT_SEARCHES -> {
                // Blank header plus the empty placeholder row at position 1.
                if (recentPhrases.isEmpty() && recentBooks.isEmpty()) return 2
                // 1 for the top header + phrases header and n phrases (if any) +
                // books header and n books (if any)
                val phrasesItemCount = 1 + recentPhrases.size + (if (recentPhrases.isEmpty()) 0 else 1)
                // The books header row is counted here, so it disappears together with the last
                // recent book.
                val booksItemCount = recentBooks.size + (if (recentBooks.isEmpty()) 0 else 1)
                phrasesItemCount + booksItemCount
            }
        }
    }

    /**
     * Must agree with getItemCount for every state. In RESULTS, position bookResults.size + 1 maps
     * to the footer even when the count leaves it out; RecyclerView never asks for that position
     * then.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            // 1. Header always at Pos 0
            position == 0 -> {
                TYPE_EMPTY_HEADER
            }

            // 2. Main Logic by State
            searchState == SearchState.RESULTS -> {
                // Pos 1..bookResults.size are books, the position after them is the loading footer
                if (position == bookResults.size + 1) TYPE_LOADING_FOOTER else TYPE_NORMAL_LIST_ITEM
            }

            // Every position after 0 is a hint row.
            searchState == SearchState.HINTS -> {
                TYPE_SEARCH_HINT_LIST_ITEM
            }

            // Only position 1 reaches here, since the count for this state is 2.
            searchState == SearchState.NO_RESULTS -> {
                // Pos 0 is Header (handled above), Pos 1 is NoResultsPlaceholder
                TYPE_NO_RESULTS_PLACEHOLDER
            }

            else -> {
                // SearchState.RECENT_SEARCHES
                if (position == 1) {
                    getRecentHeaderViewType()
                } else {
                    getRecentPhraseViewType(position)
                }
            }
        }
    }

    /**
     * Inflates without attaching to the parent, since RecyclerView attaches the view itself; an
     * unknown type throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GlobalSearchViewHolder {
        return when (viewType) {
            TYPE_NORMAL_LIST_ITEM, TYPE_RECENT_BOOK_LIST_ITEM -> {
                GlobalSearchViewHolder.SearchBookViewHolder(
                    ItSearchBookBinding.inflate(
                        inflater, parent, false
                    )
                )
            }

            TYPE_LOADING_FOOTER -> {
                val holder = GlobalSearchViewHolder.DefaultViewHolder(
                    ItLazyLoadingBinding.inflate(inflater, parent, false)
                )
                // The loading footer and no-results rows get kids styling once at creation,
                // because onBindViewHolder never rebinds a DefaultViewHolder.
                if(appStatusProvider.isKidsModeEnabled()) {
                    with((holder.getBinding() as ItLazyLoadingBinding).lazyLoadingProgressBar){
                        applyKidsModeToProgressBar()
                    }
                }
                holder
            }

            TYPE_SEARCH_HINT_LIST_ITEM -> {
                GlobalSearchViewHolder.SearchHintViewHolder(
                    ItSearchHintBinding.inflate(
                        inflater, parent, false
                    )
                )
            }

            TYPE_EMPTY_HEADER -> {
                GlobalSearchViewHolder.DefaultViewHolder(
                    ItEmptyHeaderBinding.inflate(inflater, parent, false)
                )
            }

            TYPE_NO_RESULTS_PLACEHOLDER -> {
                val holder = GlobalSearchViewHolder.DefaultViewHolder(
                    ItSearchNoResultsHeaderBinding.inflate(inflater, parent, false)
                )
                if(appStatusProvider.isKidsModeEnabled()) {
                    with((holder.getBinding() as ItSearchNoResultsHeaderBinding).textView){
                        applyKidsModeToText()
                    }
                }
                holder
            }

            TYPE_EMPTY_PLACEHOLDER -> {
                GlobalSearchViewHolder.SearchListPlaceholderViewHolder(
                    ItSearchListPlaceholderWithIconBinding.inflate(inflater, parent, false)
                )
            }

            // The phrases header uses string K8 and the clear-phrases callback; the books header
            // below uses L8 and the clear-books callback; both callbacks are read at creation.
            TYPE_RECENT_HEADER_PHRASES -> {
                GlobalSearchViewHolder.HeaderWithClearButtonViewHolder(
                    ItRecentSearchHeaderWithClearButtonBinding.inflate(inflater, parent, false),
                    headerText = context.getString(R.string.K8),
                    clearAction = onClearPhrasesListener
                )
            }

            TYPE_RECENT_PHRASE_LIST_ITEM -> {
                GlobalSearchViewHolder.RecentPhraseViewHolder(
                    ItRecentSearchTextItemBinding.inflate(inflater, parent, false)
                )
            }

            TYPE_RECENT_HEADER_BOOKS -> {
                GlobalSearchViewHolder.HeaderWithClearButtonViewHolder(
                    ItRecentSearchHeaderWithClearButtonBinding.inflate(inflater, parent, false),
                    headerText = context.getString(R.string.L8),
                    clearAction = onClearBooksListener
                )
            }

            else -> throw UnsupportedOperationException("Wrong viewType in adapter")
        }
    }

    /**
     * Positions come from holder.adapterPosition rather than the position argument; each getter
     * below converts that into a list index.
     */
    override fun onBindViewHolder(holder: GlobalSearchViewHolder, position: Int) {
        when (holder) {
            is GlobalSearchViewHolder.SearchBookViewHolder -> {
                when {
                    // Type and state must both match; a book holder bound while the state differs
                    // keeps its old content.
                    holder.itemViewType == TYPE_NORMAL_LIST_ITEM && searchState == SearchState.RESULTS -> {
                        // Book index is position - 1; showDivider is true for every book but the
                        // last: with 10 results, position 10 gives 9 < 9, which is false.
                        holder.bind(
                            searchState = searchState,
                            bookModel = getBookResultAt(position = holder.adapterPosition),
                            showDivider = holder.adapterPosition - 1 < bookResults.size - 1,
                            onBookClick = onBookClickListener,
                            isKidsModeActive = appStatusProvider.isKidsModeEnabled()
                        )
                    }
                    holder.itemViewType == TYPE_RECENT_BOOK_LIST_ITEM && searchState == SearchState.RECENT_SEARCHES -> {
                        // Index is position - 2 - getRecentBooksStartPosition(); with 3 phrases
                        // the start is 4, so positions 6 and 7 map to books 0 and 1, and with 2
                        // books the divider is skipped on book 1.
                        holder.bind(
                            searchState = searchState,
                            bookModel = getRecentBookAt(position = holder.adapterPosition),
                            showDivider = holder.adapterPosition - 2 - getRecentBooksStartPosition() < recentBooks.size - 1,
                            onBookClick = onBookClickListener,
                            isKidsModeActive = appStatusProvider.isKidsModeEnabled()
                        )
                    }
                    else -> {}
                }
            }
            is GlobalSearchViewHolder.SearchHintViewHolder -> {
                holder.bind(
                    searchState = searchState,
                    hint = getHintAt(position = holder.adapterPosition),
                    position = holder.adapterPosition,
                    hintListSize = hints.size,
                    onHintClick = onHintClickListener,
                    isKidsModeActive = appStatusProvider.isKidsModeEnabled()
                )
            }
            is GlobalSearchViewHolder.SearchListPlaceholderViewHolder -> {
                holder.bind(isKidsModeActive = appStatusProvider.isKidsModeEnabled())
            }
            is GlobalSearchViewHolder.RecentPhraseViewHolder -> {
                holder.bind(
                    phrase = getRecentPhraseAt(position = holder.adapterPosition),
                    onPhraseClick = onPhraseClickListener,
                    isKidsModeActive = appStatusProvider.isKidsModeEnabled()
                )
            }
            is GlobalSearchViewHolder.HeaderWithClearButtonViewHolder -> {
                // Binding reapplies the header text and callback stored in the holder at creation,
                // plus kids styling.
                holder.bind(
                    isKidsModeActive = appStatusProvider.isKidsModeEnabled()
                )
            }
            else -> return
        }
    }

    /**
     * Picks the row at position 1: the empty placeholder when both lists are empty, the books
     * header when only phrases are empty, otherwise the phrases header.
     */
    private fun getRecentHeaderViewType(): Int {
        return when {
            recentBooks.isEmpty() && recentPhrases.isEmpty() -> TYPE_EMPTY_PLACEHOLDER
            recentPhrases.isEmpty() -> TYPE_RECENT_HEADER_BOOKS
            else -> TYPE_RECENT_HEADER_PHRASES
        }
    }

    /**
     * With phrases present, positions 2 to phrases.size + 1 are phrases and phrases.size + 2 is
     * the books header; every later position, and every position from 2 when there are no phrases,
     * is a book. Example: 3 phrases put phrases at 2 to 4, the books header at 5, and books from
     * 6.
     */
    private fun getRecentPhraseViewType(position: Int): Int {
        val isNotRecentPhrases = recentPhrases.isEmpty()
        return when{
            isNotRecentPhrases.not() && position == getPhrasesEndPosition() -> TYPE_RECENT_HEADER_BOOKS
            isNotRecentPhrases.not() && position <= getPhrasesEndPosition() -> TYPE_RECENT_PHRASE_LIST_ITEM
            else -> TYPE_RECENT_BOOK_LIST_ITEM
        }
    }

    /**
     * Also swaps in a test cover when the remote config has one for the productId; this writes
     * into the BookModel itself, so the change stays in recentBooks.
     */
    private fun getRecentBookAt(position: Int): BookModel =
        recentBooks[position - 2 - getRecentBooksStartPosition()].also { book ->
            book.cover = testCoverImageData
                ?.getTestCover(book.productId)
                ?: book.cover
        }
    /**
     * Results start at position 1, so position 1 is bookResults[0]; the test cover override works
     * as in getRecentBookAt.
     */
    private fun getBookResultAt(position: Int): BookModel =
        bookResults[position - 1].also { book ->
            book.cover = testCoverImageData
                ?.getTestCover(book.productId)
                ?: book.cover
        }

    /**
     * The books header position when phrases exist: blank header 0, phrases header 1, then the
     * phrases, so 3 phrases put it at 5.
     */
    private fun getPhrasesEndPosition(): Int = recentPhrases.size + 2
    /**
     * Rows taken by the phrase block: the phrases plus their header, or 0 when there are none;
     * getRecentBookAt adds 2 more for the blank header and the books header.
     */
    private fun getRecentBooksStartPosition(): Int = recentPhrases.size + if (recentPhrases.isEmpty()) 0 else 1
    /**
     * Hints start at position 1, right after the blank header.
     */
    private fun getHintAt(position: Int): String = hints[position - 1]
    /**
     * Phrases start at position 2, after the blank header and the phrases header.
     */
    private fun getRecentPhraseAt(position: Int): String = recentPhrases[position - 2]
}
