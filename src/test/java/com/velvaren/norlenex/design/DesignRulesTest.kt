/*
 * Checks shared view helpers from the design module under Robolectric, without any server. The
 * kids-mode extensions are applied and then undone on a plain TextView and View. The snackbar,
 * confirm dialog and expandable text tests each build a bare AppCompatActivity, set a
 * MaterialComponents theme on it before setup, and drive the created views by clicks. button()
 * walks a view tree breadth first to find the first shown button of a given VelvarenButton type.
 */
package com.velvaren.norlenex.design

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import android.view.ViewGroup
import com.velvaren.norlenex.design.utils.SnackbarHelper
import com.velvaren.norlenex.design.databinding.VExpandableTextBinding
import com.velvaren.norlenex.design.views.ConfirmDialog
import com.velvaren.norlenex.design.views.ExpandableText
import com.velvaren.norlenex.design.views.buttons.VelvarenButton
import com.velvaren.norlenex.design.views.buttons.VelvarenPrimaryButton
import com.velvaren.norlenex.design.views.buttons.VelvarenSecondaryButton
import com.velvaren.norlenex.design.views.utils.applyKidsModeBackground
import com.velvaren.norlenex.design.views.utils.applyKidsModeTextStyle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The design rules screens rest on: kids-mode styling, snackbars and the confirm dialog. */
@RunWith(RobolectricTestRunner::class)
class DesignRulesTest {

    @Test
    fun kidsModeStylingSwitchesTheLookOfAViewAndBack() {
        val context = RuntimeEnvironment.getApplication()
        // Red is set first, so switching kids mode off can be seen to restore the earlier color.
        val text = TextView(context).apply { setTextColor(Color.RED) }
        val box = View(context)

        text.applyKidsModeTextStyle()
        box.applyKidsModeBackground()
        assertEquals(ContextCompat.getColor(context, R.color.kids_mode_text), text.currentTextColor)
        assertEquals(ContextCompat.getColor(context, R.color.kids_mode_background), (box.background as ColorDrawable).color)

        // Passing false must restore the text's earlier color and remove the background entirely.
        text.applyKidsModeTextStyle(false)
        box.applyKidsModeBackground(false)
        assertEquals(Color.RED, text.currentTextColor)
        assertNull(box.background)
    }

    @Test
    fun snackbarShowsTheGivenMessageWithItsAction() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup(), so the views are created with Material attributes,
        // which Snackbar requires.
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val activity = controller.setup().get()
        val root = FrameLayout(activity).also { activity.setContentView(it) }
        var actionClicked = false

        SnackbarHelper.show(root, "Book archived", "Undo") { actionClicked = true }
        shadowOf(Looper.getMainLooper()).idle()

        val decor = activity.window.decorView
        // The snackbar's views are looked up from the decor view rather than from the root passed
        // to the helper.
        val message = decor.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        val action = decor.findViewById<TextView>(com.google.android.material.R.id.snackbar_action)
        assertEquals("Book archived", message.text.toString())
        assertEquals("Undo", action.text.toString())
        action.performClick()
        assertTrue(actionClicked)
    }

    @Test
    fun confirmDialogCallsItsConfirmCallbackOnlyOnConfirm() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val activity = controller.setup().get()
        // Counting calls, rather than setting a flag, makes both a missed confirm and a repeated
        // confirm show up.
        var confirmed = 0
        // Each call shows a fresh dialog, and last() picks the newest ConfirmDialog in case
        // earlier ones are still held by the manager.
        fun open(): View {
            ConfirmDialog.createDialog("Remove the book?", "It stays in the shop.", "Remove", "Keep", 0)
                .withConfirmCallback { confirmed++ }
                .show(activity.supportFragmentManager, null)
            shadowOf(Looper.getMainLooper()).idle()
            return activity.supportFragmentManager.fragments.filterIsInstance<ConfirmDialog>().last().requireView()
        }

        // The secondary button must leave the count at 0; the primary button must then raise it to
        // exactly 1.
        open().button<VelvarenSecondaryButton>().rootContainer.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, confirmed)

        open().button<VelvarenPrimaryButton>().rootContainer.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, confirmed)
    }

    @Test
    fun expandableTextMadeInCodeExpandsOnItsToggle() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        // The view is built in code with a null attribute set, so no XML attributes apply.
        val text = ExpandableText(controller.setup().get(), null)
        var expanded: Boolean? = null
        text.onExpandedListener = { expanded = it }

        // The toggle is reached through the binding of the view's first child.
        VExpandableTextBinding.bind(text.getChildAt(0)).expandedText.performClick()
        assertEquals(true, expanded)
    }

    /**
     * reified T lets filterIsInstance keep the type at runtime. Only shown buttons count, and
     * first throws if none is found.
     */
    private inline fun <reified T : VelvarenButton> View.button(): T =
        generateSequence(listOf(this)) { level -> level.flatMap { v -> (v as? ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) } ?: emptyList() }.ifEmpty { null } }
            .flatten().filterIsInstance<T>().first { it.isShown }
}
