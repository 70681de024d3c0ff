/*
 * Shows chapter rows in a RecyclerView, each with a title, a subtitle and an indent scaled by its
 * nesting level. submitChapters replaces the stored list and the selected index, then redraws
 * every row, and onBindViewHolder reads both to colour the selected title apart from the others.
 * Kids mode is read through an injected IAppStatusProvider; it changes the unselected title colour
 * and styles the subtitle. Tapping a row hands its additionalData and index to itemClickListener,
 * if one is set.
 */
package com.velvaren.empikapp.ui.audiobook.chapters.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.velvaren.empikapp.R
import com.velvaren.empikapp.databinding.ItChaptersBinding
import com.velvaren.empikapp.extension.getDimenPixelSize
import com.velvaren.empikapp.extension.getLayoutInflater
import com.velvaren.empikapp.extension.setIndent
import com.velvaren.empikapp.extension.setOnClickAntiSpam
import com.velvaren.empikapp.util.IAppStatusProvider
import com.velvaren.norlenex.design.views.utils.applyKidsModeStyle
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ChaptersRecyclerAdapter<T>(context: Context) : RecyclerView.Adapter<ChaptersRecyclerAdapter.ViewHolder>(),
    KoinComponent{

    var itemClickListener: ((additionalData: T?, position: Int) -> Unit)? = null
    private val indentStepPx = context.getDimenPixelSize(R.dimen.x)

    /**
     * Items are star-projected, so their payload types are not checked against T; the click
     * handler casts each payload to T?.
     */
    private val chapters = ArrayList<ChapterViewModel<*>>()

    /**
     * Defaults to 0, so until submitChapters sets it, the first row is drawn as selected.
     */
    private var selectedPosition: Int = 0
    private val appStatusProvider: IAppStatusProvider by inject()
    /**
     * A getter, so the mode is read again on each bind rather than fixed at construction.
     */
    private val isKidsMode get() = appStatusProvider.isKidsMode()

    override fun getItemCount() = chapters.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val context = holder.itemView.context
        val dto = chapters[position]
        val isChapterSelected = position == selectedPosition
        holder.binding.chaptersScreenItemTitleTextView.text = dto.title
        holder.binding.chaptersScreenItemTitleTextView.setTextColor(
            if (isChapterSelected) ContextCompat.getColor(context, R.color.v)
            else ContextCompat.getColor(
                context,
                if (isKidsMode) {
                    R.color.o
                } else {
                    R.color.n
                }
            )
        )
        holder.binding.chaptersScreenItemDurationTextView.text = dto.subtitle
        holder.itemView.setOnClickAntiSpam {
            itemClickListener?.invoke(dto.additionalData as T?, position)
        }
        // The indent grows linearly with depth: for example, level 2 with a 16px step gives 32px,
        // and level 0 gives no indent.
        holder.binding.chaptersScreenItemTitleTextView.setIndent(indentStepPx * dto.nestedElementLevel)
        if (isKidsMode) {
            holder.binding.chaptersScreenItemDurationTextView.applyKidsModeStyle()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItChaptersBinding.inflate(
                parent.context.getLayoutInflater(),
                parent,
                false
            )
        )
    }

    fun submitChapters(chapters: List<ChapterViewModel<*>>, selectedPosition: Int) {
        this.chapters.clear()
        this.chapters.addAll(chapters)
        this.selectedPosition = selectedPosition
        // Every row is redrawn, because both the contents and the selection may have changed.
        notifyDataSetChanged()
    }

    class ViewHolder(val binding: ItChaptersBinding) : RecyclerView.ViewHolder(binding.root)
}
