/*
 * Binds the first book of a home-screen module into a single bestseller card: its cover, title,
 * author, rating and an optional header. bind is the entry point. It builds a BookCoverModel using
 * the user's current subscription state, sizes the cover and wires its clicks, then hands the
 * header to setupHeader. UserSession and DestinationNavigator are injected lazily through Koin,
 * and both book click paths go to the caller's ModulesInteractionListener.
 */
package com.velvaren.empikapp.view.home

import androidx.recyclerview.widget.RecyclerView
import com.velvaren.empikapp.databinding.ItBestsellerSectionBinding
import com.velvaren.empikapp.enums.ModuleType
import com.velvaren.empikapp.extension.gone
import com.velvaren.empikapp.extension.setOnClickAction
import com.velvaren.empikapp.extension.setOnClickAntiSpam
import com.velvaren.empikapp.extension.setRatingValue
import com.velvaren.empikapp.extension.visible
import com.velvaren.empikapp.model.common.UserSession
import com.velvaren.empikapp.model.home.ModuleModel
import com.velvaren.empikapp.ui.destination.DestinationNavigator
import com.velvaren.empikapp.ui.home.modularscreen.interactor.ModulesInteractionListener
import com.velvaren.empikapp.view.common.BookCoverModel
import com.velvaren.norlenex.design.views.utils.applyKidsBackgroundStyle
import com.velvaren.norlenex.design.views.utils.applyKidsDividerStyle
import com.velvaren.norlenex.design.views.utils.applyKidsTextStyle
import com.velvaren.norlenex.design.views.utils.applyKidsTitleStyle
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * imageWidth, imageHeight and imagePadding stay fixed for the life of the holder. They are passed
 * to the cover view's setupSize on every bind, together with the book's format.
 */
class BestsellerSectionViewHolder(
    private val viewBinding: ItBestsellerSectionBinding,
    private val imageWidth: Int,
    private val imageHeight: Int,
    private val imagePadding: Int,
) : RecyclerView.ViewHolder(viewBinding.root), KoinComponent {

    val userSession: UserSession by inject()

    private val destinationNavigator: DestinationNavigator by inject()

    init {
        // This runs once per holder, not once per bind, so the cover background stays hidden
        // across every reuse of this holder.
        viewBinding.coverView.viewBinding.coverBackground.gone()
    }

    // The header is shown only for BOOK_AND_HEADER modules with a title
    private fun setupHeader(
        module: ModuleModel,
    ) = with(viewBinding.bestsellerHeader) {
        // Both conditions must hold. For example, a BOOK_AND_HEADER module with an empty title
        // hides the header, as does any other module type that has a title.
        if (module.type == ModuleType.BOOK_AND_HEADER && module.title.isNotEmpty()) {
            text = module.title
            visible()
            module.destination?.let { destination ->
                if (DestinationNavigator.canNavigate(context, destination)) {
                    setOnClickAction {
                        destinationNavigator.startDestination(destination)
                    }
                }
            }
        } else {
            gone()
        }
    }

    fun bind(
        module: ModuleModel,
        interactionListener: ModulesInteractionListener,
        kidsMode: Boolean
    ) {
        // A null or empty book list binds nothing. When the list has several books, only the first
        // one is shown.
        module.books?.takeIf { it.isNotEmpty() }?.let { listBooks ->
            val book = listBooks.first()
            // The subscription flags are read from UserSession at bind time, so a rebind picks up
            // any change in subscription.
            val item = BookCoverModel.fromBookModel(
                model = book,
                isPremium = userSession.hasOngoingPremiumSubscription(),
                isPremiumFree = userSession.hasOngoingPremiumFreeSubscription()
            )
            if (kidsMode) {
                viewBinding.bestsellerBookTitle.applyKidsTitleStyle()
                viewBinding.coverView.resetStyle()
                viewBinding.bestsellerDivider.applyKidsDividerStyle()
                viewBinding.bestsellerAuthor.applyKidsTextStyle()
                viewBinding.root.applyKidsBackgroundStyle()
                viewBinding.bestsellerHeader.applyKidsTextStyle()
            }
            viewBinding.coverView.apply {
                setupSize(item.format, imageWidth, imageHeight, imagePadding)
                setupOnClick { view ->
                    interactionListener.onBookClicked(book, view)
                }
                setupImage(item)
            }
            setupHeader(module)

            // The cover click and this wider click area both report the same book. This path
            // passes the cover's image view as the shared view.
            viewBinding.bestsellerOnClickArea.setOnClickAntiSpam {
                val sharedView = viewBinding.coverView.viewBinding.lightBookCoverImageView
                interactionListener.onBookClicked(book, sharedView)
            }
            viewBinding.bestsellerBookTitle.text = book.title
            viewBinding.bestsellerAuthor.text = book.authorsString
            viewBinding.bestsellerRatingBar.setRatingValue(book.rating)
        }
    }
}
