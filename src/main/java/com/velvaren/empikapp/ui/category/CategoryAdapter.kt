/*
 * Feeds a RecyclerView with a two-column book grid. It inserts a quote row after every ten book
 * rows, and shows a loading footer while endReached is false. Books build up in one list through
 * addBooks or replaceBooks, which also install the click listener and redraw everything. Item
 * count and view types are then worked out only from the list size and endReached. getBookPair
 * maps a grid position back to book indices, and book rows stay unbound until addBooks has
 * supplied a listener.
 */
package com.velvaren.empikapp.ui.category

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.velvaren.empikapp.R
import com.velvaren.empikapp.databinding.ItCategoryGridTwoBooksBinding
import com.velvaren.empikapp.databinding.ItQuoteBinding
import com.velvaren.empikapp.extension.dimenToPixels
import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.util.IAppStatusProvider
import com.velvaren.empikapp.util.listener.OnItemWithTransitionClickListener
import com.velvaren.empikapp.view.common.TextMeasurer
import com.velvaren.empikapp.view.quotes.data.IQuoteManager
import com.velvaren.norlenex.analytics.AnalyticsHelper
import com.velvaren.norlenex.design.views.utils.setKidsModeBackground
import com.velvaren.norlenex.design.views.utils.setKidsModeIconStyle
import com.velvaren.norlenex.design.views.utils.setKidsModeTextStyle
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlin.math.ceil

