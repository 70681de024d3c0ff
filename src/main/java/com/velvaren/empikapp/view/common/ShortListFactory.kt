package com.velvaren.empikapp.view.common

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible

/**
 * Shows a few models as rows inside modelViewsContainer, in list order. With no rows the
 * "nothing added" view shows instead; the add button asks the subclass for a new model.
 */
abstract class ShortListFactory<T : ShortListModel>(
    private val container: ViewGroup,
    protected val modelViewsContainer: ViewGroup,
    private val dataNotAddedTextView: View,
    addNewModelButton: View
) {
    /**
     * Kept in the same order as the rows in modelViewsContainer, so one position indexes both.
     */
    private val models = mutableListOf<T>()

    init {
        addNewModelButton.setOnClickListener { emptyModelForAdd() }
    }

    abstract fun createView(model: T, isLast: Boolean): View

    /** Binds the model to the row created last. */
    abstract fun config(model: T)

    abstract fun emptyModelForAdd()

    open fun modelAdded(model: T) {}

    open fun modelUpdated(model: T) {}

    open fun modelRemoved(model: T, position: Int) {}

    /** Called before a row is added after the one created last. */
    open fun nextViewAdded() {}

    open fun lastViewAdded() {}

    fun fromView(): View = container

    fun getModel(position: Int): T? = models.getOrNull(position)

    fun getModelMap(): Map<String, T> = models.associateBy { it.id }

    open fun setModels(models: List<T>) {
        this.models.clear()
        modelViewsContainer.removeAllViews()
        // Rows are rebuilt from scratch, and modelAdded is not called for them.
        models.forEach(::addRow)
        showEmptyViewIf(models.isEmpty())
    }

    fun addModel(model: T) {
        addRow(model)
        showEmptyViewIf(false)
        modelAdded(model)
    }

    /** Replaces the row of the model with the same id; an unknown model changes nothing. */
    fun updateModel(model: T) {
        val position = models.indexOfFirst { it.id == model.id }.takeIf { it >= 0 } ?: return
        models[position] = model
        modelViewsContainer.removeViewAt(position)
        // The replaced row is marked last only when it sits at the end of the list.
        modelViewsContainer.addView(createView(model, position == models.lastIndex), position)
        // config binds to the row created last, so it must run straight after createView.
        config(model)
        modelUpdated(model)
    }

    /** The row's own control shows the selection; this keeps the stored model current. */
    fun selectModel(model: T) {
        models.indexOfFirst { it.id == model.id }.takeIf { it >= 0 }?.let { models[it] = model }
    }

    fun showEmptyView() = showEmptyViewIf(true)

    private fun addRow(model: T) {
        // Runs only when a row already exists, so the current last row can change before a new one
        // follows it. New rows are always created as last.
        if (models.isNotEmpty()) nextViewAdded()
        models += model
        modelViewsContainer.addView(createView(model, true))
        config(model)
    }

    private fun showEmptyViewIf(empty: Boolean) {
        dataNotAddedTextView.isVisible = empty
        modelViewsContainer.isVisible = !empty
    }
}
