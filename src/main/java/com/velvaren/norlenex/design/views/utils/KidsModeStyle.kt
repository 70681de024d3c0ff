/*
 * Kids-mode styling helpers for views. Every styling function leads to kidsLook through kidsText,
 * kidsAccent or kidsBackground, which differ only in their colour resource and in whether the
 * colour is forced onto the background. On the first kids-mode call for a view, kidsLook stores
 * what it is about to replace in one of two weak maps; a later call with false puts that value
 * back and forgets it. The remaining functions hide views or turn colour resources into colour
 * ints.
 */
package com.velvaren.norlenex.design.views.utils

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.velvaren.norlenex.design.R
import java.util.WeakHashMap

/*
 * Kids-mode styling. Every function below recolours one view with a kids-mode colour of the
 * design resources and, called with false, gives the view back the look it had before:
 * - text colours (kids_mode_text) go to a TextView's text,
 * - accent colours (kids_mode_accent) tint an ImageView or ProgressBar and colour the text of a
 *   TextView; dividers and other plain views get the accent as background,
 * - background colours (kids_mode_background) always go to the view's background.
 * A call without an argument applies the kids-mode look.
 */

private val originalLooks = WeakHashMap<View, Any?>()
/**
 * Backgrounds are saved apart from text colours and tints, so one view can carry a kids-mode text
 * colour and a kids-mode background and restore each one separately.
 */
private val originalBackgrounds = WeakHashMap<View, Any?>()

/**
 * With true it records and then applies; with false it restores and then forgets. A false call for
 * a view that was never styled does nothing, so repeated false calls change nothing.
 */
private fun View.kidsLook(isKidsMode: Boolean, @ColorRes colorRes: Int, asBackground: Boolean = false) {
    // A view that is none of the three types always takes the colour as its background;
    // asBackground forces this for the three types too.
    val onBackground = asBackground || (this !is TextView && this !is ImageView && this !is ProgressBar)
    val looks = if (onBackground) originalBackgrounds else originalLooks
    if (isKidsMode) {
        // Only the first kids-mode call saves, so calling with true twice still restores the look
        // from before kids mode, not the kids colour.
        if (!looks.containsKey(this)) looks[this] = currentLook(onBackground)
        val color = ContextCompat.getColor(context, colorRes)
        val colors = ColorStateList.valueOf(color)
        when {
            // setBackgroundColor replaces any drawable background; the saved Drawable is what
            // brings it back.
            onBackground -> setBackgroundColor(color)
            this is TextView -> setTextColor(colors)
            this is ImageView -> imageTintList = colors
            // Both the indeterminate and the determinate tint change, so spinners and bars both
            // take the colour.
            this is ProgressBar -> { indeterminateTintList = colors; progressTintList = colors }
        }
    } else if (looks.containsKey(this)) {
        // remove returns the saved value, which may be null for a view that had no background or
        // tint; a null is restored as it is.
        val original = looks.remove(this)
        when {
            onBackground -> background = original as Drawable?
            this is TextView -> original?.let { setTextColor(it as ColorStateList) }
            this is ImageView -> imageTintList = original as ColorStateList?
            this is ProgressBar -> (original as List<*>).let {
                indeterminateTintList = it[0] as ColorStateList?
                progressTintList = it[1] as ColorStateList?
            }
        }
    }
}

/**
 * Takes a snapshot of exactly what kidsLook will overwrite. The ProgressBar case stores a two-item
 * list, indeterminate first, which the restore branch unpacks by index.
 */
private fun View.currentLook(onBackground: Boolean): Any? = when {
    onBackground -> background
    this is TextView -> textColors
    this is ImageView -> imageTintList
    this is ProgressBar -> listOf(indeterminateTintList, progressTintList)
    else -> null
}

/**
 * These three differ only in colour resource, and only kidsBackground forces the background, so
 * kidsText on an ImageView tints the image with the text colour.
 */
private fun View.kidsText(isKidsMode: Boolean) = kidsLook(isKidsMode, R.color.kids_mode_text)
private fun View.kidsAccent(isKidsMode: Boolean) = kidsLook(isKidsMode, R.color.kids_mode_accent)
private fun View.kidsBackground(isKidsMode: Boolean) = kidsLook(isKidsMode, R.color.kids_mode_background, asBackground = true)

