/*
 * Shows one play-queue item (title, authors, cover) in a modal bottom sheet with two actions:
 * remove that item or clear the whole queue. newInstance puts the model in the arguments and keeps
 * the callback on the instance. onViewCreated reads the model back and dispatches ScreenStarted,
 * and the view model answers with a state that renderViewState draws. Each button click dispatches
 * an intent, and the view model replies with a Dismiss effect. handleViewEffect turns that effect
 * into closing the sheet and then calling the callback with shouldRefresh.
 */
package com.velvaren.empikapp.view.audiobook.playqueue.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.velvaren.empikapp.R
import com.velvaren.empikapp.databinding.VQueueItemBottomSheetBinding
import com.velvaren.empikapp.extension.getDimensionPixelSize
import com.velvaren.empikapp.extension.setOnClickAntiSpam
import com.velvaren.empikapp.model.common.PlayQueueModel
import com.velvaren.empikapp.util.autoCleared
import com.velvaren.empikapp.view.audiobook.playqueue.bottomsheet.model.PlayQueueBottomSheetIntent
import com.velvaren.empikapp.view.audiobook.playqueue.bottomsheet.model.PlayQueueBottomSheetViewEffect
import com.velvaren.empikapp.view.audiobook.playqueue.bottomsheet.model.PlayQueueBottomSheetViewState
import com.velvaren.norlenex.design.views.buttons.SettingOptionButton
import com.velvaren.norlenex.design.views.setTextOrHide
import com.velvaren.norlenex.design.views.utils.applyKidsModeTextStyle
import com.velvaren.norlenex.design.views.utils.applyKidsModeTitleStyle
import com.velvaren.norlenex.kidsmode.ui.utils.BaseMVIBottomSheetModalKidsMode

/**
 * Bundle key written by newInstance and read in onViewCreated, so both sides must use this same
 * constant.
 */
private const val KEY_PLAY_QUEUE = "playQueueModel"
/**
 * These tags mark each action button inside the container, which lets addSettingButton find a
 * button that already exists.
 */
private const val TAG_REMOVE = "remove"
private const val TAG_REMOVE_ALL = "remove_all"

class PlayQueueItemBottomSheet :
    BaseMVIBottomSheetModalKidsMode<PlayQueueBottomSheetViewState, PlayQueueBottomSheetViewEffect, PlayQueueBottomSheetIntent, PlayQueueItemBottomSheetViewModel>() {
    override val viewModel: PlayQueueItemBottomSheetViewModel by scope.inject()
    /**
     * Computed once on first use and then cached; if no context is attached at that moment the
     * size is 0 and stays 0 for this instance.
     */
    private val coverSize by lazy { context?.getDimensionPixelSize(R.dimen.N) ?: 0 }
    /**
     * Assigned in createContentView; setupViews, renderViewState and addSettingButton all read it,
     * so they must run after inflation.
     */
    private var viewBinding by autoCleared<VQueueItemBottomSheetBinding>()
    /**
     * Kept only on the instance, not in the arguments; when it is null, dismissSheet only
     * dismisses.
     */
    private var callback: ((shouldRefresh: Boolean) -> Unit)? = null

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): ConstraintLayout {
        viewBinding = VQueueItemBottomSheetBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun createViewModel(): PlayQueueItemBottomSheetViewModel = viewModel

    override fun handleViewEffect(viewEffect: PlayQueueBottomSheetViewEffect) {
        when (viewEffect) {
            is PlayQueueBottomSheetViewEffect.Dismiss -> dismissSheet(viewEffect.shouldRefresh)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // If the arguments or the model are missing, ScreenStarted is never dispatched and the
            // view model keeps its initial state.
            val playQueueModel = it.getParcelable<PlayQueueModel>(KEY_PLAY_QUEUE)
            playQueueModel?.let {
                dispatchIntent(PlayQueueBottomSheetIntent.ScreenStarted(it))
            }
        }
    }

    override fun renderViewState(viewState: PlayQueueBottomSheetViewState) {
        viewBinding.playQueueItemBottomSheetTitle.text = viewState.title
        // The list is joined with joinToString's default separator, so ["A", "B"] becomes "A, B";
        // a null list passes null to setTextOrHide.
        viewBinding.playQueueItemBottomSheetAuthors.setTextOrHide(viewState.authors?.joinToString())
        bindCover(viewState.productId, viewState.coverUrl)
        addIntentButtons()
    }

    override fun setupViews() {
        with(viewBinding) {
            coverView.resetCover()
            playQueueItemBottomSheetTitle.applyKidsModeTitleStyle()
            playQueueItemBottomSheetAuthors.applyKidsModeTextStyle()
        }
    }

    private fun dismissSheet(shouldRefresh: Boolean) {
        // The sheet is dismissed before the callback runs, so the caller acts only after the close
        // has been requested.
        dismiss()
        callback?.invoke(shouldRefresh)
    }

    /**
     * Called from every render; a button whose tag is already in the container is not added again,
     * so the pair appears once. The remove button shows a divider and remove-all does not.
     */
    private fun addIntentButtons() {
        addSettingButton(R.string.n6, R.drawable.c1, TAG_REMOVE, true, PlayQueueBottomSheetIntent.RemoveButtonClicked)
        addSettingButton(R.string.o6, R.drawable.b0, TAG_REMOVE_ALL, false, PlayQueueBottomSheetIntent.RemoveButtonAllClicked)
    }

    private fun bindCover(productId: String?, coverUrl: String?) {
        viewBinding.coverView.setCover(productId, coverUrl, coverSize)
    }

    private fun addSettingButton(
        @StringRes titleResId: Int,
        @DrawableRes iconResId: Int,
        sheetTag: String,
        isDividerVisible: Boolean,
        intent: PlayQueueBottomSheetIntent
    ) {
        // findViewWithTag also matches the container itself and its descendants; finding a match
        // returns early, which keeps later renders from stacking duplicate buttons.
        if (viewBinding.bottomSheetContainer.findViewWithTag<View>(sheetTag) != null) return
        // Throws if the fragment is no longer attached; this is reached only from renderViewState.
        val context = requireContext()
        val button = SettingOptionButton(context)
        with(button) {
            setButtonText(getString(titleResId))
            setIcon(iconResId)
            setArrowVisible(false)
            setDividerVisible(isDividerVisible)
            tag = sheetTag
            if (isKidsMode())
                applyKidsModeStyle()
            // Each button is bound to the single intent passed in here, and a click sends that
            // intent to the view model.
            setOnClickAntiSpam { dispatchIntent(intent) }
        }
        viewBinding.bottomSheetContainer.addView(button)
    }

    /**
     * Lets a caller replace or clear the callback after creation; passing null makes a later
     * dismissal notify no one.
     */
    fun setCallback(callback: ((shouldRefresh: Boolean) -> Unit)?) {
        this.callback = callback
    }

    companion object {
        /**
         * Use this factory so the model travels in the arguments while the callback is set
         * directly on the new instance.
         */
        fun newInstance(
            playQueueModel: PlayQueueModel,
            callback: (shouldRefresh: Boolean) -> Unit
        ): PlayQueueItemBottomSheet {
            val sheet = PlayQueueItemBottomSheet()
            sheet.setCallback(callback)
            val bundle = Bundle()
            bundle.putParcelable(KEY_PLAY_QUEUE, playQueueModel)
            sheet.arguments = bundle
            return sheet
        }
    }
}
