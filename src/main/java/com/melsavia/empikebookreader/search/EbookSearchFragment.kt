/*
 * Shows a search screen over the open ebook. In onViewCreated the search view in the binding is
 * set up and its callbacks are wired to the presenter. The presenter's onStart load then sends the
 * book and title back through openEbook and setTitle. Cancel and result clicks go to the
 * presenter, which answers with close, and close pops the back stack. The presenter lives in a
 * Koin scope tied to this fragment, and that scope is closed in onDestroyView.
 */
package com.melsavia.empikebookreader.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.velvaren.empikapp.R
import com.velvaren.empikapp.databinding.FEbookSearchBinding
import com.velvaren.empikapp.extension.runIfHuaweiDevice
import com.velvaren.empikapp.extension.setTopMargin
import com.velvaren.empikapp.util.autoCleared
import com.velvaren.empikapp.view.common.ViewsWithTouchEventsLockWrapper
import com.velvaren.norlenex.design.views.applyConstraints
import com.melsavia.empikebookreader.base.BaseEbookFragment
import com.melsavia.kotlinepubreader.model.EpubBook
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.scope.Scope

class EbookSearchFragment :
    BaseEbookFragment<EbookSearchScreenPresenter>(),
    EbookSearchScreenView,
    KoinScopeComponent {

    companion object {

        /**
         * Takes no arguments, because the presenter reads the book from its data provider and not
         * from fragment arguments.
         */
        fun create(): EbookSearchFragment = EbookSearchFragment()
    }

    private val layoutResId = R.layout.f_ebook_search

    /**
     * Lazy, but the presenter delegate below reads it while the fragment is being constructed, so
     * it exists from then on.
     */
    override val scope: Scope by lazy { createScope(this) }

    // The scope is resolved right away, the presenter itself only on first use
    override val presenter: EbookSearchScreenPresenter by scope.inject()

    /**
     * Assigned in createContentView, so every access below depends on that having run first.
     */
    private var viewBinding: FEbookSearchBinding by autoCleared()

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ConstraintLayout {
        viewBinding = FEbookSearchBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun attachPresenter() {
        presenter.attachView(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupSearchView()
        applyNotchMargin()
    }

    /**
     * Does nothing when there is no ebook activity. Of the two lambdas, one sets the search view's
     * top margin to the given value, or to 0 when that value is not an Int. The other constrains
     * contentFrame's top to the search view.
     */
    private fun applyNotchMargin() = with(viewBinding) {
        getEbookActivity()?.let { activity ->
            activity.runIfHuaweiDevice({ margin ->
                searchView.setTopMargin(margin as? Int ?: 0)
            }) {
                contentFrame.applyConstraints(
                    topAnchor = searchView
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
    }

    override fun onResume() {
        super.onResume()
        // Re-syncs the search view each time the screen resumes. Loading the book happens earlier,
        // in onStart.
        viewBinding.searchView.refreshState()
    }

    /**
     * Back always closes the screen through the presenter, which then returns false.
     */
    override fun onBackPressed(): Boolean = presenter.handleBackPress()

    override fun openEbook(epub: EpubBook, productId: String, isFreeSample: Boolean) {
        viewBinding.searchView.initForBook(epub, productId, isFreeSample)
    }

    override fun setTitle(title: String) {
        viewBinding.searchView.title = title
    }

    override fun close() {
        // Does nothing when the fragment has no fragment manager.
        fragmentManager?.popBackStack()
    }

    private fun setupSearchView() {
        with(viewBinding) {
            // Hands over touchLock wrapped in ViewsWithTouchEventsLockWrapper, along with
            // contentFrame and the activity-level fragment manager rather than this fragment's
            // own.
            searchView.setupSearch(
                ViewsWithTouchEventsLockWrapper(touchLock),
                contentFrame,
                requireActivity().supportFragmentManager
            )
            searchView.onSearchCancelClickedListener = {
                presenter.onSearchCancelled()
            }
            searchView.onSearchItemClickedListener = {
                presenter.onSearchItemClicked(it)
            }
            // Runs in onViewCreated, before onStart, so the search is already shown and active
            // when openEbook gives it a book.
            searchView.show()
            searchView.activateSearch()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Ends the scope holding the presenter at the same time as the view.
        closeScope()
    }
}