/** Text views take the text colour, images and progress bars the accent, other views the background. */
fun View.applyKidsModeStyle(isKidsColors: Boolean = true) = when (this) {
    is TextView -> kidsText(isKidsColors)
    is ImageView, is ProgressBar -> kidsAccent(isKidsColors)
    else -> kidsBackground(isKidsColors)
}
/**
 * Aliases of applyKidsModeStyle; the receiver's type, not the alias name, decides between text,
 * accent and background.
 */
fun View.setKidsModeStyle(isKidsMode: Boolean = true) = applyKidsModeStyle(isKidsMode)
fun View.applyKidsModeToView(isKidsMode: Boolean = true) = applyKidsModeStyle(isKidsMode)

// Texts
fun View.applyKidsModeTextStyle(isKidsMode: Boolean = true) = kidsText(isKidsMode)
/**
 * All of these call kidsText. On a view other than a TextView, ImageView or ProgressBar the text
 * colour goes to the background; EditText and switch aliases only change the text colour.
 */
fun View.setKidsModeTextStyle(isKidsMode: Boolean = true) = kidsText(isKidsMode)
fun View.updateKidsModeTextStyle(isKidsMode: Boolean = true) = kidsText(isKidsMode)
fun View.setKidsTextStyle(isKidsMode: Boolean = true) = kidsText(isKidsMode)
fun View.setKidsModeText(isKidsMode: Boolean = true) = kidsText(isKidsMode)
fun View.kidsModeText(isKidsMode: Boolean = true) = kidsText(isKidsMode)
fun View.applyKidsText(isKidsMode: Boolean = true) = kidsText(isKidsMode)
fun View.applyKidsTextStyle(isKidsMode: Boolean = true) = kidsText(isKidsMode)
fun View.applyKidsTitleStyle(isKidsMode: Boolean = true) = kidsText(isKidsMode)
fun View.applyKidsSubtitleStyle(isKidsMode: Boolean = true) = kidsText(isKidsMode)
fun View.applyKidsModeText(isKidsMode: Boolean = true) = kidsText(isKidsMode)
fun View.applyKidsModeTitleStyle(isKidsMode: Boolean = true) = kidsText(isKidsMode)
fun View.applyKidsModeToTitleText(isKidsMode: Boolean = true) = kidsText(isKidsMode)
fun View.applyKidsModeToText(isKidsModeActive: Boolean = true) = kidsText(isKidsModeActive)
fun View.applyKidsModeTextColor(isKidsMode: Boolean = true) = kidsText(isKidsMode)
/**
 * Always passes true. To restore, call any text alias with false; they all share the saved entry.
 */
fun applyKidsModeTextColor(view: View) = view.kidsText(true)
fun View.applyKidsModeHeaderStyle(isKidsMode: Boolean = true) = kidsText(isKidsMode)
fun View.applyKidsModeDescription(isKidsMode: Boolean = true) = kidsText(isKidsMode)
fun View.applyKidsModeSecondaryDescription(isKidsMode: Boolean = true) = kidsText(isKidsMode)
fun View.applyKidsModeSkipLabelStyle(isKidsMode: Boolean = true) = kidsText(isKidsMode)
fun View.applyKidsModeToSwitch(isKidsMode: Boolean = true) = kidsText(isKidsMode)
fun View.colorize(isKidsMode: Boolean = true) = kidsText(isKidsMode)
fun View.applyKidsModeEditText(isKidsMode: Boolean = true) = kidsText(isKidsMode)
fun View.applyKidsModeEditTextStyle(isKidsMode: Boolean = true) = kidsText(isKidsMode)
fun View.setKidsModeEditTextStyle(isKidsMode: Boolean = true) = kidsText(isKidsMode)
fun View.setEditTextKidsStyle(isKidsMode: Boolean = true) = kidsText(isKidsMode)
fun View.applyKidsModeInputStyle(isKidsMode: Boolean = true) = kidsText(isKidsMode)
fun View.applyKidsModeCursor(isKidsMode: Boolean = true) = kidsText(isKidsMode)
/**
 * These two set kids_mode_accent as the text colour of a TextView, unlike the text aliases above.
 */
fun View.applyKidsModeHighlightedTextStyle(isKidsMode: Boolean = true) = kidsAccent(isKidsMode)
fun View.applyKidsModeAccentTextStyle(isKidsMode: Boolean = true) = kidsAccent(isKidsMode)

// Icons, images and buttons
fun View.applyKidsModeIconStyle(isKidsMode: Boolean = true) = kidsAccent(isKidsMode)
/**
 * Applies only. To restore, call any accent alias with false, which reads the same saved tint.
 */
