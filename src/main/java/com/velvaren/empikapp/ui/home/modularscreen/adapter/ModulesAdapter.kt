/*
 * Positions from 0 to modules.size - 1 are module rows, and the rest belong to the optional books
 * adapter, shifted by the module count. View types follow the same split: a module row's type is
 * its ModuleType ordinal, and a book row's type is its own type plus an offset. Each module row
 * hosts a horizontal RecyclerView that gets a new nested adapter on every bind. Recently-read
 * books and the Storyly config can arrive after setModules and refresh only the rows of their
 * type. Calling setModules clears the recently-read list.
 */
package com.velvaren.empikapp.ui.home.modularscreen.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velvaren.destination.enums.Link
import com.velvaren.empikapp.databinding.ItCarouselCoverBinding
import com.velvaren.empikapp.databinding.ItCategoriesTitleGroupBinding
import com.velvaren.empikapp.databinding.ItRecentReadSectionBinding
import com.velvaren.empikapp.databinding.ItSliderBannerBinding
import com.velvaren.empikapp.databinding.ItTrendDoubleBinding
import com.velvaren.empikapp.databinding.ItTrendSectionBinding
import com.velvaren.empikapp.databinding.VFlexImageBannerBinding
import com.velvaren.empikapp.enums.ModuleType
import com.velvaren.empikapp.extension.setOnClickAntiSpam
import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.model.common.UserSessionHolder
import com.velvaren.empikapp.model.home.ModuleModel
import com.velvaren.empikapp.model.home.TrendsDestination
import com.velvaren.empikapp.ui.home.modularscreen.interactor.ModulesInteractor
import com.velvaren.empikapp.util.listener.OnItemWithTransitionAndPositionClickListener
import com.velvaren.empikapp.util.listener.OnItemWithTransitionClickListener
import com.velvaren.empikapp.view.common.BookCoverModel
import com.velvaren.norlenex.design.utils.imagesloading.loadImage
import com.velvaren.storyly.StorylyConfig
import com.velvaren.storyly.databinding.VStorylyBinding

/**
 * The modules of a screen, one row each, followed by the rows of an optional books adapter (a
 * listing's paged results). Only the given module types are shown; taps go through
 * [ModulesInteractor].
 */
