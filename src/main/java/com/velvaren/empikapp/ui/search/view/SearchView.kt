/*
 * A search bar view that inflates its own layout and switches between an inactive and an active
 * state. The constructor inflates the layout and reads XML attributes; onFinishInflate then
 * applies kids-mode styling, wires the icon and touch handlers and starts the bar inactive.
 * setSearchActiveState is the single switch that records `active`, swaps the end icon, moves focus
 * and the keyboard, recolours the hint and notifies the active listener. In hidden-search mode the
 * inactive bar collapses to its start icon, and tapping that icon plays a circular reveal before
 * activating. Callers attach query, submit, click and active listeners through the setters.
 */
package com.velvaren.empikapp.ui.search.view

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewAnimationUtils
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.velvaren.empikapp.R
import com.velvaren.empikapp.databinding.VSearchBarBinding
import com.velvaren.empikapp.extension.hide
import com.velvaren.empikapp.extension.onTextChanged
import com.velvaren.empikapp.extension.setOnClickAction
import com.velvaren.empikapp.extension.setVisible
import com.velvaren.empikapp.extension.show
import com.velvaren.empikapp.extension.showSoftKeyboard
import com.velvaren.empikapp.util.IAppStatusProvider
import com.velvaren.empikapp.util.StringUtils
import com.velvaren.norlenex.analytics.AnalyticsHelper
import com.velvaren.norlenex.design.utils.keyboardutils.hideKeyboard
import com.velvaren.norlenex.design.utils.onAnimationEnd
import com.velvaren.norlenex.design.views.utils.setEditTextKidsStyle
import com.velvaren.norlenex.design.views.utils.setKidsModeBackgroundStyle
import com.velvaren.norlenex.design.views.utils.setKidsModeIconStyle
import com.velvaren.norlenex.kidsmode.ui.utils.childViews
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

open class SearchView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs), KoinComponent {

    lateinit var viewBinding: VSearchBarBinding
    /**
     * Only setSearchActiveState writes this flag. The touch handler, the clear icon and the left
     * icon read it to decide whether to activate or toggle.
     */
    internal var active = false
    /**
     * Set once from the XML attribute. When true, every deactivation and every kids-mode restyle
     * collapses the bar back to the start icon alone.
     */
    private var hiddenSearchEnabled = false

    /**
     * Both dependencies are injected lazily through Koin. Kids mode is queried on each use, so the
     * styling follows the current status.
     */
    private val analyticsHelper: AnalyticsHelper by inject()
    private val appStatusProvider: IAppStatusProvider by inject()

    private var searchClickedListener: (() -> Unit)? = null
    private var searchIsActiveListener: ((Boolean) -> Unit)? = null

    init {
        initFromAttributes(attrs)
    }

    /**
     * Attributes are read only when attrs is non-null, so a bar built in code with null attrs
     * keeps the layout's own hint and never uses hidden mode.
     */
    private fun initFromAttributes(attrs: AttributeSet?) {
        viewBinding = VSearchBarBinding.inflate(LayoutInflater.from(context), this, true)

        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.j3)
            val hintResId = typedArray.getResourceId(R.styleable.l3, R.string.J8)
            hiddenSearchEnabled = typedArray.getBoolean(R.styleable.k3, false)
            // The values are already held in locals, so the typed array can be recycled before
            // they are applied.
            typedArray.recycle()
            viewBinding.searchEditText.setHint(hintResId)

