/*
 * Creates and binds view holders for the "for you" module of the modular home screen. Creation
 * inflates the section layout and passes in one cover-size object that this factory builds once.
 * Binding forwards the module, listener and kids-mode flag to the view holder.
 */
package com.velvaren.empikapp.view.home.foryou

import android.view.LayoutInflater
import android.view.ViewGroup
import com.velvaren.empikapp.databinding.ItForYouSectionBinding
import com.velvaren.empikapp.model.home.ModuleModel
import com.velvaren.empikapp.ui.home.modularscreen.adapter.ModuleFactory
import com.velvaren.empikapp.ui.home.modularscreen.interactor.ModulesInteractionListener

class ForYouSectionFactory(private val layoutInflater: LayoutInflater) : ModuleFactory<ForYouViewHolder> {

    /**
     * Built once per factory, so every view holder and adapter created here shares the same
     * dimension values.
     */
    private val coverSizes = ForYouSectionCoverSizes(layoutInflater)

    override fun createModuleViewHolder(parent: ViewGroup): ForYouViewHolder = createViewHolder(parent)

    override fun bindModuleViewHolder(
        viewHolder: ForYouViewHolder,
        module: ModuleModel,
        interactionListener: ModulesInteractionListener,
        isKidsMode: Boolean
    ) = bindModule(viewHolder, module, interactionListener, isKidsMode)

    /**
     * The layout is inflated with attachToRoot false, leaving the parent's RecyclerView to attach
     * it.
     */
    private fun createViewHolder(group: ViewGroup): ForYouViewHolder {
        return ForYouViewHolder(ItForYouSectionBinding.inflate(layoutInflater, group, false), layoutInflater, coverSizes)
    }

    /**
     * The listener and kids-mode flag are passed on unchanged. All binding logic lives in the view
     * holder.
     */
    private fun bindModule(holder: ForYouViewHolder, model: ModuleModel, listener: ModulesInteractionListener, isKidsMode: Boolean) {
        holder.bind(model, listener, isKidsMode)
    }
}