class CategoryAdapter(
    context: Context,
    private val quoteManager: IQuoteManager,
    private val analyticsHelper: AnalyticsHelper,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), KoinComponent {

    private val inflater = LayoutInflater.from(context)
    private val books = ArrayList<BookModel>()
    /**
     * The spacings and the measured quote height are computed once and handed to every
     * TwoBooksViewHolder, which passes them on to each cover's setupSize.
     */
    private val horizontalSpacing = context.dimenToPixels(R.dimen.i)
    private val verticalSpacing = context.dimenToPixels(R.dimen.j)
    private val quoteHeight =
        TextMeasurer(inflater).measureHeight(R.layout.q0, context.dimenToPixels(R.dimen.e))
    private val quoteFormat: String = context.getString(R.string.r7)

    private val appStatusProvider: IAppStatusProvider by inject()

    /**
     * While false, the last position is the lazy loading footer and getFooterCount adds one item.
     */
    private var endReached = false
    /**
     * Null until addBooks runs; while null, onBindViewHolder leaves book rows unbound.
     */
    private var bookClickListener: OnItemWithTransitionClickListener<BookModel>? = null

    /**
     * Skips the quote slots before the position to find the row's first book. Example: position 12
     * is slot 1 of the second block of 11, so 1*10 + 1 = row 11, which starts at book 22. With 23
     * books, book 23 does not exist and the second book is null.
     */
    private fun getBookPair(position: Int): Pair<BookModel, BookModel?> {
        val pairStartIndex =
            ((position / 11f).toInt() * 10 + position % 11) * 2 // 11 is number of quote every 10 rows and 2 is row with 2 items
        val second = if (books.size > pairStartIndex + 1) {
            books[pairStartIndex + 1]
        } else {
            null
        }
        return Pair(books[pairStartIndex], second)
    }

    private fun getFooterCount() = if (endReached) 0 else 1

    /**
     * The division by 10 is integer division done before ceil, so this counts whole blocks of ten
     * rows. For example, 13 rows give 1 quote and 9 rows give none.
     */
    private fun getQuoteCount() = maxOf(0, ceil((getBookRowCount() / 10).toDouble()).toInt())

    /**
     * The modulo rule puts quotes at positions 10, 21, 32 and so on. getItemViewType tests the
     * footer case first, so the footer position is never reported as a quote.
     */
    private fun isQuotePosition(position: Int) =
        position == itemCount - getFooterCount() ||
            position == itemCount && books.isEmpty() || position % 11 == 10

    /**
     * Rounds up so an odd last book gets a row of its own: 5 books give 3 rows.
     */
    private fun getBookRowCount(): Int {
        return ceil((books.size * 1f / 2).toDouble()).toInt()
    }

    /**
     * Example: 25 books with more to load give 1 footer + 13 rows + 1 quote = 15 items. With no
     * books and endReached true, the count is 0.
     */
    override fun getItemCount(): Int {
        return getFooterCount() + getBookRowCount() + getQuoteCount()
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            !endReached && (position == itemCount - 1) -> {
                VIEW_TYPE_LAZY_LOADING_FOOTER
            }
            isQuotePosition(position) -> {
                VIEW_TYPE_QUOTE
            }
            else -> {
                VIEW_TYPE_TWO_BOOKS
            }
        }
    }

    /**
     * Restyles the quote text, author, background and icon; bindQuote calls this only when kids
     * mode is enabled.
     */
    private fun applyKidsModeStyle(holder: QuoteViewHolder) {
        val binding = holder.viewBinding
        binding.quote.setKidsModeTextStyle()
        binding.author.setKidsModeBackground()
        binding.root.setKidsModeBackground()
        binding.icon.setKidsModeIconStyle(true)
    }

    private fun bindQuote(holder: QuoteViewHolder, position: Int) {
        // getQuote is called only when this holder is bound at a position different from its last
        // one, so rebinding the same position keeps the quote already shown.
        if (position != holder.boundPosition) {
            holder.boundPosition = position
            val quote = quoteManager.getQuote()
            holder.viewBinding.quote.text = String.format(quoteFormat, quote.quote)
            holder.viewBinding.author.text = quote.author
            if (appStatusProvider.isKidsModeEnabled()) {
                applyKidsModeStyle(holder)
            }
        }
    }

    /**
     * The three accepted ids are the ones getItemViewType returns; any other id throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_TWO_BOOKS -> {
                TwoBooksViewHolder(
                    viewBinding = ItCategoryGridTwoBooksBinding.inflate(inflater, parent, false),
                    horizontalSpacing,
                    verticalSpacing,
                    quoteHeight
                )
            }
            VIEW_TYPE_QUOTE -> {
                QuoteViewHolder(ItQuoteBinding.inflate(inflater, parent, false))
            }

            VIEW_TYPE_LAZY_LOADING_FOOTER -> {
                LazyLoadingFooterViewHolder(
                    inflater.inflate(R.layout.W0, parent, false)
                )
            }
            else -> {
                throw UnsupportedOperationException("Wrong viewType in adapter")
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TwoBooksViewHolder -> {
                // The footer holder needs no data, so it has no branch here.
                bookClickListener?.let {
                    holder.bind(getBookPair(position), it, appStatusProvider.isKidsModeEnabled())
                }
            }
            is QuoteViewHolder -> bindQuote(holder, position)
        }
    }

    private class LazyLoadingFooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    fun addBooks(
        books: List<BookModel>?,
        onBookClickListener: OnItemWithTransitionClickListener<BookModel>,
        endReached: Boolean,
    ) {
        this.endReached = endReached
        /**
         * Null input leaves the list unchanged, but endReached and the listener are still updated.
         */
        books?.let { this.books.addAll(it) }
        /**
         * Wraps the caller's listener so each book click is reported to analytics after the caller
         * has handled it.
         */
        bookClickListener = object : OnItemWithTransitionClickListener<BookModel> {
            override fun onItemClick(item: BookModel, imageView: ImageView) {
                onBookClickListener.onItemClick(item, imageView)
                analyticsHelper.trackBookClicked()
            }
        }
        /**
         * The whole list is redrawn because rows, quotes and the footer can all shift when books
         * or endReached change.
         */
        notifyDataSetChanged()
    }

    fun isEndReached(): Boolean = endReached

    fun replaceBooks(
        additionalBooks: List<BookModel>,
        onBookClickListener: OnItemWithTransitionClickListener<BookModel>,
        endReached: Boolean,
    ) {
        // Clearing first makes addBooks append to an empty list, so the list ends up holding
        // exactly additionalBooks.
        this.books.clear()
        addBooks(additionalBooks, onBookClickListener, endReached)
    }

    /**
     * boundPosition starts at -1, so the first bindQuote always loads a quote.
     */
    class QuoteViewHolder(
        val viewBinding: ItQuoteBinding,
        var boundPosition: Int = -1
    ) :
        RecyclerView.ViewHolder(viewBinding.root)

    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder.
     */
    companion object {
        private const val VIEW_TYPE_LAZY_LOADING_FOOTER = 3
        private const val VIEW_TYPE_TWO_BOOKS = 1
        private const val VIEW_TYPE_QUOTE = 2
    }
}
