/*
 * Shows one "for you" section: a header plus a horizontal carousel of book covers. The carousel's
 * padding, layout manager and adapter are set up once when the holder is created. Each bind then
 * submits the module's books, optionally restyles children for kids mode, sets the header and
 * routes cover taps to the screen's listener.
 */
package com.velvaren.empikapp.view.home.foryou

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import com.velvaren.empikapp.databinding.ItForYouSectionBinding
import com.velvaren.empikapp.extension.applyRecyclerPadding
import com.velvaren.empikapp.model.home.ModuleModel
import com.velvaren.empikapp.ui.home.modularscreen.interactor.ModulesInteractionListener
import com.velvaren.norlenex.design.views.utils.applyKidsModeStyle
import com.velvaren.norlenex.kidsmode.ui.utils.kidsModeChildren

class ForYouViewHolder(
    private val viewBinding: ItForYouSectionBinding,
    private val layoutInflater: LayoutInflater,
    private val sizes: ForYouSectionCoverSizes
) : RecyclerView.ViewHolder(viewBinding.root) {

    /**
     * Running once per holder means rebinding a recycled holder keeps the same adapter and layout
     * manager.
     */
    init {
        with(viewBinding.recycler) {
            applyRecyclerPadding(sizes.totalWidth)
            layoutManager = CarouselLayoutManager(context)
            adapter = ForYouAdapter(layoutInflater = layoutInflater, sizes = sizes)
        }
    }

    fun bind(module: ModuleModel, listener: ModulesInteractionListener, isKidsMode: Boolean) {
        // The cast relies on init having installed a ForYouAdapter.
        with(viewBinding.recycler.adapter as ForYouAdapter) {
            submitList(module.books)
            // Kids-mode styling is applied only when the flag is true, and nothing here undoes it
            // when a later bind passes false.
            if (isKidsMode) viewBinding.root.kidsModeChildren().forEach { it.applyKidsModeStyle() }
            // The item position is ignored. The click callback adds the module's header to the
            // book and view.
            onItemClick = { book, view, _ -> listener.onBookWithTitleClicked(book, view, module.header) }
        }
        viewBinding.header.text = module.header
    }
}
