/*
 * Shows the user's saved quotes for one product on a list screen whose list, search, placeholder
 * and progress handling come from BaseUserMarksListActivity. This subclass supplies the views from
 * a single inflated binding, the two adapters, and two presenters injected from a Koin scope tied
 * to the activity. Tapping a quote opens QuoteCardActivity, and that screen's result code is
 * routed back into QuotesListPresenter. The presenter then answers through navigateToQuote or
 * returnRemovedItems, which set this screen's own result and finish it. The scope is closed in
 * onDestroy, so the injected presenters must not be used after that.
 */
package com.velvaren.empikapp.ui.quoteslist

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.velvaren.empikapp.R
import com.velvaren.empikapp.databinding.AQuotesBinding
import com.velvaren.empikapp.model.highlights.ProductUsersQuotesModel
import com.velvaren.empikapp.model.highlights.UsersQuoteModel
import com.velvaren.empikapp.ui.common.ActivityStarter
import com.velvaren.empikapp.ui.common.createActivityStarter
import com.velvaren.empikapp.ui.quotecard.QuoteCardActivity
import com.velvaren.empikapp.ui.quoteslist.adapter.QuotesListRecyclerAdapter
import com.velvaren.empikapp.ui.quoteslist.adapter.QuotesSearchRecyclerAdapter
import com.velvaren.empikapp.ui.usermarkslist.BaseUserMarksListActivity
import com.velvaren.norlenex.design.views.utils.gone
import com.velvaren.norlenex.design.views.utils.hideView
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.scope.Scope

class QuotesListActivity: BaseUserMarksListActivity<UsersQuoteModel, ProductUsersQuotesModel, QuotesListPresenterView, AQuotesBinding>(),
    QuotesListPresenterView,
    KoinScopeComponent {

    /**
     * Created on first access, which in practice is the first read of either presenter below;
     * onDestroy closes it.
     */
    override val scope: Scope by lazy { createScope(this) }

    private val searchAdapter = QuotesSearchRecyclerAdapter()
    private val listAdapter = QuotesListRecyclerAdapter()

    /**
     * The JvmName keeps the property's generated getter from clashing on the JVM with the explicit
     * getPresenter() override below, which has the same signature.
     */
    @get:JvmName("presenterValue") private val presenter: QuotesListPresenter by scope.inject()
    @get:JvmName("searchPresenterValue") private val searchPresenter: UsersQuotesSearchPresenter by scope.inject()
    /**
     * Inflated once, on first use; every view property below reads from this same binding
     * instance.
     */
    @get:JvmName("viewBindingValue") private val viewBinding by lazy { AQuotesBinding.inflate(layoutInflater) }

    private val toolbarView by lazy { getViewBinding().quotesListCustomToolbar }
    private val listRecyclerView by lazy { getViewBinding().quotesListRecyclerView }
    @get:JvmName("searchViewValue") private val searchView by lazy { getViewBinding().quotesListSearchView }
    private val noDataPlaceholderView by lazy { getViewBinding().quotesListNoDataPlaceholder }
    private val listProgressBar by lazy { getViewBinding().quotesListProgressBar }

    /**
     * Dispatches on the quote card screen's result code; any code not listed here is ignored.
     */
    private val quoteCardActivityRequest: ActivityStarter = createActivityStarter { activityResult ->
        when (activityResult.resultCode) {
            Activity.RESULT_OK -> {
                when {
                    // With RESULT_OK, a note-changed extra is passed on as a flag, and a missing
                    // flag counts as false. RESULT_OK without that extra closes this list screen
                    // as well.
                    activityResult.data?.hasExtra("QUOTE_NOTE_CHANGED") == true -> {
                        presenter.onQuoteNoteChanged(
                            productId,
                            activityResult.data?.getBooleanExtra("QUOTE_NOTE_CHANGED", false) ?: false
                        )
                    }
                    else -> finish()
                }
            }
            // Result code 257 passes the id to remove; a null id is dropped by the presenter and
            // nothing is removed.
            257 -> presenter.onQuoteRemoved(
                productId,
                activityResult.data?.getStringExtra("NOTE_QUOTE_ID_TO_REMOVE")
            )
            // Result code 763 passes the target id; with a null id the presenter closes the screen
            // instead.
            763 -> presenter.onQuoteNavigated(
                activityResult.data?.getStringExtra("QUOTE_TO_NAVIGATE_ID")
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy(), and releases the scoped presenters and their
        // subscriptions.
        closeScope()
    }

    override fun onQuoteClicked(model: UsersQuoteModel) {
        // The presenter records analytics only when the screen was opened from outside.
        getPresenter().trackQuoteNoteSaved(productId, isOpenedFromOutside)
        // The card's third argument is the inverse of isOpenedFromOutside.
        quoteCardActivityRequest.launch(
            QuoteCardActivity.createIntent(
                this,
                model.quoteId,
                !isOpenedFromOutside
            )
        )
    }

    override fun returnRemovedItems(removedDataIds: List<String>) {
        // Result code 258 carries the removed ids. They are copied into an ArrayList because
        // putStringArrayListExtra accepts only that type.
        setResult(
            258,
            Intent().putStringArrayListExtra("REMOVED_QUOTES_IDS", ArrayList(removedDataIds))
        )
        finish()
    }

    override fun navigateToQuote(quoteId: String) {
        // Result code 443 hands the chosen quote id back to the caller under the same extra key
        // that the quote card screen uses.
        setResult(
            443,
            Intent().putExtra("QUOTE_TO_NAVIGATE_ID", quoteId)
        )
        finish()
    }

    override fun getViewBinding() = viewBinding

    override fun getToolbar() = toolbarView
    override fun getRecyclerView() = listRecyclerView
    override fun getSearchView() = searchView
    override fun getPlaceholderView() = noDataPlaceholderView
    override fun getProgressBar() = listProgressBar
    override fun getAdapter() = listAdapter
    override fun getSearchAdapter() = searchAdapter

    override fun getPresenter() = presenter
    override fun getSearchPresenter() = searchPresenter

    override fun getSubtitleResId() = R.string.u7
    override fun getEmptyTitleResId() = R.string.t7
    override fun getErrorTitleResId() = R.string.w7
    override fun getSearchHintResId() = R.string.v7

    /**
     * Only hides things: passing false leaves every view in its current state. The search view
     * gets its style updated before it is hidden.
     */
    override fun setContentHidden(hidden: Boolean) {
        with(getViewBinding()) {
            if (hidden) {
                quotesListNoDataPlaceholder.hide()
                quotesListProgressBar.gone()
                quotesListSearchView.updateKidsModeStyle()
                quotesListCustomToolbar.hideToolbar()
                quotesListSearchView.hideView()
            }
        }
    }

    companion object {
        /**
         * The extras are written under plain string keys, so any reader must use exactly the same
         * spelling.
         */
        fun createIntent(context: Context, productId: String, title: String, isOpenedFromOutside: Boolean) =
            Intent(context, QuotesListActivity::class.java)
                .putExtra("EXTRA_PRODUCT_ID", productId)
                .putExtra("EXTRA_TITLE", title)
                .putExtra("EXTRA_OPENED_FROM_OUTSIDE", isOpenedFromOutside)
    }
}
