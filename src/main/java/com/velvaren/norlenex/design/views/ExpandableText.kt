/*
 * Shows a block of HTML or spanned text clipped to a fixed number of lines, with a tappable label
 * that opens it to full height and closes it again with an animation. Text goes through
 * displayCollapsedText, which sets the line limit and, after the next layout pass, shows the label
 * only when the text is cut off. expand stores the collapsed height and lifts the line limit, and
 * the container's layout transition animates the growth. collapse animates back to that stored
 * height and restores the limit when it finishes. Because these two calls share the expanded flag
 * and savedHeight, collapse expects expand to have run first.
 */
package com.velvaren.norlenex.design.views

import android.animation.LayoutTransition
import android.animation.ValueAnimator
import android.content.Context
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.FrameLayout
import com.velvaren.empikapp.extension.getLayoutInflater
import com.velvaren.empikapp.extension.hide
import com.velvaren.empikapp.extension.setOnCheckedChanged
import com.velvaren.empikapp.extension.setOnClickAction
import com.velvaren.empikapp.extension.setViewHeight
import com.velvaren.empikapp.extension.setVisible
import com.velvaren.empikapp.extension.show
import com.velvaren.empikapp.ui.common.CustomActionsLinkMovementMethod
import com.velvaren.norlenex.design.R
import com.velvaren.norlenex.design.databinding.VExpandableTextBinding
import com.velvaren.empikapp.util.TabletRecognizer
import com.velvaren.norlenex.design.utils.htmlToSpanned
import com.velvaren.norlenex.design.utils.onAnimationEnd
import com.velvaren.norlenex.design.views.utils.applyKidsModeButtonStyle
import com.velvaren.norlenex.design.views.utils.applyKidsModeTextStyle
import kotlin.math.ceil

