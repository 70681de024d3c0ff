/*
 * Provides extension and helper functions for texts, views, seek bars, lists, windows and insets.
 * Many names are aliases that forward to one base function, such as setTextOrHide,
 * setNullableText, booleanToText or setOnLoadMoreListener, so a change to the base changes every
 * alias. The seek bar functions convert between a bar position and either a stepped value or a
 * speed. The window functions set system bar visibility, colours and insets.
 */
package com.velvaren.norlenex.design.views

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.Editable
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.velvaren.empikapp.view.common.VelvarenCirclePageIndicator
import com.velvaren.norlenex.design.R
import com.velvaren.norlenex.design.views.cutouts.CutoutDetector
import com.velvaren.norlenex.design.views.cutouts.CutoutInfo
import com.velvaren.norlenex.design.views.seekbar.ProgressSeekBar

// Texts

/** Shows the text, or hides the view (GONE) when the text is null or empty. */
infix fun TextView.setTextOrHide(text: CharSequence?) {
    this.text = text
    // isVisible false sets GONE, so the hidden view takes no space in the layout.
    isVisible = !text.isNullOrEmpty()
}

fun TextView.setTextOrGone(text: CharSequence?) = setTextOrHide(text)

fun TextView.setOptionalText(text: CharSequence?) = setTextOrHide(text)

fun TextView.setNullableText(text: CharSequence?) {
    // A null text becomes empty while the view stays visible, unlike setTextOrHide.
    this.text = text ?: ""
}

fun TextView.displayText(text: CharSequence?) = setNullableText(text)

fun TextView.bindText(text: CharSequence?) = setNullableText(text)

fun TextView.setTextContent(text: CharSequence) {
    this.text = text
}

fun TextView.setOnTextChanged(onChanged: (Editable?) -> Unit) {
    // doAfterTextChanged adds a new watcher on each call, so repeated calls stack callbacks
    // instead of replacing them.
    doAfterTextChanged(onChanged)
}

// Yes/no texts for the device reports

fun booleanToText(value: Boolean, resources: Resources): String =
    resources.getString(if (value) R.string.yes else R.string.no)

fun Boolean.getToggleText(resources: Resources) = booleanToText(this, resources)

fun Boolean.booleanToDisplayString(resources: Resources) = booleanToText(this, resources)

fun Boolean.toLocalizedString(resources: Resources) = booleanToText(this, resources)

fun Boolean.toDisplayText(resources: Resources) = booleanToText(this, resources)

// Views

fun View.showView() {
    visibility = View.VISIBLE
}

fun View.hideView() {
    visibility = View.GONE
}

/**
 * updateLayoutParams casts the current params to ConstraintLayout.LayoutParams, so the view must
 * sit in a ConstraintLayout or a ClassCastException is thrown. Bias 0 pulls the view to its start
 * constraint, 1 to its end, and 0.5 centres it.
 */
fun View.setHorizontalBias(bias: Float) = updateLayoutParams<ConstraintLayout.LayoutParams> { horizontalBias = bias }

/** Puts this view directly under the anchor, both being children of one ConstraintLayout. */
fun View.applyConstraints(topAnchor: View) = updateLayoutParams<ConstraintLayout.LayoutParams> {
    // Clearing topToTop leaves the new topToBottom as the only top constraint.
    topToTop = ConstraintLayout.LayoutParams.UNSET
    topToBottom = topAnchor.id
}

fun alignBelow(parent: View, toolbar: View) = parent.applyConstraints(topAnchor = toolbar)

/**
 * mutate gives the drawable its own state before tinting, so other drawables from the same
 * resource keep their colour.
 */
fun Drawable.tintDrawable(context: Context, @ColorRes color: Int) =
    DrawableCompat.setTint(mutate(), ContextCompat.getColor(context, color))

/** Listens to the pager set on the indicator; call it after setViewPager. */
fun VelvarenCirclePageIndicator.setOnPageChangedListener(onPageChanged: (Int) -> Unit) =
    viewPager?.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
        // viewPager is read when the function runs. If it is still null, no listener is added and
        // the call has no effect.
        override fun onPageSelected(position: Int) = onPageChanged(position)
    })

// Seek bars

