/*
 * Hosts the chapter list screen of the ebook reader. It gets its presenter from a Koin scope tied
 * to the fragment and inflates the layout into viewBinding. When the view is created, it asks the
 * presenter for chapters, adjusts the toolbar for the device and wires up the list and its click
 * handler. The presenter calls back into showChapters and closeScreen, and row clicks go back to
 * the presenter.
 */
package com.melsavia.empikebookreader.ebookchapters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.velvaren.empikapp.R
import com.velvaren.empikapp.databinding.AChaptersBinding
import com.velvaren.empikapp.extension.refreshLayout
import com.velvaren.empikapp.extension.runIfHuaweiDevice
import com.velvaren.empikapp.extension.scrollToItem
import com.velvaren.empikapp.extension.setTopInset
import com.velvaren.empikapp.ui.audiobook.chapters.adapter.ChapterViewModel
import com.velvaren.empikapp.ui.audiobook.chapters.adapter.ChaptersRecyclerAdapter
import com.velvaren.empikapp.util.autoClearedValue
import com.velvaren.empikapp.view.common.DividerDecorationItem
import com.velvaren.norlenex.design.views.alignBelow
import com.velvaren.norlenex.design.views.utils.applyKidsModeStyle
import com.melsavia.empikebookreader.base.BaseKidsModeEbookFragment
import com.melsavia.empikebookreader.ebookchapters.model.ChapterElementModel
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.scope.Scope

class EbookChaptersFragment :
    BaseKidsModeEbookFragment<EBookChaptersPresenter>(), EBookChaptersPresenterView, KoinScopeComponent {

    /**
     * Created lazily on first use and closed in onDestroy.
     */
    override val scope: Scope by lazy { createScope(this) }
    override val presenter: EBookChaptersPresenter by scope.inject()

    private val layoutId: Int = R.layout.a_chapters

    /**
     * Lazy because requireContext only works once the fragment is attached.
     */
    private val chaptersAdapter: ChaptersRecyclerAdapter<ChapterElementModel> by lazy {
        ChaptersRecyclerAdapter(requireContext())
    }

    /**
     * Assigned in createContentView, and every method that reads it must run after that.
     */
    var viewBinding: AChaptersBinding by autoClearedValue()

    override fun attachPresenter() {
        presenter.attach(this)
    }

    override fun applyKidsMode(isKidsMode: Boolean) {
        viewBinding.run {
            toolbar.applyKidsModeStyle(isKidsMode)
            root.applyKidsModeStyle(isKidsColors = isKidsMode)
        }
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): ConstraintLayout =
        AChaptersBinding.inflate(inflater, container, false).also {
            viewBinding = it
        }.root

    override fun closeScreen() {
        fragmentManager?.popBackStack()
    }

    override fun showChapters(chapters: List<ChapterViewModel<ChapterElementModel>>, selectedPosition: Int) {
        // Submitting, scrolling and refreshing are posted to the list's message queue, so they run
        // after the current pass, by which time onViewCreated has attached the adapter.
        val list = viewBinding.list
        list.removeAllViews()
        list.post {
            chaptersAdapter.submitChapters(chapters, selectedPosition)
            list.scrollToItem(selectedPosition)
            list.refreshLayout()
        }
    }

    override fun onBackPressed(): Boolean {
        fragmentManager?.popBackStack()
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called before setupRecyclerView, and this order works because showChapters defers its
        // adapter work with post.
        presenter.loadChapters()
        applyNotchMargin()
        setupRecyclerView()
        viewBinding.toolbar.setOnBackIconViewClicked {
            onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.close()
    }

    /**
     * On Huawei devices the toolbar gets a top inset, 0 when the value is not an Int, and on other
     * devices the list is aligned below the toolbar. Returns null when requireEbookActivity yields
     * no activity.
     */
    private fun applyNotchMargin(): Unit? {
        val binding = viewBinding
        return requireEbookActivity()?.let { activity ->
            activity.runIfHuaweiDevice(
                huaweiDeviceBlock = { topInset -> setTopInset(binding.toolbar, topInset as? Int ?: 0) },
                otherDevicesBlock = { alignBelow(binding.list, toolbar = binding.toolbar) }
            )
            Unit
        }
    }

    private fun setupRecyclerView() {
        viewBinding.list.layoutManager = LinearLayoutManager(requireContext())
        viewBinding.list.adapter = chaptersAdapter
        viewBinding.list.addItemDecoration(DividerDecorationItem(requireContext()))
        // Rows without an element are ignored. The chapter's firstPagerNumber is passed as the
        // page index for analytics, while href and anchorId drive the navigation.
        chaptersAdapter.itemClickListener = { element, _ ->
            element?.let { presenter.onChapterClick(it.firstPagerNumber, it.href, it.anchorId) }
        }
    }

    companion object {
        fun newInstance(): EbookChaptersFragment = EbookChaptersFragment()
    }
}