fun applyKidsModeIconStyle(view: View) = view.kidsAccent(true)
fun View.applyKidsIconStyle(isKidsMode: Boolean = true) = kidsAccent(isKidsMode)
fun View.setKidsModeIconStyle(isKidsMode: Boolean = true) = kidsAccent(isKidsMode)
fun View.setKidsModeIcon(isKidsMode: Boolean = true) = kidsAccent(isKidsMode)
fun View.setKidsModeIconTint(isKidsMode: Boolean = true) = kidsAccent(isKidsMode)
fun View.kidsModeIcon(isKidsMode: Boolean = true) = kidsAccent(isKidsMode)
fun View.kidsModeIconTint(isKidsMode: Boolean = true) = kidsAccent(isKidsMode)
fun View.kidsModeImage(isKidsMode: Boolean = true) = kidsAccent(isKidsMode)
fun View.tintIcon(isKidsMode: Boolean = true) = kidsAccent(isKidsMode)
fun View.applyKidsModeIconTint(isKidsMode: Boolean = true) = kidsAccent(isKidsMode)
fun applyKidsModeIconColor(view: View) = view.kidsAccent(true)
fun View.applyKidsModeToIcon(isKidsModeActive: Boolean = true) = kidsAccent(isKidsModeActive)
fun View.applyKidsModeToImage(isKidsMode: Boolean = true) = kidsAccent(isKidsMode)
fun View.applyKidsModeImageStyle(isKidsMode: Boolean = true) = kidsAccent(isKidsMode)
fun View.applyKidsModeTint(isKidsMode: Boolean = true) = kidsAccent(isKidsMode)
/**
 * On a Button, which is a TextView, this colours the text, not the background.
 */
fun View.applyKidsModeButtonStyle(isKidsMode: Boolean = true) = kidsAccent(isKidsMode)
/**
 * The caller picks the colour resource, and the receiver's type decides where it goes. The look
 * saved on the first call is kept, whatever colour later calls use.
 */
fun View.setKidsTintColor(isKidsMode: Boolean, @ColorRes colorRes: Int) = kidsLook(isKidsMode, colorRes)

// Progress bars
fun View.applyKidsModeProgressStyle(isKidsMode: Boolean = true) = kidsAccent(isKidsMode)
/**
 * On a ProgressBar these set both tints; on other views the accent goes to the text, the image
 * tint or the background, by type.
 */
fun View.applyKidsModeProgressBarStyle(isKidsMode: Boolean = true) = kidsAccent(isKidsMode)
fun View.applyKidsModeToProgressBar(isKidsMode: Boolean = true) = kidsAccent(isKidsMode)
fun View.applyKidsProgressStyle(isKidsMode: Boolean = true) = kidsAccent(isKidsMode)
/**
 * applyKidsStyle always applies the accent, not the type-based choice made by applyKidsModeStyle.
 */
fun View.applyKidsStyle(isKidsMode: Boolean = true) = kidsAccent(isKidsMode)
fun View.kidsModeProgress(isKidsMode: Boolean = true) = kidsAccent(isKidsMode)
fun View.setKidsModeProgress(isKidsMode: Boolean = true) = kidsAccent(isKidsMode)
fun View.setKidsModeProgressStyle(isKidsMode: Boolean = true) = kidsAccent(isKidsMode)
fun View.setKidsModeProgressTint(isKidsMode: Boolean = true) = kidsAccent(isKidsMode)
fun View.updateKidsModeProgressStyle(isKidsMode: Boolean = true) = kidsAccent(isKidsMode)

// Dividers and lines
fun View.applyKidsModeDividerStyle(isKidsMode: Boolean = true) = kidsAccent(isKidsMode)
/**
 * On a plain View these paint the accent as the background, which shares originalBackgrounds with
 * the background aliases below, so whichever styles the view first saves its original.
 */