fun ProgressSeekBar.setupProgress(progress: Int, min: Int, max: Int, step: Int) {
    // Max and min are set before progress, so progress is applied within the new range. step also
    // becomes the arrow-key increment, so keyboard moves land on the same steps as
    // getSteppedProgress.
    this.max = max
    this.min = min
    this.progress = progress
    keyProgressIncrement = step
}

/** The progress snapped to the nearest multiple of step from min, kept within min..max. */
fun ProgressSeekBar.getSteppedProgress(min: Int, max: Int, step: Int): Int {
    // Worked example: min 10, step 5 and progress 23 give (23 - 10) / 5 = 2.6, which rounds to 3
    // steps, so the result is 10 + 15 = 25. coerceAtLeast keeps the division defined when step is
    // 0.
    val steps = Math.round((progress - min).toFloat() / step.coerceAtLeast(1))
    // coerceIn bounds the rounded value. With max 24, the 25 above is clamped to 24.
    return (min + steps * step).coerceIn(min, max)
}

/**
 * Speeds map onto the bar in two linear halves: minSpeed..defaultSpeed on the left half and
 * defaultSpeed..maxSpeed on the right, so the default sits in the middle.
 */
fun ProgressSeekBar.applySpeed(speed: Float, maxSpeed: Float, minSpeed: Float, defaultSpeed: Float) {
    // Worked example: max 100 gives half = 50. With minSpeed 0.5, defaultSpeed 1.0 and maxSpeed
    // 2.0, speed 0.75 maps to (0.25 / 0.5) * 50 = 25, and speed 1.5 maps to 50 + (0.5 / 1.0) * 50
    // = 75. Because half is a float, an odd max such as 101 places the default at 50.5.
    val half = max / 2f
    progress = if (speed <= defaultSpeed) {
        Math.round((speed - minSpeed) / (defaultSpeed - minSpeed) * half)
    } else {
        Math.round(half + (speed - defaultSpeed) / (maxSpeed - defaultSpeed) * half)
    }
}

fun ProgressSeekBar.speedFromSeekBar(maxSpeed: Float, minSpeed: Float, defaultSpeed: Float): Float {
    val half = max / 2f
    // Reverses applySpeed. With the values above, progress 25 gives 0.5 + 0.5 * 0.5 = 0.75, and
    // progress 75 gives 1.0 + 0.5 * 1.0 = 1.5.
    return if (progress <= half) {
        minSpeed + progress / half * (defaultSpeed - minSpeed)
    } else {
        defaultSpeed + (progress - half) / half * (maxSpeed - defaultSpeed)
    }
}

// Lists

/** Calls onLoadMore whenever a scroll shows the adapter's last item. */
fun RecyclerView.setOnLoadMoreListener(layoutManager: LinearLayoutManager, adapter: RecyclerView.Adapter<*>, onLoadMore: () -> Unit) {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // With no items, findLastVisibleItemPosition returns -1, which would equal itemCount -
            // 1, so the itemCount check skips that case. onLoadMore runs on every scroll event
            // while the last item stays visible, so it can run several times before new items
            // arrive.
            if (adapter.itemCount > 0 && layoutManager.findLastVisibleItemPosition() >= adapter.itemCount - 1) onLoadMore()
        }
    })
}

fun RecyclerView.addPaginationListener(layoutManager: LinearLayoutManager, adapter: RecyclerView.Adapter<*>, onLoadMore: () -> Unit) =
    setOnLoadMoreListener(layoutManager, adapter, onLoadMore)

fun RecyclerView.setupPagination(layoutManager: LinearLayoutManager, adapter: RecyclerView.Adapter<*>, pageRequester: () -> Unit) =
    setOnLoadMoreListener(layoutManager, adapter, pageRequester)

fun RecyclerView.setOnLoadMore(onLoadMore: () -> Unit) {
    // Nothing is attached unless a LinearLayoutManager and an adapter are already set, so call
    // this after setting both.
    val manager = layoutManager as? LinearLayoutManager ?: return
    adapter?.let { setOnLoadMoreListener(manager, it, onLoadMore) }
}

// Windows and system bars

