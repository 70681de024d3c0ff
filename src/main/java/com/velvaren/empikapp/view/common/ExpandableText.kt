/*
 * A text block that shows HTML or spanned text cut to five lines, or eight on tablets, with a show
 * more/less button that appears only when the text is truncated, plus an optional acceptance
 * checkbox toggled by tapping an overlay. Expanding lifts the line limit and lets a layout
 * transition animate the growth, while collapsing animates the height back down with a value
 * animator. collapsedHeight is recorded only in expand, so collapse is meant to follow an expand.
 */
package com.velvaren.empikapp.view.common

import android.animation.LayoutTransition
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.TypedArray
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.velvaren.empikapp.R.styleable
import com.velvaren.empikapp.databinding.VExpandableTextBinding
import com.velvaren.empikapp.extension.fromHtml
import com.velvaren.empikapp.extension.hide
import com.velvaren.empikapp.extension.inflater
import com.velvaren.empikapp.extension.onAnimationEnd
import com.velvaren.empikapp.extension.onClick
import com.velvaren.empikapp.extension.onTouch
import com.velvaren.empikapp.extension.setLayoutHeight
import com.velvaren.empikapp.extension.show
import com.velvaren.empikapp.extension.visibleIf
import com.velvaren.empikapp.util.TabletRecognizer
import com.velvaren.empikapp.util.ViewUtils
import com.velvaren.norlenex.R
import java.util.HashMap
import kotlin.math.ceil

