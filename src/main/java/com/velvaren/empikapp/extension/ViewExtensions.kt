/*
 * Extension functions on Android views cover visibility, enabled and activated state, size and
 * margins, listeners, text spans, scrolling, tab padding and rounded clipping. Most names are thin
 * aliases that delegate to one base function, such as show, hide, setVisible, onClick,
 * antiSpamOnClick, afterTextChanged or setOnPageSelected, so changing a base changes every alias.
 * Listener helpers wrap a Kotlin lambda in the platform interface and drop the callbacks they do
 * not need. The only state kept between calls is the last accepted click time, which each
 * antiSpamOnClick listener captures for itself.
 */
package com.velvaren.empikapp.extension

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.SystemClock
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.LeadingMarginSpan
import android.util.TypedValue
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.RatingBar
import android.widget.ScrollView
import android.widget.SeekBar
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout

// Visibility

fun View.show() { visibility = View.VISIBLE }
/**
 * GONE removes the view from layout; the invisible variants below keep its space.
 */
fun View.hide() { visibility = View.GONE }
fun show(vararg views: View) = views.forEach { it.show() }
fun hide(vararg views: View) = views.forEach { it.hide() }
fun View.showView() = show()
fun View.hideView() = hide()
fun View.makeVisible() = show()
fun View.makeGone() = hide()
fun View.setGone() = hide()
fun View.gone() = hide()
/**
 * Defaults to showing; false gives GONE, not INVISIBLE.
 */
fun View.visible(visible: Boolean = true) = setVisible(visible)
fun View.invisible() { visibility = View.INVISIBLE }
fun View.makeInvisible() = invisible()
fun View.hideKeepSpace() = invisible()
fun View.setVisible(visible: Boolean) { visibility = if (visible) View.VISIBLE else View.GONE }
fun View.visibleOrGone(visible: Boolean) = setVisible(visible)
fun View.setVisibleOrGone(visible: Boolean) = setVisible(visible)
fun View.visibleIf(visible: Boolean) = setVisible(visible)
fun View.setVisibleIf(visible: Boolean) = setVisible(visible)
fun View.setViewVisible(visible: Boolean) = setVisible(visible)
fun View.showIf(visible: Boolean) = setVisible(visible)
/**
 * A null, zero or negative rating hides the view; 0.5 shows it.
 */
fun View.setVisibleIfRated(rating: Float?) = setVisible((rating ?: 0f) > 0f)
/**
 * Only VISIBLE counts here, whereas isDisplayed also needs every ancestor to be visible and the
 * view to be attached.
 */
fun View.isVisible(): Boolean = visibility == View.VISIBLE
fun View.isVisibleView(): Boolean = isVisible()
fun View.isViewVisible(): Boolean = isVisible()
fun View.isDisplayed(): Boolean = isShown
fun View.applyVisibility(visibility: Int) { this.visibility = visibility }
/**
 * The change waits until the UI thread runs the posted message, so it lands after work already
 * queued for the view.
 */
fun View.applyVisibilityDelayed(visibility: Int) { post { this.visibility = visibility } }
fun View.applyDividerVisibility(visibility: Int) { this.visibility = visibility }
fun View.showSearch() = show()
fun View.hideSearch() = hide()
fun View.reveal() = show()
/**
 * Alpha is zeroed before showing so the view does not appear at its old alpha before the animation
 * starts.
 */
fun View.fadeIn() { alpha = 0f; show(); animate().alpha(1f) }
/**
 * The view is hidden only when the animation ends, and its alpha stays 0, so only fadeIn brings it
 * back opaque.
 */
fun View.fadeOut() { animate().alpha(0f).withEndAction { hide() } }

// State

fun View.enable() { isEnabled = true }
fun View.disable() { isEnabled = false }
fun View.enableView() = enable()
fun View.disableView() = disable()
fun View.activate() { isActivated = true }
fun View.deactivate() { isActivated = false }
fun View.setEnabledState(isEnabled: Boolean) { this.isEnabled = isEnabled }
fun TextView.setSelectButtonStyle() { isActivated = false }
fun TextView.setDownloadButtonStyle() { isActivated = true }
fun View.refreshView() = invalidate()
fun View.rotate(degrees: Float) { rotation = degrees }
fun View.vibrateOnLongPress() = performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
fun RatingBar.setRatingValue(value: Float?) { rating = value ?: 0f }
fun RatingBar.disableRatingBar() { setIsIndicator(true) }
/**
 * The fromUser flag is dropped, so the action also runs when the rating is set in code.
 */
