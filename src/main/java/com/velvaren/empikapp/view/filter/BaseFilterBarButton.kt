package com.velvaren.empikapp.view.filter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentManager
import com.velvaren.empikapp.databinding.VFilterBarButtonBinding
import com.velvaren.empikapp.extension.setOnClickAction

/**
 * A button of the filter bar: its label shows the current choice and a tap opens the chooser,
 * which needs fragmentManager.
 */
abstract class BaseFilterBarButton(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Inflated and attached here, before the init block that sets the click action on
     * binding.container.
     */
    protected val binding = VFilterBarButtonBinding.inflate(LayoutInflater.from(context), this, true)

    @get:StringRes
    abstract val titleResId: Int

    /**
     * A subclass needs this to show its chooser; SortByButton shows nothing while it is null.
     */
    var fragmentManager: FragmentManager? = null

    /**
     * Kids mode draws the chooser in its own style.
     */
    var gradient: Boolean = false

    init {
        binding.container.setOnClickAction { showFilterChooser() }
    }

    /**
     * The title is first set here, not in init: a subclass's titleResId is not yet assigned while
     * this base class is being constructed.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        updateTitle()
    }

    open fun getTitle(): String = context.getString(titleResId)

    abstract fun showFilterChooser()

    open fun onFilterChooserDismissed() {
        updateTitle()
    }

    fun isGradient() = gradient

    fun updateTitle() {
        binding.label.text = getTitle()
    }
}
