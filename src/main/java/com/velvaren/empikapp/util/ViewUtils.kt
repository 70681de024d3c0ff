/*
 * Stateless view and window helpers called from screens, grouped as unit conversion, margins and
 * placeholders, system bar colours and edge-to-edge, WebView setup and reset, a simulated ripple
 * press, copying a text view to the clipboard, and touch position tests. Several methods are
 * second names that delegate to another method here: addPlaceholder to showPlaceholder,
 * setStatusBarColor to setStatusBarAppearance, handleLinkClick to copyLink. No helper holds state
 * between calls, except the delayed ripple reset that triggerRipple posts on the view.
 */
package com.velvaren.empikapp.util

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.RippleDrawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.WebView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.velvaren.empikapp.extension.enableJavaScript
import com.velvaren.empikapp.extension.setTopMargin as setViewTopMargin

object ViewUtils {
    /**
     * The result is truncated toward zero, not rounded: 16 dp at density 2.0 gives 32 px, and 3 dp
     * at density 1.5 gives 4.5, which becomes 4.
     */
    @JvmStatic
    fun dpToPx(dp: Number, resources: Resources): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics).toInt()

    /**
     * Returns the same view it was given, so a call can be chained or used inline.
     */
    @JvmStatic
    fun <T : View> setTopMargin(view: T, margin: Int): T = view.also { it.setViewTopMargin(margin) }

    @JvmStatic
    fun showPlaceholder(placeholder: View, topMargin: Int) {
        // The margin is applied before the view becomes visible, so it shows at its final
        // position.
        setTopMargin(placeholder, topMargin)
        placeholder.visibility = View.VISIBLE
    }

    @JvmStatic
    fun addPlaceholder(placeholder: View, topMargin: Int) = showPlaceholder(placeholder, topMargin)

    /**
     * Views whose layout params are not MarginLayoutParams are left untouched; the params are
     * assigned back because setting them is what makes the view request a new layout.
     */
    @JvmStatic
    fun applyStartMargin(view: View, margin: Int) {
        (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let { it.marginStart = margin; view.layoutParams = it }
    }

    @JvmStatic
    fun setStatusBarAppearance(activity: Activity, window: Window, @ColorRes color: Int, lightBars: Boolean) {
        window.statusBarColor = ContextCompat.getColor(activity, color)
        // Light status bars mean dark icons, for use over a light colour.
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = lightBars
    }

    @JvmStatic
    fun setStatusBarColor(activity: Activity, window: Window, @ColorRes color: Int, lightBars: Boolean) =
        setStatusBarAppearance(activity, window, color, lightBars)

    @JvmStatic
    fun setNavigationBarBackground(activity: Activity, @ColorRes color: Int) {
        activity.window.navigationBarColor = ContextCompat.getColor(activity, color)
    }

    /**
     * false lets the content draw behind the status and navigation bars; applyWindowInsets passes
     * true and restores the default fitting.
     */
    @JvmStatic
    fun initEdgeToEdge(activity: Activity) = WindowCompat.setDecorFitsSystemWindows(activity.window, false)

    @JvmStatic
    fun applyWindowInsets(window: Window) = WindowCompat.setDecorFitsSystemWindows(window, true)

    @JvmStatic
    fun prepareWebView(webView: WebView) = webView.enableJavaScript()

    @JvmStatic
    fun resetWebView(webView: WebView) {
        // Stopping first keeps a page still loading from replacing the blank page that is loaded
        // next.
        webView.stopLoading()
        webView.loadUrl("about:blank")
    }

    /**
     * Only works when the background is a RippleDrawable; any other background is ignored.
     */
    @JvmStatic
    fun triggerRipple(view: View) {
        (view.background as? RippleDrawable)?.let {
            // The pressed and enabled states make the ripple draw as if touched, and the posted
            // empty state array releases it 200 ms later.
            it.state = intArrayOf(android.R.attr.state_pressed, android.R.attr.state_enabled)
            view.postDelayed({ it.state = intArrayOf() }, RIPPLE_DURATION_MS)
        }
    }

    /**
     * The text is used both as the clip label and as the copied content.
     */
    @JvmStatic
    fun copyLink(textView: TextView) {
        (textView.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
            .setPrimaryClip(ClipData.newPlainText(textView.text, textView.text))
    }

    @JvmStatic
    fun handleLinkClick(textView: TextView) = copyLink(textView)

    /**
     * The threshold is a share of the width: width 1000 and percentage 30 give 300, so x = 299.5
     * is left of it and 300 is not.
     */
    @JvmStatic
    fun isLeftOfPercentage(x: Float, width: Int, percentage: Int): Boolean = x < width * percentage / 100f

    @JvmStatic
    fun isRightOfPercentage(x: Float, width: Int, percentage: Int): Boolean = x > width * percentage / 100f

    // Whether the raw screen point falls inside the view's on-screen bounds (the caller's name for it).
    @JvmStatic
    fun k(rawX: Float, rawY: Float, view: View): Boolean {
        // The on-screen position of the view's top-left corner goes into location[0] (x) and
        // location[1] (y).
        val location = IntArray(2).also { view.getLocationOnScreen(it) }
        // The left and top edges count as inside and the right and bottom edges do not: a view at
        // x = 100 and 50 wide accepts rawX 100 but not 150.
        return rawX >= location[0] && rawX < location[0] + view.width && rawY >= location[1] && rawY < location[1] + view.height
    }

    private const val RIPPLE_DURATION_MS = 200L
}