fun RatingBar.setOnRatingChanged(action: (RatingBar, Float) -> Unit) = setOnRatingBarChangeListener { bar, value, _ -> action(bar, value) }
fun RatingBar.setOnRatingChangedListener(action: (RatingBar, Float) -> Unit) = setOnRatingChanged(action)

// Size and margins

fun View.setViewHeight(height: Int) { layoutParams = layoutParams.apply { this.height = height } }
fun View.setViewWidth(width: Int) { layoutParams = layoutParams.apply { this.width = width } }
fun View.setLayoutHeight(height: Int) = setViewHeight(height)
fun View.setHeight(height: Int) = setViewHeight(height)
fun View.setWidth(width: Int) = setViewWidth(width)
fun View.setSizeInPx(size: Int) { setViewWidth(size); setViewHeight(size) }
fun View.setCoverSize(size: Int) = setSizeInPx(size)
/**
 * Applies only when the params carry margins; for any other params type nothing changes and no
 * error is raised.
 */
private fun View.margins(block: ViewGroup.MarginLayoutParams.() -> Unit) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.let { it.block(); layoutParams = it }
}
fun View.setTopMargin(margin: Int) = margins { topMargin = margin }
fun View.setBottomMargin(margin: Int) = margins { bottomMargin = margin }
fun View.setLeftMargin(margin: Int) = margins { leftMargin = margin }
fun View.setRightMargin(margin: Int) = margins { rightMargin = margin }
fun View.setHorizontalMargin(margin: Int) = margins { leftMargin = margin; rightMargin = margin }
fun View.setMargin(margin: Int) = margins { setMargins(margin, margin, margin, margin) }
fun View.applyPlaceholderMargin(margin: Int) = setMargin(margin)
fun View.setMarginFromDimen(resources: android.content.res.Resources, @DimenRes dimen: Int) =
    setMargin(resources.getDimensionPixelSize(dimen))
fun setTopInset(view: View, topInset: Int) = view.setPadding(view.paddingLeft, topInset, view.paddingRight, view.paddingBottom)
fun View.setBottomOffset(offset: Int) = setPadding(paddingLeft, paddingTop, paddingRight, offset)
/**
 * bottom is measured in the parent's coordinates, so this is the gap to the root's bottom only
 * when the parent's top is at the root's top.
 */
fun View.bottomOffset(): Int = rootView.height - bottom
fun RecyclerView.applyRecyclerPadding(itemWidth: Int) {
    // Centres one item on screen: a screen width of 1080 and an item width of 800 give 140 on each
    // side, and a wider item gives 0. With clipToPadding false, neighbouring items still draw
    // inside the padding.
    val padding = ((resources.displayMetrics.widthPixels - itemWidth) / 2).coerceAtLeast(0)
    setPadding(padding, paddingTop, padding, paddingBottom)
    clipToPadding = false
}
fun View.dimen(@DimenRes dimen: Int): Float = resources.getDimension(dimen)
fun View.dimenPixelSize(@DimenRes dimen: Int): Int = resources.getDimensionPixelSize(dimen)
fun View.dimensionPixelSize(@DimenRes dimen: Int): Int = dimenPixelSize(dimen)
fun View.getDimensionPixelSize(@DimenRes dimen: Int): Int = dimenPixelSize(dimen)
fun View.getColorCompat(@ColorRes color: Int): Int = ContextCompat.getColor(context, color)
fun View.resolveColor(@ColorRes color: Int): Int = getColorCompat(color)
fun View.setBackgroundColorRes(@ColorRes color: Int) = setBackgroundColor(getColorCompat(color))
/**
 * A view with zero width or height yields a 1x1 bitmap, since createBitmap rejects zero sizes.
 */
fun View.captureBitmap(): Bitmap =
    Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888).also { draw(Canvas(it)) }
/**
 * parseColor throws IllegalArgumentException for strings it cannot read.
 */
fun backgroundGradient(colorStart: String, colorEnd: String) =
    GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(Color.parseColor(colorStart), Color.parseColor(colorEnd)))