fun Window.hideSystemBars(activity: Activity, hidden: Boolean) {
    // Turning off fitting to system windows while the bars are hidden lets content draw under
    // them. Showing the bars again fits the content back inside them.
    WindowCompat.setDecorFitsSystemWindows(this, !hidden)
    WindowInsetsControllerCompat(this, decorView).run {
        if (hidden) hide(WindowInsetsCompat.Type.systemBars()) else show(WindowInsetsCompat.Type.systemBars())
        // With the bars hidden, a swipe from the edge shows them briefly over the content before
        // they hide again.
        systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }
}

fun Window.showSystemBars(visible: Boolean, @ColorRes color: Int) {
    WindowInsetsControllerCompat(this, decorView).run {
        if (visible) show(WindowInsetsCompat.Type.systemBars()) else hide(WindowInsetsCompat.Type.systemBars())
    }
    statusBarColor = ContextCompat.getColor(context, color)
    // The navigation bar gets the same colour, read back from the status bar.
    navigationBarColor = statusBarColor
}

fun hideBottomSystemBars(window: Window, hidden: Boolean, resources: Resources) {
    WindowInsetsControllerCompat(window, window.decorView).run {
        if (hidden) hide(WindowInsetsCompat.Type.navigationBars()) else show(WindowInsetsCompat.Type.navigationBars())
    }
}

fun Activity.setStatusBarTransparent() {
    // Content is laid out under the status bar, so screens using this pad for the top inset
    // themselves, for example with applySystemBarInsets.
    WindowCompat.setDecorFitsSystemWindows(window, false)
    window.statusBarColor = Color.TRANSPARENT
}

fun Activity.applyWindowStyle() = setStatusBarTransparent()

/** Full width on phones; on tablets the window keeps its own width. */
fun applyWindowLayout(window: Window, isTablet: Boolean, resources: Resources) {
    // The height wraps its content in both cases.
    window.setLayout(
        if (isTablet) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )
}

/** Bar colours of the reader: the light colour, or black in dark mode. */
fun applySystemBarsColor(window: Window, darkModeEnabled: Boolean, @ColorRes lightSystemColor: Int, bottomView: View? = null) {
    val color = if (darkModeEnabled) Color.BLACK else ContextCompat.getColor(window.context, lightSystemColor)
    window.statusBarColor = color
    window.navigationBarColor = color
    WindowInsetsControllerCompat(window, window.decorView).run {
        // Light appearance gives dark bar icons that stay readable on the light colour. In dark
        // mode the icons turn light on black.
        isAppearanceLightStatusBars = !darkModeEnabled
        isAppearanceLightNavigationBars = !darkModeEnabled
    }
    // bottomView, when given, gets the same colour so it matches the navigation bar.
    bottomView?.setBackgroundColor(color)
}

/**
 * The light colour used here is always the default background colour.
 */
fun applySystemBarsStyle(window: Window, context: Context, darkMode: Boolean, bottomView: View? = null) =
    applySystemBarsColor(window, darkMode, R.color.default_background, bottomView)

// Insets

/** Pads the bottom view by the navigation bar and the top view by the status bar. */
fun View.applySystemBarInsets(bottomView: View, topView: View) {
    ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // updatePadding replaces only the padding on the named side, so any bottom or top padding
        // set in the layout is overwritten by the bar size.
        bottomView.updatePadding(bottom = bars.bottom)
        topView.updatePadding(top = bars.top)
        // The insets are returned unconsumed, so views further down the hierarchy still receive
        // them.
        insets
    }
}

/** Gives the bottom view a bottom margin of the navigation bar and reports the top cutout. */
fun View.setBottomMarginInsetListener(bottomView: View, onCutoutInfo: ((CutoutInfo) -> Unit)? = null) {
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        val bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        // Only the navigation bar height is used, so the status bar and cutout do not change this
        // margin.
        bottomView.updateLayoutParams<ViewGroup.MarginLayoutParams> { bottomMargin = bottom }
        // toWindowInsets can return null, and then no cutout info is reported. A new
        // CutoutDetector is built on each inset pass.
        insets.toWindowInsets()?.let { CutoutDetector(it, view.context).detect { info -> onCutoutInfo?.invoke(info) } }
        insets
    }
}
