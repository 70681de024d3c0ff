/*
 * Shows the bookmarks of one product by handing its views, adapters, presenters and string
 * resources to the generic BaseUserMarksListActivity. Views come lazily from a single
 * ABookmarksBinding, and both presenters are injected from a Koin scope that is created on first
 * use and closed in onDestroy. Actions reported by the presenter lead either to another screen
 * (bookmark card, audiobook player, e-book reader) or back to the caller with a result code and
 * extras. createIntent builds the launch intent with the product id, title and opened-from-outside
 * flag.
 */
package com.velvaren.empikapp.ui.bookmarkslist

import android.content.Context
import android.content.Intent
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.velvaren.empikapp.R
import com.velvaren.empikapp.databinding.ABookmarksBinding
import com.velvaren.empikapp.model.bookmarks.BookmarkModel
import com.velvaren.empikapp.model.bookmarks.ProductBookmarksModel
import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.ui.audiobook.AudioBookPlayerActivity
import com.velvaren.empikapp.ui.bookmarkcard.BookmarkCardActivity
import com.velvaren.empikapp.ui.bookmarkslist.adapter.BookmarksListRecyclerAdapter
import com.velvaren.empikapp.ui.bookmarkslist.adapter.BookmarksSearchRecyclerAdapter
import com.velvaren.empikapp.ui.bookmarkslist.search.BookmarksSearchPresenter
import com.velvaren.empikapp.ui.common.createActivityStarter
import com.velvaren.empikapp.ui.search.view.SearchView
import com.velvaren.empikapp.ui.usermarkslist.BaseUserMarksListActivity
import com.velvaren.empikapp.view.common.nodataplaceholder.NoDataPlaceholderView
import com.velvaren.empikapp.view.common.VelvarenToolbarView
import com.velvaren.norlenex.design.views.utils.applyKidsModeProgressStyle
import com.velvaren.norlenex.design.views.utils.applyKidsModeStyle
import com.melsavia.empikebookreader.ebook.EbookActivity
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.scope.Scope