class ModulesAdapter(
    private val context: Context,
    itemClickListener: OnItemWithTransitionClickListener<BookModel>,
    private val displayedModuleTypes: List<ModuleType>,
    screen: ModulesCompatibleScreen,
    recentlyReadClickListener: OnItemWithTransitionAndPositionClickListener? = null,
    onItemsShownListener: ((String, List<String>, String?) -> Unit)? = null,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val inflater = LayoutInflater.from(context)
    /**
     * The null arguments leave those interactor callbacks unset for this adapter.
     */
    private val interactor = ModulesInteractor(
        context, screen, itemClickListener, recentlyReadClickListener, null, null, null, null, onItemsShownListener, null
    )
    private var modules: List<ModuleModel> = emptyList()
    private var recentlyReadBooks: List<BookModel>? = null
    private var storylyConfig: StorylyConfig? = null
    /**
     * Delegate for the rows after the modules; while it is null, only modules are shown.
     */
    private var booksAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>? = null

    @SuppressLint("NotifyDataSetChanged")
    fun setModules(modules: List<ModuleModel>) {
        // Modules of types not listed or failing isValid are never shown and do not count toward
        // positions.
        this.modules = modules.filter { it.type in displayedModuleTypes && it.isValid() }
        // A new module list shows its own books in the recently-read row until
        // setRecentlyReadBooks is called again.
        recentlyReadBooks = null
        notifyDataSetChanged()
    }

    /**
     * The books adapter's rows come after the modules; its changes redraw this adapter.
     */
    @Suppress("UNCHECKED_CAST")
    fun setBooksAdapter(adapter: RecyclerView.Adapter<*>) {
        // The cast is unchecked, but each holder is created by this adapter and only ever handed
        // back to it.
        booksAdapter = adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            @SuppressLint("NotifyDataSetChanged")
            override fun onChanged() = notifyDataSetChanged()
            // Inserted ranges are shifted past the modules. With 3 modules, 10 books inserted from
            // position 20 are reported here as positions 23 to 32.
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = notifyItemRangeInserted(modules.size + positionStart, itemCount)
        })
    }

    /**
     * Checks the filtered list, so a type dropped by setModules reports false.
     */
    fun hasModule(moduleType: ModuleType) = modules.any { it.type == moduleType }

    fun setRecentlyReadBooks(books: List<BookModel>) {
        recentlyReadBooks = books
        notifyModule(ModuleType.RECENTLY_READ_BOOKS)
    }

    fun setStorylyConfig(config: StorylyConfig) {
        storylyConfig = config
        notifyModule(ModuleType.STORYLY)
    }

    /**
     * Refreshes every shown row of that type by its index in the filtered list.
     */
    private fun notifyModule(type: ModuleType) =
        modules.forEachIndexed { index, module -> if (module.type == type) notifyItemChanged(index) }

    override fun getItemCount() = modules.size + (booksAdapter?.itemCount ?: 0)

    /**
     * Book rows get BOOKS_VIEW_TYPE_OFFSET added, so a books type 2 becomes 1002. The ranges stay
     * apart while ModuleType has fewer than 1000 constants.
     */
    override fun getItemViewType(position: Int): Int =
        if (position < modules.size) modules[position].type.ordinal
        else BOOKS_VIEW_TYPE_OFFSET + booksAdapter!!.getItemViewType(position - modules.size)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Removes the offset again, so the books adapter sees its own view type.
        if (viewType >= BOOKS_VIEW_TYPE_OFFSET) return booksAdapter!!.onCreateViewHolder(parent, viewType - BOOKS_VIEW_TYPE_OFFSET)
        // Module types without their own layout here use the trend section layout and are filled
        // by bindSection.
        return when (ModuleType.values()[viewType]) {
            ModuleType.SINGLE_PICTURE_BANNER -> ModuleViewHolder(VFlexImageBannerBinding.inflate(inflater, parent, false))
            ModuleType.HEADER -> ModuleViewHolder(ItCategoriesTitleGroupBinding.inflate(inflater, parent, false))
            ModuleType.RECENTLY_READ_BOOKS -> ModuleViewHolder(ItRecentReadSectionBinding.inflate(inflater, parent, false))
            ModuleType.STORYLY -> ModuleViewHolder(VStorylyBinding.inflate(inflater, parent, false))
            else -> ModuleViewHolder(ItTrendSectionBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The books adapter receives its own position. With 3 modules, row 5 is its item 2.
        if (position >= modules.size) return booksAdapter!!.onBindViewHolder(holder, position - modules.size)
        val module = modules[position]
        // The row position as text, passed with each interactor call from this row.
        val modulePosition = position.toString()
        when (val binding = (holder as ModuleViewHolder).binding) {
            is VFlexImageBannerBinding -> {
                binding.image.loadImage(module.picture)
                // A banner without a destination ignores taps.
                binding.root.setOnClickAntiSpam { module.destination?.let { interactor.onDestinationTapped(it, modulePosition) } }
            }
            is ItCategoriesTitleGroupBinding -> binding.titleText.text = module.header.ifEmpty { module.title }
            is VStorylyBinding -> storylyConfig?.let { binding.storylyView.setConfig(it) }
            is ItRecentReadSectionBinding -> {
                binding.textView.text = module.header.ifEmpty { module.title }
                // Once set, the recently-read books replace the module's own book list.
                val books = recentlyReadBooks ?: module.books
                // A new adapter is built on every bind, so the current book list is always used.
                binding.recyclerView.setHorizontalAdapter(BooksAdapter(books) { book, image, index ->
                    interactor.onRecentlyReadItemClicked(book, image, index)
                })
            }
            is ItTrendSectionBinding -> bindSection(binding, module, modulePosition)
        }
    }

    /**
     * Picks the nested adapter by module type. Trends and banner slides become pictures; every
     * other type becomes a book carousel.
     */
    private fun bindSection(binding: ItTrendSectionBinding, module: ModuleModel, modulePosition: String) {
        binding.titleTextView.text = module.header.ifEmpty { module.title }
        binding.titleTextView.setOnClickAntiSpam { module.destination?.let { interactor.onDestinationHeaderTapped(it, modulePosition) } }
        val adapter: RecyclerView.Adapter<*> = when (module.type) {
            ModuleType.TREND, ModuleType.TREND_SLIDER ->
                ImagesAdapter(module.trends.map { it.header to it.picture }) { index ->
                    val link = if (module.type == ModuleType.TREND) Link.TRENDS else Link.INSPIRATIONS
                    // The destination carries the whole trend list and the tapped index. TREND
                    // links to Link.TRENDS and TREND_SLIDER to Link.INSPIRATIONS.
                    interactor.onDestinationLinkClicked(TrendsDestination(module.trends, index).apply { this.link = link }, modulePosition)
                }
            // Slides get no caption, so ImagesAdapter shows each one with the plain banner layout.
            ModuleType.TOP_BANNER, ModuleType.SLIDER_BANNER ->
                ImagesAdapter(module.slides.map { null to it.picture }) { index ->
                    module.slides[index].destination?.let { interactor.onDestinationTapped(it, modulePosition) }
                }
            else -> {
                // Reported on every bind of a book section, with the title preferred over the
                // header (the reverse of the order used for display).
                interactor.onItemsShown(module.title.ifEmpty { module.header }, module.books.map { it.productId }, module.rotatorSource)
                BooksAdapter(module.books) { book, image, _ -> interactor.onBookWithTitleClicked(book, image, modulePosition) }
            }
        }
        // Attaches the new adapter with a fresh horizontal layout manager.
        binding.cardsRecyclerView.setHorizontalAdapter(adapter)
    }

    private fun RecyclerView.setHorizontalAdapter(adapter: RecyclerView.Adapter<*>) {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        this.adapter = adapter
    }

    /**
     * Holds any binding. onBindViewHolder chooses what to fill by the binding's concrete type.
     */
    class ModuleViewHolder(val binding: androidx.viewbinding.ViewBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Inner class, so it shares the outer inflater.
     */
    private inner class BooksAdapter(
        private val books: List<BookModel>,
        private val onClick: (BookModel, ImageView, Int) -> Unit,
    ) : RecyclerView.Adapter<ModuleViewHolder>() {
        override fun getItemCount() = books.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ModuleViewHolder(ItCarouselCoverBinding.inflate(inflater, parent, false))

        override fun onBindViewHolder(holder: ModuleViewHolder, position: Int) {
            val book = books[position]
            // Subscription flags are read at bind time, so a change of subscription shows after
            // the next rebind.
            val cover = BookCoverModel.fromBookModel(
                book,
                UserSessionHolder.hasOngoingPremiumSubscription(),
                UserSessionHolder.hasOngoingPremiumFreeSubscription()
            )
            with((holder.binding as ItCarouselCoverBinding).cover) {
                setupImage(cover)
                setupTexts(cover)
                // The position is read at tap time, so it stays correct after items move.
                setupOnClick { onClick(book, it as ImageView, holder.bindingAdapterPosition) }
            }
        }
    }

    /** Pictures with an optional caption: trends and banner slides. */
    private inner class ImagesAdapter(
        private val items: List<Pair<String?, String?>>,
        private val onClick: (Int) -> Unit,
    ) : RecyclerView.Adapter<ModuleViewHolder>() {
        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ModuleViewHolder(if (viewType == CAPTIONED) ItTrendDoubleBinding.inflate(inflater, parent, false) else ItSliderBannerBinding.inflate(inflater, parent, false))

        /**
         * An item is captioned exactly when its first value is non-null.
         */
        override fun getItemViewType(position: Int) = if (items[position].first != null) CAPTIONED else PLAIN

        override fun onBindViewHolder(holder: ModuleViewHolder, position: Int) {
            val (caption, picture) = items[position]
            when (val binding = holder.binding) {
                is ItTrendDoubleBinding -> {
                    binding.firstTrend.title.text = caption
                    binding.firstTrend.trendImage.loadImage(picture)
                    // The layout has room for two trends, but only the first is used per item.
                    binding.secondTrend.root.visibility = View.GONE
                }
                is ItSliderBannerBinding -> binding.simpleDraweeView.loadImage(picture)
            }
            // The position is read at tap time, not captured at bind.
            holder.itemView.setOnClickAntiSpam { onClick(holder.bindingAdapterPosition) }
        }
    }

    companion object {
        /**
         * Added to the books adapter's view types to keep them apart from ModuleType ordinals.
         */
        private const val BOOKS_VIEW_TYPE_OFFSET = 1000
        private const val CAPTIONED = 1
        private const val PLAIN = 0
    }
}
