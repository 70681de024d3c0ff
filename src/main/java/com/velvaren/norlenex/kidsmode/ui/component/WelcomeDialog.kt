/*
 * Shows a full-screen welcome dialog whose single action button closes it. createAndShow stores a
 * window animation style before calling show(). onCreateDialog reads that style later, when the
 * platform builds the window. onCreateView wires the button once the binding exists.
 */
package com.velvaren.norlenex.kidsmode.ui.component

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.velvaren.empikapp.extension.setOnClickAntiSpam
import com.velvaren.norlenex.kidsmode.R
import com.velvaren.norlenex.kidsmode.databinding.VKidsmodeWelcomeDialogBinding

internal class WelcomeDialog : DialogFragment() {

    private lateinit var viewBinding: VKidsmodeWelcomeDialogBinding
    /**
     * Zero means no custom animation, because onCreateDialog only applies a value that is not
     * zero.
     */
    private var animationStyle: Int = 0

    private fun setOnCloseListener() {
        viewBinding.actionButton.setOnClickAntiSpam {
            dismiss()
        }
    }

    companion object {

        private fun createDialog() = WelcomeDialog()

        fun createAndShow(
            fragmentManager: FragmentManager,
            dialogTag: String = "WELCOME_DIALOG_TAG"
        ): WelcomeDialog {
            val dialog = createDialog()
            dialog.showDialog(
                fragmentManager = fragmentManager,
                animationStyle = com.velvaren.norlenex.design.R.style.d,
                dialogTag = dialogTag
            )
            return dialog
        }
    }

    /**
     * If fragmentManager is null, only the style is recorded and the dialog is never shown.
     */
    fun showDialog(
        fragmentManager: FragmentManager?,
        animationStyle: Int,
        dialogTag: String,
    ) {
        this.animationStyle = animationStyle
        fragmentManager?.let {
            this@WelcomeDialog.show(it, dialogTag)
        }
    }

    /**
     * Every dismiss, including the one from the action button, goes through
     * dismissAllowingStateLoss. Closing after the host has saved its state therefore does not
     * throw.
     */
    override fun dismiss() {
        super.dismissAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.c)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = super.onCreateDialog(savedInstanceState)
        dialog.run {
            window?.attributes?.let {
                // MATCH_PARENT on both axes stretches the dialog window to fill the screen.
                it.width = WindowManager.LayoutParams.MATCH_PARENT
                it.height = WindowManager.LayoutParams.MATCH_PARENT
                if (animationStyle != 0) {
                    it.windowAnimations = animationStyle
                }
            }
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must exist before setOnCloseListener runs, because that method reads the
        // lateinit viewBinding and would throw if called earlier.
        viewBinding = VKidsmodeWelcomeDialogBinding.inflate(layoutInflater, container, false)
        setOnCloseListener()
        return viewBinding.root
    }

}