fun View.applyKidsDividerStyle(isKidsMode: Boolean = true) = kidsAccent(isKidsMode)
fun View.applyKidsModeDividerColor(isKidsMode: Boolean = true) = kidsAccent(isKidsMode)
fun View.applyKidsModeToDividerLine(isKidsMode: Boolean = true) = kidsAccent(isKidsMode)
fun View.applyKidsModeToDividerSpacing(isKidsMode: Boolean = true) = kidsAccent(isKidsMode)
fun View.applyKidsModeLine(isKidsMode: Boolean = true) = kidsAccent(isKidsMode)
fun View.applyKidsVelvarenAccent(isKidsMode: Boolean = true) = kidsAccent(isKidsMode)
fun View.kidsModeDivider(isKidsMode: Boolean = true) = kidsAccent(isKidsMode)
fun View.setKidsModeDivider(isKidsMode: Boolean = true) = kidsAccent(isKidsMode)
fun View.setKidsModeDividerStyle(isKidsMode: Boolean = true) = kidsAccent(isKidsMode)
/**
 * colorPrimary applies the accent as well and returns Unit, not a colour.
 */
fun View.colorPrimary(isKidsMode: Boolean = true) = kidsAccent(isKidsMode)

// Backgrounds
fun View.applyKidsModeBackground(isKidsMode: Boolean = true) = kidsBackground(isKidsMode)
/**
 * Backgrounds always use kids_mode_background, whatever the view type, and restore the saved
 * Drawable when called with false.
 */
fun applyKidsModeBackground(view: View) = view.kidsBackground(true)
fun View.setKidsModeBackground(isKidsMode: Boolean = true) = kidsBackground(isKidsMode)
fun View.updateKidsModeBackground(isKidsMode: Boolean = true) = kidsBackground(isKidsMode)
fun View.kidsModeBackground(isKidsMode: Boolean = true) = kidsBackground(isKidsMode)
fun View.setKidsBackground(isKidsMode: Boolean = true) = kidsBackground(isKidsMode)
fun View.setKidsModeBackgroundStyle(isKidsMode: Boolean = true) = kidsBackground(isKidsMode)
fun View.applyKidsBackgroundStyle(isKidsMode: Boolean = true) = kidsBackground(isKidsMode)
fun View.applyKidsModeRootStyle(isKidsMode: Boolean = true) = kidsBackground(isKidsMode)
fun View.applyKidsModeContainerStyle(isKidsMode: Boolean = true) = kidsBackground(isKidsMode)
/**
 * showAccent acts only as the kids-mode flag here and still selects kids_mode_background.
 */
fun View.applyKidsModeToContainer(showAccent: Boolean = true) = kidsBackground(showAccent)
fun View.applyKidsModeToLayout(isKidsMode: Boolean = true) = kidsBackground(isKidsMode)
fun applyKidsModeLayoutStyle(view: View) = view.kidsBackground(true)
fun View.applyKidsModeToAppBar(isKidsMode: Boolean = true) = kidsBackground(isKidsMode)
fun View.setKidsModeAppBarStyle(isKidsMode: Boolean = true) = kidsBackground(isKidsMode)
/**
 * Sets the plain view background from kids_mode_background; the Boolean parameter has no default.
 */
fun View.setCardBackgroundColor(isKidsMode: Boolean) = kidsBackground(isKidsMode)
fun View.applyKidsModeDecoration(isKidsMode: Boolean = true) = kidsBackground(isKidsMode)
fun View.applyKidsModePickerStyle(isKidsMode: Boolean = true) = kidsBackground(isKidsMode)

// Visibility: views that kids mode does without
fun View.applyKidsModeVisibility() = gone()
/**
 * The visibility helpers save nothing; to bring a view back, call setKidsModeVisible(true) or set
 * its visibility directly.
 */
fun View.hideForKidsMode() = gone()
/**
 * Sets VISIBLE or GONE through isVisible; the default true shows the view.
 */
fun View.setKidsModeVisible(visible: Boolean = true) {
    isVisible = visible
}
/**
 * GONE also takes the view out of layout, unlike INVISIBLE.
 */
fun View.gone() {
    visibility = View.GONE
}
fun View.hideView() = gone()

// Colours
@ColorInt
fun Context.resolveColor(@ColorRes colorRes: Int): Int = ContextCompat.getColor(this, colorRes)
/**
 * The View forms resolve against the view's context. All three aliases below return the same value
 * as resolveColor and do not depend on kids mode.
 */
@ColorInt
fun View.resolveColor(@ColorRes colorRes: Int): Int = context.resolveColor(colorRes)
@ColorInt
fun View.resolveKidsModeColor(@ColorRes colorRes: Int): Int = resolveColor(colorRes)
@ColorInt
fun View.kidsModeColor(@ColorRes colorRes: Int): Int = resolveColor(colorRes)
@ColorInt
fun View.withColor(@ColorRes colorRes: Int): Int = resolveColor(colorRes)