            if (hiddenSearchEnabled) {
                initHiddenSearchLayout()
            }
        }
    }

    /**
     * Hides every part except the start icon and empties the field. It runs at init, on each
     * kids-mode restyle and on deactivation in hidden mode.
     */
    private fun initHiddenSearchLayout() {
        viewBinding.dividerView.hide()
        viewBinding.searchEditText.hide()
        viewBinding.actionIconView.hide()
        viewBinding.endIconView.hide()
        clearText()
        clearFocus()
        viewBinding.startIconView.show()
    }

    /**
     * Returning false lets the edit text still handle the touch itself. Only a touch while
     * inactive triggers activation.
     */
    private fun handleTouch(view: View, event: MotionEvent): Boolean {
        if (!active) {
            activateSearch()
        }
        return false
    }

    private fun handleEditorAction(
        searchSubmitListener: (String) -> Unit,
        v: TextView,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        // Submission needs both a matching action and a non-blank query, so pressing search on an
        // empty field calls nothing.
        if (isSubmitAction(actionId, event) && StringUtils.isNotBlank(query)) {
            searchSubmitListener(query)
        }
        // The action is reported as handled in every case, so default IME handling is skipped even
        // when nothing was submitted.
        return true
    }

    fun setSearchQueryChangedListener(searchQueryChangedListener: (String) -> Unit) {
        viewBinding.searchEditText.onTextChanged { searchQueryChangedListener(it) }
    }

    fun setSearchSubmitListener(searchSubmitListener: (String) -> Unit) {
        // setOnEditorActionListener replaces any earlier listener, so only the latest submit
        // callback is kept.
        viewBinding.searchEditText.setOnEditorActionListener { v, actionId, event ->
            handleEditorAction(searchSubmitListener, v, actionId, event)
        }
    }

    /**
     * Matches the IME actions search, done and IME_NULL, the last being what a hardware Enter key
     * reports. When a key event is present, only its key-down counts, and an Enter key-down also
     * counts as a submit.
     */
    private fun isSubmitAction(actionId: Int, event: KeyEvent?) =
        (event == null || event.action == KeyEvent.ACTION_DOWN) && (actionId in arrayOf(EditorInfo.IME_ACTION_SEARCH, EditorInfo.IME_ACTION_DONE, EditorInfo.IME_NULL) || event?.keyCode == KeyEvent.KEYCODE_ENTER)

    /**
     * Activation is deferred until the reveal ends, and the edit text and end icon appear only
     * then.
     */
    private fun animateSearch() {
        viewBinding.startIconView.hide()
        viewBinding.dividerView.show()

        if (appStatusProvider.isKidsModeActive()) {
            viewBinding.searchEditText.setEditTextKidsStyle(true)
            viewBinding.dividerView.setBackgroundResource(R.drawable.C1)
        } else {
            viewBinding.searchEditText.setEditTextKidsStyle(false)
            viewBinding.dividerView.setBackgroundResource(R.drawable.B1)
        }

        // The reveal is centred on the start icon and grows from radius 0 to the bar width. For
        // example, an icon laid out at left 0, right 48, top 0, bottom 48 gives the centre (24,
        // 24).
        ViewAnimationUtils.createCircularReveal(
            viewBinding.dividerView,
            (viewBinding.startIconView.right + viewBinding.startIconView.left) / 2,
            (viewBinding.startIconView.top + viewBinding.startIconView.bottom) / 2,
            0f,
            width.toFloat()
        ).apply {
            duration = ANIMATE_DURATION
            onAnimationEnd {
                viewBinding.endIconView.show()
                viewBinding.searchEditText.show()
                setSearchActiveState(true)
            }
            start()
        }
    }

    fun clearText() {
        viewBinding.searchEditText.text = null
    }

    /**
     * This runs from onFinishInflate and from every invalidate. In hidden mode it also
     * re-collapses the layout.
     */
    fun updateKidsModeStyle() {
        val kidsMode = appStatusProvider.isKidsModeActive()
        viewBinding.root.childViews().filterIsInstance<ImageView>()
            .forEach { imageView -> (imageView).setKidsModeIconStyle(kidsMode) }
        viewBinding.dividerView.setKidsModeBackgroundStyle(kidsMode)
        viewBinding.searchEditText.setEditTextKidsStyle(kidsMode)
        if (hiddenSearchEnabled) initHiddenSearchLayout()
    }

    @JvmOverloads
    fun setClearSearchIconVisibility(visible: Boolean, clearIconListener: (() -> Unit)? = null) {
        viewBinding.actionIconView.setVisible(visible)
        viewBinding.actionIconView.setOnClickAction {
            clearText()
            setSearchActiveState(!active)
            clearIconListener?.invoke()
        }
    }

    /**
     * The click listener runs before the state flips.
     */
    open fun onLeftIconClick() {
        searchClickedListener?.invoke()
        setSearchActiveState(!active)
    }

    /**
     * The onSearchDefault hook runs only when no click listener is set. The active check keeps a
     * repeat call from requesting focus and the keyboard again.
     */
    fun activateSearch() {
        if (searchClickedListener == null)
            onSearchDefault()

        searchClickedListener?.invoke()
        if (!active)
            setSearchActiveState(true)
    }

    open fun onSearchDefault() {
        // Do nothing
    }

    override fun clearFocus() {
        viewBinding.searchEditText.clearFocus()
    }

    /**
     * The active listener is told before the focus and keyboard change.
     */
    open fun setSearchActiveState(active: Boolean) {
        this.active = active
        viewBinding.endIconView.setImageResource(
            when (active) {
                true -> R.drawable.K
                false -> R.drawable.j1
            }
        )
        viewBinding.dividerView.isActivated = active
        searchIsActiveListener?.invoke(active)
        if (active) {
            viewBinding.searchEditText.requestFocus()
            viewBinding.searchEditText.context.showSoftKeyboard(
                viewBinding.searchEditText
            )

        } else {
            viewBinding.searchEditText.clearFocus()
            viewBinding.searchEditText.hideKeyboard()
        }
        viewBinding.searchEditText.setHintTextColor(
            ContextCompat.getColor(
                viewBinding.searchEditText.context,
                when {
                    active -> R.color.B
                    appStatusProvider.isKidsModeActive() -> R.color.q
                    else -> R.color.p
                }
            )
        )
        // Collapses only on deactivation, after the focus and keyboard have been released.
        if (!active && hiddenSearchEnabled) {
            initHiddenSearchLayout()
        }
    }

    /**
     * Only the edit text is enabled or disabled. The icons stay clickable, and because super is
     * not called, the frame's own enabled state never changes.
     */
    override fun setEnabled(enabled: Boolean) {
        viewBinding.searchEditText.isEnabled = enabled
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        updateKidsModeStyle()
        viewBinding.endIconView.setOnClickAction { onLeftIconClick() }
        viewBinding.startIconView.setOnClickAction { animateSearch() }
        viewBinding.searchEditText.setOnTouchListener { view, event -> handleTouch(view, event) }
        // This is called last, after the handlers are wired, so the bar always starts inactive,
        // and collapsed in hidden mode.
        setSearchActiveState(false)
    }

    fun setText(query: String) {
        viewBinding.searchEditText.setText(query)
    }

    /**
     * Read live from the edit text, this gives an empty string once clearText has run.
     */
    val query: String
        get() = viewBinding.searchEditText.text.toString()

    fun setHint(resId: Int) {
        viewBinding.searchEditText.setHint(resId)
    }

    fun isKidsMode(): Boolean = appStatusProvider.isKidsModeActive()

    fun setSearchClickedListener(searchClickedListener: () -> Unit) {
        this.searchClickedListener = searchClickedListener
    }

    fun setSearchIsActiveListener(searchIsActiveListener: (Boolean) -> Unit) {
        this.searchIsActiveListener = searchIsActiveListener
    }

    /**
     * Every invalidate reapplies the kids-mode styling.
     */
    override fun invalidate() {
        super.invalidate()
        updateKidsModeStyle()
    }

    companion object {
        /**
         * The reveal animation duration in milliseconds.
         */
        private const val ANIMATE_DURATION = 300L
    }
}