internal class BookmarksListActivity :
    BaseUserMarksListActivity<
            BookmarkModel,
            ProductBookmarksModel,
            BookmarksListPresenterView,
            ABookmarksBinding
            >(),
    BookmarksListPresenterView,
    KoinScopeComponent {

    private val searchAdapter = BookmarksSearchRecyclerAdapter()

    private val adapter = BookmarksListRecyclerAdapter()

    override val scope: Scope by lazy { createScope(this) }
    // The getter is renamed because a property named presenter would compile to getPresenter(),
    // which clashes on the JVM with the override below; the same holds for the other JvmName
    // properties.
    @get:JvmName("presenterValue") private val presenter: BookmarksListPresenter by scope.inject()
    @get:JvmName("searchPresenterValue") private val searchPresenter: BookmarksSearchPresenter by scope.inject()

    // Inflated on first access; the view properties below all read from this one binding, so they
    // share one view tree.
    @get:JvmName("viewBindingValue") private val viewBinding: ABookmarksBinding by lazy { ABookmarksBinding.inflate(layoutInflater) }
    private val toolbarView: VelvarenToolbarView by lazy { viewBinding.bookmarkListCustomToolbar }
    private val listRecyclerView: RecyclerView by lazy { viewBinding.bookmarkListRecyclerView }
    @get:JvmName("searchViewValue") private val searchView: SearchView by lazy { viewBinding.bookmarkListSearchView }
    private val noDataPlaceholderView: NoDataPlaceholderView by lazy { viewBinding.bookmarkListNoDataPlaceholder }
    private val listProgressBar: ProgressBar by lazy { viewBinding.bookmarkListProgressBar }

    override fun getSearchAdapter() = searchAdapter
    override fun getAdapter() = adapter
    override fun getPresenter() = presenter
    override fun getSearchPresenter() = searchPresenter
    override fun getViewBinding() = viewBinding
    override fun getToolbar() = toolbarView
    override fun getRecyclerView() = listRecyclerView
    override fun getSearchView() = searchView
    override fun getPlaceholderView() = noDataPlaceholderView
    override fun getProgressBar() = listProgressBar

    override fun getEmptyTitleResId() = R.string.T0
    override fun getErrorTitleResId() = R.string.W0
    override fun getEmptySubtitleResId() = R.string.U0
    override fun getTitleResId() = R.string.V0

    // Only the true case restyles the views; false leaves them unchanged rather than undoing an
    // earlier kids-mode style.
    override fun applyKidsMode(isKidsMode: Boolean) {
        viewBinding.apply {
            if (isKidsMode) {
                root.applyKidsModeStyle()
                bookmarkListCustomToolbar.applyKidsModeToolbarStyle()
                bookmarkListSearchView.updateKidsModeStyle()
                bookmarkListRecyclerView.applyKidsModeStyle()
                bookmarkListNoDataPlaceholder.applyKidsModePlaceholderStyle()
                bookmarkListProgressBar.applyKidsModeProgressStyle()
                bookmarkListSearchView.applyKidsModeStyle()
            }
        }
    }

    // Handles the result returned by the bookmark card screen
    private val bookmarkCardShowNoteActivityRequest = createActivityStarter {
        // Result 256 makes the presenter reload this product's bookmarks, and 257 asks it to open
        // the book and bookmark sent back; any other result code is ignored.
        when (it.resultCode) {
            256 -> presenter.refreshBookmarks(productId)

            257 ->
                it.data?.also { intent ->
                    val book: BookModel? = intent.getParcelableExtra<BookModel>("EXTRA_BOOK_MODEL_TO_OPEN")
                    // Either extra may be missing, so both values stay nullable and the presenter
                    // receives them as they are, along with isOpenedFromOutside.
                    val bookmark: BookmarkModel? = intent.getParcelableExtra<BookmarkModel>("EXTRA_BOOKMARK_TO_OPEN")
                    presenter.openBookmark(isOpenedFromOutside, book, bookmark)
                }
        }
    }

    // Sends the chosen bookmark back under BOOKMARK_TO_NAVIGATE with result code 333; setResult
    // runs before finish so the caller receives it.
    override fun returnBookmarkToNavigate(model: BookmarkModel) {
        Intent().apply {
            putExtra("BOOKMARK_TO_NAVIGATE", model)
            setResult(333, this)
        }
        finish()
    }

    // Launched through the starter above so that the card's result codes 256 and 257 come back to
    // this screen.
    override fun openBookmarkCard(model: BookmarkModel) {
        bookmarkCardShowNoteActivityRequest.launch(
            BookmarkCardActivity.createIntent(
                context = this,
                productId = productId,
                bookmarkId = model.bookmarkId
            )
        )
    }

    override fun openAudioBook(bookModel: BookModel, bookmarkModel: BookmarkModel) {
        startActivity(
            AudioBookPlayerActivity.createIntent(
                context = this,
                bookModel = bookModel,
                bookmarkToDisplay = bookmarkModel
            )
        )
        // Finishing drops the list from the back stack, so leaving the player does not return
        // here; openEbook does the same for the reader.
        finish()
    }

    override fun openEbook(bookModel: BookModel, bookmarkModel: BookmarkModel) {
        startActivity(
            EbookActivity.createIntent(
                context = this,
                bookModel = bookModel,
                bookmarkModel = bookmarkModel
            )
        )
        finish()
    }

    // Passes the ids of removed items back to the caller
    override fun returnRemovedItems(removedDataIds: List<String>) {
        Intent().apply {
            // putStringArrayListExtra takes an ArrayList, so the list is copied into one before
            // being sent with result code 313.
            putStringArrayListExtra("REMOVED_BOOKMARKS_IDS", ArrayList(removedDataIds))
            setResult(313, this)
        }
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closing after super.onDestroy keeps the scope open while the base class tears down; the
        // injected presenters must not be used after this.
        closeScope()
    }

    companion object {
        fun createIntent(
            context: Context,
            productId: String,
            title: String,
            isOpenedFromOutside: Boolean
        ): Intent {
            // Packs the product id, title and opened-from-outside flag as extras under these exact
            // keys.
            return Intent(context, BookmarksListActivity::class.java)
                .putExtra("EXTRA_PRODUCT_ID", productId)
                .putExtra("EXTRA_TITLE", title)
                .putExtra("EXTRA_OPENED_FROM_OUTSIDE", isOpenedFromOutside)
        }
    }
}
