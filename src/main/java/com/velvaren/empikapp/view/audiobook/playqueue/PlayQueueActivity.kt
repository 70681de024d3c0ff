/*
 * Shows the queue in a list fed by PlayQueueViewModel: each user action becomes a PlayQueueIntent,
 * and the screen redraws from each view state and reacts to each one-off effect. Rows can be
 * dragged to reorder them, tapped, or long-pressed to remove them. The new order is sent once,
 * when a drag ends. The title and product id come from the Intent extras built by withArgs and are
 * sent as ScreenStarted at the end of onCreate. The Koin scope that holds the view model is closed
 * in onDestroy.
 */
package com.velvaren.empikapp.view.audiobook.playqueue

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.velvaren.empikapp.databinding.APlayQueueBinding
import com.velvaren.empikapp.extension.setOnClickAntiSpam
import com.velvaren.empikapp.view.audiobook.playqueue.model.PlayQueueIntent
import com.velvaren.empikapp.view.audiobook.playqueue.model.PlayQueueViewEffect
import com.velvaren.empikapp.view.audiobook.playqueue.model.PlayQueueViewState
import com.velvaren.norlenex.kidsmode.ui.utils.BaseMVIKidsModeActivity
import org.koin.android.compat.ScopeCompat
import org.koin.core.component.createScope
import org.koin.core.scope.Scope

/**
 * The play queue of the player: the playing book on top, the queued books below.
 */
class PlayQueueActivity :
    BaseMVIKidsModeActivity<PlayQueueViewState, PlayQueueViewEffect, PlayQueueIntent, PlayQueueViewModel>() {

    override val scope: Scope by lazy { createScope(this) }

    override val viewModel: PlayQueueViewModel by ScopeCompat.viewModel(scope, this, PlayQueueViewModel::class.java)

    private val viewBinding by lazy { APlayQueueBinding.inflate(layoutInflater) }

    /**
     * Set in onCreate; the adapter's drag callback reads it only when a drag starts, which is
     * after that.
     */
    private lateinit var itemTouchHelper: ItemTouchHelper

    private val adapter by lazy {
        PlayQueueAdapter(layoutInflater, { itemTouchHelper.startDrag(it) }, showHeader = false).apply {
            itemClickListener = { sendIntent(PlayQueueIntent.ItemClicked(it)) }
            // The long click's second argument is ignored; a long press always asks for removal.
            itemLongClickListener = { item, _ -> sendIntent(PlayQueueIntent.RemoveItemClicked(item)) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        // Items move in the adapter live while dragging; the view model hears only the final
        // order. toList takes a copy, so the intent holds the order as it was when the drag ended.
        itemTouchHelper = ItemTouchHelper(
            PlayQueueTouchCallback(
                onItemMoved = adapter::moveItem,
                onItemSelected = {},
                onItemMoveInteractionFinished = { sendIntent(PlayQueueIntent.OrderChanged(adapter.items.toList())) }
            )
        )
        with(viewBinding) {
            queueList.layoutManager = LinearLayoutManager(this@PlayQueueActivity)
            queueList.adapter = adapter
            itemTouchHelper.attachToRecyclerView(queueList)
            iconImage.setOnClickAntiSpam { sendIntent(PlayQueueIntent.BackClicked) }
        }
        // Missing extras become empty strings.
        sendIntent(
            PlayQueueIntent.ScreenStarted(
                intent.getStringExtra(EXTRA_TITLE).orEmpty(),
                intent.getStringExtra(EXTRA_PRODUCT_ID).orEmpty()
            )
        )
    }

    override fun handleViewState(viewState: PlayQueueViewState) {
        viewBinding.titleText.text = viewState.currentTitle
        // After a drag the adapter already shows the saved order, so an equal list skips rebinding
        // the rows.
        if (adapter.items != viewState.items) adapter.updateItems(viewState.items)
    }

    override fun onViewEffect(viewEffect: PlayQueueViewEffect) {
        when (viewEffect) {
            is PlayQueueViewEffect.ShowError -> Snackbar.make(viewBinding.root, viewEffect.message, Snackbar.LENGTH_LONG).show()
            PlayQueueViewEffect.CloseScreen -> finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        closeScope()
    }

    companion object {
        private const val EXTRA_TITLE = "EXTRA_TITLE"
        private const val EXTRA_PRODUCT_ID = "EXTRA_PRODUCT_ID"

        fun withArgs(context: Context, currentTitle: String, currentProductId: String): Intent =
            Intent(context, PlayQueueActivity::class.java)
                .putExtra(EXTRA_TITLE, currentTitle)
                .putExtra(EXTRA_PRODUCT_ID, currentProductId)
    }
}