class ExpandableText @JvmOverloads constructor(context: Context,
                                               attributeSet: AttributeSet?): FrameLayout(context, attributeSet) {


    private val binding = VExpandableTextBinding.inflate(context.inflater, this, true)
    /**
     * Tracks which way the button toggles next and is passed to onExpandedListener.
     */
    private var expanded = false
    /**
     * Height of the text view captured just before expanding; it starts at 0, so a collapse before
     * any expand animates toward zero height.
     */
    private var collapsedHeight = 0
    var onSelectedListener: ((checked: Boolean) -> Unit)? = null
    var onExpandedListener: ((checked: Boolean) -> Unit)? = null

    /**
     * Read on each call rather than cached, so display, collapse and the ellipsis check all use
     * the same limit.
     */
    private val collapsedLinesCount: Int
        get() {
            return if (TabletRecognizer(context).isTablet) {
                8
            } else {
                5
            }
        }

    /**
     * Grows 300 ms per started block of 50 lines; e.g. 120 lines gives ceil(2.4)=3, so 900 ms.
     */
    private val collapseAnimationDuration: Long
        get() {
            return ceil(binding.expandableTextView.lineCount / 50.0).toLong() * 300
        }
    /**
     * Grows 300 ms per started block of 25 lines; e.g. 120 lines gives ceil(4.8)=5, so 1500 ms.
     */
    private val expandAnimationDuration: Long
        get() {
            return ceil(binding.expandableTextView.lineCount / 25.0).toLong() * 300
        }

    init {
        initAttributes(attributeSet)
    }

    /**
     * Style attributes are read by index: 0 is the acceptance flag, 1 the initial text and 2 the
     * text size. With no attribute set, none of this runs, so the collapse button gets no click
     * handler.
     */
    private fun initAttributes(attributeSet: AttributeSet?) {

        if (null != attributeSet) {
            val attributes: TypedArray = context.obtainStyledAttributes(attributeSet, styleable.ExpandableText)
            val stringToSet = attributes.getString(1)
            val textSize = attributes.getDimension(2, 0f)

            // A size of 0, the default when the attribute is absent, leaves the text view's own
            // size in place.
            if (textSize > 0f) {
                binding.expandableTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            }

            showAcceptanceButton(attributes.getBoolean(0, false))

            initializeAnimation()

            // A null or empty initial string skips display, so the button's visibility is not set
            // here.
            if (!stringToSet.isNullOrEmpty()) {
                displayCollapsedString(stringToSet)
            }

            attributes.recycle()
        }
    }

    private fun initializeAnimation() {
        val transitions = LayoutTransition()
        transitions.setDuration(300L)
        // CHANGING animates the layout when children change size, which is what makes expand grow
        // smoothly.
        transitions.enableTransitionType(LayoutTransition.CHANGING)
        binding.textLayout.layoutTransition = transitions

        binding.expandableTextCollapseButton.onClick {
            toggle()
        }
    }

    private fun toggle() = if (expanded) collapse() else expand()

    private fun showAcceptanceButton(show: Boolean) {
        binding.expandableTextAcceptanceCheckBox.visibleIf(show)
        binding.expandableTextViewRippleOverlay.visibleIf(show)
        if (show) {
            // Flips the checkbox itself and reports the new state, so the whole overlay works as
            // the checkbox's touch target.
            binding.expandableTextViewRippleOverlay.setOnClickListener {
                binding.expandableTextAcceptanceCheckBox.isChecked = !binding.expandableTextAcceptanceCheckBox.isChecked
                onSelectedListener?.invoke(binding.expandableTextAcceptanceCheckBox.isChecked)
            }
            // Forwards each touch on the overlay to the text view so its movement method still
            // receives it.
            binding.expandableTextViewRippleOverlay.onTouch { v, event ->
                binding.expandableTextView.dispatchTouchEvent(event)
            }
        }
    }

    fun collapse(): Unit? {
        // Animates from the current expanded height down to the height saved by expand.
        val animation = ValueAnimator.ofInt(binding.expandableTextView.height, collapsedHeight)
        animation.addUpdateListener {
            binding.expandableTextView.setLayoutHeight(it.animatedValue as Int)
        }
        animation.duration = collapseAnimationDuration

        // The line limit and wrap-content height come back only after the animation, so the text
        // is not cut before it finishes shrinking.
        animation.onAnimationEnd {
            binding.expandableTextView.maxLines = collapsedLinesCount
            binding.expandableTextView.setLayoutHeight(LinearLayout.LayoutParams.WRAP_CONTENT)
        }
        animation.start()

        binding.expandableTextCollapseButton.text = context.getString(R.string.product_show_more)
        expanded = false
        return onExpandedListener?.invoke(expanded)
    }

    fun expand(): Unit? {
        // Must be read before the line limit is lifted below, while the view is still at its
        // collapsed height.
        collapsedHeight = binding.expandableTextView.height

        // Expand uses this transition duration instead of a value animator.
        binding.textLayout.layoutTransition.setDuration(expandAnimationDuration)
        binding.expandableTextView.maxLines = Integer.MAX_VALUE

        binding.expandableTextCollapseButton.text = context.getString(R.string.product_show_less)
        expanded = true
        return onExpandedListener?.invoke(expanded)
    }

    fun isAcceptanceChecked(): Boolean = binding.expandableTextAcceptanceCheckBox.isChecked

    /**
     * LinkMovementMethod makes links inside the spanned text respond to taps.
     */
    fun displayCollapsedSpanned(toDisplay: Spanned): Boolean {
        val checkEllipsis = displayCollapsedText(toDisplay)
        binding.expandableTextView.movementMethod = LinkMovementMethod.getInstance()
        return checkEllipsis
    }

    fun displayCollapsedString(toDisplay: String?): Boolean = displayCollapsedText(toDisplay.fromHtml())

    /**
     * Replaces any movement method set earlier; link taps run the mapped action and the overlay
     * ripple is triggered.
     */
    fun setActionForLinksClicks(actionsForLinks: HashMap<String, Runnable>) {
        binding.expandableTextView.movementMethod = CustomActionsLinkMovementMethod(
                actionsForLinks, Runnable { ViewUtils.triggerRipple(binding.expandableTextViewRippleOverlay) })
    }

    private fun displayCollapsedText(toDisplay: Spanned): Boolean {
        binding.expandableTextView.text = toDisplay
        binding.expandableTextView.maxLines = collapsedLinesCount
        binding.expandableTextView.ellipsize = TextUtils.TruncateAt.END

        return checkEllipsis({
            binding.expandableTextCollapseButton.show()
        }, {
            binding.expandableTextCollapseButton.hide()
        })
    }


    // After layout, runs the action matching whether the text is truncated; returns whether the check was posted
    private fun checkEllipsis(ellipsizedAction: () -> Unit, notEllipsizedAction: () -> Unit): Boolean {
        return binding.expandableTextView.post {
            val layout = binding.expandableTextView.layout
            if (layout != null) {
                val lines = layout.lineCount
                val maxLines = collapsedLinesCount
                if (lines > 0 && layout.getEllipsisCount(lines - 1) > 0 || lines > maxLines) {
                    ellipsizedAction()
                } else {
                    notEllipsizedAction()
                }
            }
        }
    }

}