class ExpandableText  @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    /**
     * Tracks whether expand or collapse ran last; toggleExpansion reads it to choose the next
     * call.
     */
    private var expanded = false
    private var savedHeight: Int = 0
    /**
     * Called after each expand or collapse with the new state; it may stay null.
     */
    var onExpandedListener: ((Boolean) -> Unit)? = null
    /**
     * Receives the acceptance toggle's checked changes. It is read when each change happens, so it
     * can be assigned after inflation.
     */
    var onSelectedListener: ((Boolean) -> Unit)? = null

    private val binding = VExpandableTextBinding.inflate(
        context.getLayoutInflater(),
        this,
        true
    )

    /**
     * Checked on every access, so the limit follows the device each time text is shown or
     * collapsed: 8 lines on tablets, 5 otherwise.
     */
    private val collapsedLinesCount: Int
        get() = if (TabletRecognizer(context).isTablet()) TABLET_COLLAPSED_LINES_COUNT else COLLAPSED_LINES_COUNT

    /**
     * Scales with the full text's line count. For 30 lines, 30 / 25.0 = 1.2, which rounds up to 2,
     * and 2 × 300 ms = 600 ms. Zero lines gives a zero duration.
     */
    private val expandAnimationDuration: Long
        get() {
            val heightAnimModifier = EXPAND_HEIGHT_ANIM_MODIFIER
            val heightCompensation = binding.collapsedText.lineCount / heightAnimModifier
            return ceil(heightCompensation).toLong() * ANIMATION_DURATION_PER_LINE
        }

    /**
     * Uses a divisor of 50, so collapsing is quicker. For 30 lines, 30 / 50.0 = 0.6, which rounds
     * up to 1, giving 300 ms.
     */
    private val collapseAnimationDuration: Long
        get() {
            val heightAnimModifier = COLLAPSED_HEIGHT_ANIM_MODIFIER
            val heightCompensation = binding.collapsedText.lineCount / heightAnimModifier
            return ceil(heightCompensation).toLong() * ANIMATION_DURATION_PER_LINE
        }


    init {
        applyAttributes(attrs)
    }

    /**
     * Clipping comes from maxLines plus an end ellipsis. The label's visibility is decided later
     * in a posted callback, not before this method returns.
     */
    private fun displayCollapsedText(collapsedText: Spanned): Boolean {
        binding.collapsedText.text = collapsedText
        binding.collapsedText.maxLines = collapsedLinesCount
        binding.collapsedText.ellipsize = TextUtils.TruncateAt.END
        return checkEllipsisAfterLayout({
            binding.expandedText.show()
        }, {
            binding.expandedText.hide()
        })
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        // Runs before any text is displayed and also without attributes, so the transition and the
        // toggle click handler exist before the first collapse check.
        initializeAnimation()
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(
                it,
                R.styleable.B0
            )
            val collapsedHtmlText = typedArray.getString(R.styleable.D0)
            // The size is read in pixels with a default of 0, so a missing or zero attribute keeps
            // the layout's own size.
            val collapsedTextSize = typedArray.getDimension(R.styleable.E0, 0f)
            if (collapsedTextSize > 0)
                binding.collapsedText.setTextSize(TypedValue.COMPLEX_UNIT_PX, collapsedTextSize)
            // Runs on every inflation that has attributes and defaults to hidden, so in that case
            // the toggle's listener is always attached.
            showAcceptanceButton(typedArray.getBoolean(R.styleable.C0, false))
            if (!collapsedHtmlText.isNullOrEmpty()) {
                displayHtmlText(collapsedHtmlText)
            }
            // Recycled only after all reads; the array must not be used after this.
            typedArray.recycle()
        }
    }

    private fun initializeAnimation() {
        val itemLayoutTransition = LayoutTransition()
        itemLayoutTransition.setDuration(ANIMATION_DURATION_PER_LINE)
        // CHANGING animates size changes of the children inside contentContainer, which is what
        // makes the maxLines change in expand show as growth.
        itemLayoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        binding.contentContainer.layoutTransition = itemLayoutTransition

        binding.expandedText.setOnClickAction {
            this.toggleExpansion()
        }
    }

    /**
     * Returns whatever the listener call inside expand or collapse returns, which is null when no
     * listener is set.
     */
    private fun toggleExpansion(): Unit? {
        return when(expanded) {
            true -> collapse()
            false -> expand()
        }
    }

    private fun showAcceptanceButton(shouldBeShown: Boolean) {
        binding.expandToggle.let { toggle ->
                toggle.setVisible(shouldBeShown)
                toggle.setOnCheckedChanged { _, isChecked ->
                    onSelectedListener?.invoke(isChecked)
                }
        }
    }

    fun collapse(): Unit? {
        // Animates from the current full height down to the height saved by expand. If expand has
        // not run yet, savedHeight is 0 and the animation targets 0.
        val itemAnimator = ValueAnimator.ofInt(binding.collapsedText.height, savedHeight)
        itemAnimator.addUpdateListener { binding.collapsedText.setViewHeight(it.animatedValue as Int) }
        itemAnimator.duration = collapseAnimationDuration
        // The line limit comes back only when the animation ends, so the full text stays drawn
        // while the view shrinks. Switching back to WRAP_CONTENT lets later text changes size the
        // view again.
        itemAnimator.onAnimationEnd {
            binding.collapsedText.maxLines = collapsedLinesCount
            binding.collapsedText.setViewHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        itemAnimator.start()
        // The label and the flag change immediately, before the animation finishes.
        binding.expandedText.text = context.getString(R.string.I)
        expanded = false
        return onExpandedListener?.invoke(expanded)
    }

    fun expand(): Unit? {
        // Stores the clipped height for collapse to return to; it must be read before maxLines is
        // lifted.
        savedHeight = binding.collapsedText.height
        // Resets the shared transition's duration on every call, since the duration depends on the
        // current line count.
        binding.contentContainer.layoutTransition.setDuration(expandAnimationDuration)
        binding.collapsedText.maxLines = Int.MAX_VALUE
        binding.expandedText.text = context.getString(R.string.H)
        expanded = true
        return onExpandedListener?.invoke(expanded)
    }

    fun isAccepted(): Boolean = binding.expandToggle.isChecked

    fun applyKidsModeStyle() {
        binding.collapsedText.applyKidsModeTextStyle()
        binding.expandedText.applyKidsModeButtonStyle()
    }

    /**
     * Installs the standard link handler after the text is set, which replaces any handler
     * installed earlier through setActionForLinksClicks.
     */
    fun displaySpannedText(spanned: Spanned): Boolean  {
        val isEllipsized = displayCollapsedText(spanned)
        binding.collapsedText.movementMethod = LinkMovementMethod.getInstance()
        return isEllipsized
    }

    fun displayHtmlText(htmlText: String?): Boolean {
        // Unlike displaySpannedText, this leaves the current movement method unchanged.
        return displayCollapsedText(htmlText.htmlToSpanned())
    }

    /**
     * Call this after displaySpannedText, because that method installs its own handler.
     */
    fun setActionForLinksClicks(actionsForLinks: HashMap<String, Runnable>) {
        binding.collapsedText.movementMethod = CustomActionsLinkMovementMethod(actionsForLinks)
    }

    // Runs once the text is laid out and reports whether the collapsed text is cut off
    private fun checkEllipsisAfterLayout(
        ellipsizedAction:() -> Unit,
        notEllipsizedAction:() -> Unit
    ): Boolean {

        // Posting waits until the view has been laid out, so layout and lineCount are filled in.
        // The returned Boolean is the result of post itself; the check runs later on the view's
        // queue.
        return binding.collapsedText.post {
            val collapsedLayout = binding.collapsedText.layout

            collapsedLayout?.run {
                val lines = lineCount

                // && binds tighter than ||. With 5 allowed lines, a last line that has ellipsized
                // characters counts as cut off, and so does any layout with more than 5 lines. A
                // null layout runs neither action.
                if(lines > 0 && getEllipsisCount(lines - 1) > 0 || lines > collapsedLinesCount)
                    ellipsizedAction.invoke()
                else
                    notEllipsizedAction.invoke()
            }
        }
    }

    companion object {
        private const val COLLAPSED_LINES_COUNT : Int = 5
        private const val TABLET_COLLAPSED_LINES_COUNT : Int = 8
        private const val EXPAND_HEIGHT_ANIM_MODIFIER : Double = 25.0
        private const val COLLAPSED_HEIGHT_ANIM_MODIFIER : Double = 50.0
        /**
         * The base unit for the layout transition's default duration and for both computed
         * animation durations.
         */
        private const val ANIMATION_DURATION_PER_LINE = 300L
    }
}