// Clicks and listeners

private const val CLICK_INTERVAL_MS = 500L

fun View.onClick(action: (View) -> Unit) = setOnClickListener(action)
/**
 * JvmName keeps this top-level function apart from the extension above, because both would compile
 * to the same onClick(View, Function1) signature.
 */
@JvmName("onClickOf")
fun onClick(view: View, action: (View) -> Unit) = view.onClick(action)
infix fun View.setOnClick(action: (View) -> Unit) = onClick(action)
fun View.setClickListener(action: (View) -> Unit) = onClick(action)
fun View.setOnClickCallback(action: (View) -> Unit) = onClick(action)
/**
 * Each call keeps its own last time in the closure, and a click less than 500 ms after the last
 * accepted one is dropped. With clicks at 0, 300 and 600 ms after a first one, the 300 ms click is
 * ignored and the 600 ms click runs. elapsedRealtime does not follow wall-clock changes.
 */
fun View.antiSpamOnClick(action: (View) -> Unit) {
    var last = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - last >= CLICK_INTERVAL_MS) { last = now; action(it) }
    }
}
fun View.setOnSafeClickListener(action: (View) -> Unit) = antiSpamOnClick(action)
fun View.setOnClickListenerSafe(action: (View) -> Unit) = antiSpamOnClick(action)
fun View.onSafeClick(action: (View) -> Unit) = antiSpamOnClick(action)
fun View.onTouch(action: (View, MotionEvent) -> Boolean) = setOnTouchListener(action)
/**
 * Ids are looked up from the root view and ids that are not found are skipped; the Group itself
 * gets no listener.
 */
fun Group.registerClickForGroup(action: (View) -> Unit) =
    referencedIds.forEach { id -> rootView.findViewById<View>(id)?.setOnClickListener(action) }
fun CompoundButton.setOnCheckedChange(action: (CompoundButton, Boolean) -> Unit) = setOnCheckedChangeListener(action)
fun CompoundButton.onCheckedChange(action: (CompoundButton, Boolean) -> Unit) = setOnCheckedChangeListener(action)
/**
 * Fires for changes made in code too, because fromUser is ignored.
 */
fun SeekBar.setOnProgressChanged(action: (Int) -> Unit) = setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) = action(progress)
    override fun onStartTrackingTouch(seekBar: SeekBar?) = Unit
    override fun onStopTrackingTouch(seekBar: SeekBar?) = Unit
})
/**
 * setAnimationListener replaces any earlier listener, while the Animator version below adds one
 * beside the existing listeners.
 */
fun Animation.onAnimationEnd(action: () -> Unit) = setAnimationListener(object : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) = Unit
    override fun onAnimationEnd(animation: Animation?) = action()
    override fun onAnimationRepeat(animation: Animation?) = Unit
})
fun Animator.onAnimationEnd(action: () -> Unit) = addListener(object : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) = action()
})

// Text

fun TextView.afterTextChanged(action: (String) -> Unit) = addTextChangedListener(object : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    override fun afterTextChanged(s: Editable?) = action(s?.toString().orEmpty())
})
fun TextView.onTextChanged(action: (String) -> Unit) = afterTextChanged(action)
fun TextView.addTextChangeListener(action: (String) -> Unit) = afterTextChanged(action)
fun TextView.addAfterTextChangedListener(action: (String) -> Unit) = afterTextChanged(action)
fun TextView.setOnTextChanged(action: (String) -> Unit) = afterTextChanged(action)
fun EditText.moveCursorToEnd() = setSelection(text.length)
/**
 * getDimension already returns pixels, so the unit is PX to avoid scaling the size a second time.
 */
fun TextView.setTextSizeFromDimen(resources: android.content.res.Resources, @DimenRes dimen: Int) =
    setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(dimen))
/**
 * The leading margin covers the whole text, so the first line and every following line are
 * indented.
 */
fun TextView.setIndent(indentPx: Int) {
    text = SpannableString(text).apply { setSpan(LeadingMarginSpan.Standard(indentPx), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }
}
fun TextView.setFormattedText(text: String, boldPart: String) {
    // Every occurrence of boldPart is wrapped, and the result is parsed as HTML, so markup
    // characters in text are interpreted too.
    this.text = HtmlCompat.fromHtml(text.replace(boldPart, "<b>$boldPart</b>"), HtmlCompat.FROM_HTML_MODE_LEGACY)
}
/**
 * Only the first match, ignoring case, is coloured, using the view's highlightColor. For "Harry
 * Potter" and "pot" the span covers 6 to 9. A null or empty query, or no match, sets the plain
 * text.
 */
fun TextView.setTextWithHighlight(text: String?, query: String?) {
    val value = text.orEmpty()
    val start = if (query.isNullOrEmpty()) -1 else value.indexOf(query, ignoreCase = true)
    this.text = if (start < 0) value else value.highlightRange(start, start + query!!.length, highlightColor)
}
fun TextView.setHighlightedText(text: String?, query: String?) = setTextWithHighlight(text, query)
/**
 * end is exclusive; a range outside the string throws.
 */
fun String.highlightRange(start: Int, end: Int, color: Int): SpannableString =
    SpannableString(this).apply { setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }

// Containers

fun ViewGroup.forEachChild(action: (View) -> Unit) = children.forEach(action)
/**
 * Posting lets layout finish so that view.top is current; top is relative to the view's parent.
 */
fun ScrollView.scrollToView(view: View, offset: Int) = post { smoothScrollTo(0, view.top + offset) }
fun RecyclerView.scrollToTop() = scrollToPosition(0)
fun RecyclerView.scrollToItem(position: Int) = scrollToPosition(position)
fun RecyclerView.refreshLayout() = requestLayout()
fun RecyclerView.getItemCount(): Int = adapter?.itemCount ?: 0
/**
 * Returns 0 without a LinearLayoutManager, and NO_POSITION (-1) when no item is visible.
 */
fun RecyclerView.getCurrentPosition(): Int = (layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: 0
/**
 * The fling listener is cleared first because attachToRecyclerView throws when one is already set.
 */
fun RecyclerView.setupSnapHelper(snapHelper: SnapHelper) { onFlingListener = null; snapHelper.attachToRecyclerView(this) }
/**
 * Adds a listener rather than replacing one, so repeated calls stack.
 */
fun ViewPager.setOnPageSelected(action: (Int) -> Unit) = addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) = action(position)
})
fun ViewPager.setOnPageSelectedListener(action: (Int) -> Unit) = setOnPageSelected(action)
fun ViewPager.setOnPageChangedListener(action: (Int) -> Unit) = setOnPageSelected(action)
fun ViewPager.onPageSelected(action: (Int) -> Unit) = setOnPageSelected(action)
fun ViewPager.doOnPageSelected(action: (Int) -> Unit) = setOnPageSelected(action)
/**
 * Reselecting a tab does nothing, and onUnselected defaults to doing nothing.
 */
fun TabLayout.onTabSelected(onSelected: (TabLayout.Tab) -> Unit, onUnselected: (TabLayout.Tab) -> Unit = {}) =
    addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) = onSelected(tab)
        override fun onTabUnselected(tab: TabLayout.Tab) = onUnselected(tab)
        override fun onTabReselected(tab: TabLayout.Tab) = Unit
    })
/**
 * Tab views are taken from the TabLayout's first child, and any index that is missing is skipped.
 * The outer tabs get tabPadding times startEndPadding on their outer side: with 16, 2 and three
 * tabs, the paddings are 32/16, 16/16 and 16/32, and a single tab gets 32 on both sides.
 */
fun TabLayout.setupTabs(tabCount: Int, startEndPadding: Int, tabPadding: Int) {
    for (index in 0 until tabCount) {
        val tabView = (getChildAt(0) as? ViewGroup)?.getChildAt(index) ?: continue
        val start = if (index == 0) tabPadding * startEndPadding else tabPadding
        val end = if (index == tabCount - 1) tabPadding * startEndPadding else tabPadding
        tabView.setPaddingRelative(start, tabView.paddingTop, end, tabView.paddingBottom)
    }
}

/**
 * The outline reads the view's current size each time it is queried, and clipToOutline clips the
 * drawn content to the rounded rectangle.
 */
fun View.setCornerRadius(radius: Float) {
    outlineProvider = object : android.view.ViewOutlineProvider() {
        override fun getOutline(view: View, outline: android.graphics.Outline) =
            outline.setRoundRect(0, 0, view.width, view.height, radius)
    }
    clipToOutline = true
}
