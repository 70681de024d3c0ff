/*
 * Shows a non-cancelable dialog with a background drawable, a heading and an info text that ends
 * in an icon, all read from fragment arguments. The factory methods pack a flag, the background,
 * the title and the info into a bundle. Lazy properties read them back, with defaults, on first
 * use in onCreateView. The flag chooses which icon builder formats the info text. Window styling
 * is applied once the activity is created. The action button dismisses the dialog and calls the
 * optional listener, which onDismiss also calls.
 */
package com.velvaren.empikapp.ui.home.main

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import com.velvaren.empikapp.R
import com.velvaren.empikapp.databinding.VPremiumInfoDialogBinding
import com.velvaren.empikapp.extension.setOnClickAntiSpam
import com.velvaren.empikapp.util.resourceprovider.ResourceProvider
import com.velvaren.empikapp.util.viewBinding
import com.velvaren.empikapp.util.TabletRecognizer
import com.velvaren.norlenex.design.views.applyWindowLayout
import org.koin.android.ext.android.inject

class PremiumInfoDialog : DialogFragment() {

    private val resourceProvider: ResourceProvider by inject()
    /**
     * The elvis defaults apply only when arguments is null; a bundle that lacks a key gives false
     * from getBoolean and 0 from getInt.
     */
    private val premiumFree by lazy { arguments?.getBoolean("premiumFree") ?: false }
    private val backgroundResId by lazy { arguments?.getInt("background") ?: R.drawable.h }
    private val title by lazy {
        arguments?.getString("title") ?: resourceProvider.getString(R.string.U2)
    }
    private val info by lazy { arguments?.getString("info") ?: resourceProvider.getString(R.string.T2) }
    private var dismissListener: (() -> Unit)? = null

    private var viewBinding by viewBinding<VPremiumInfoDialogBinding>()

    private fun configureWindow() {
        // With cancel disabled, back presses and outside taps do not close the dialog, which
        // leaves the action button.
        dialog?.setCancelable(false)
        dialog?.window?.let {
            applyWindowLayout(it, TabletRecognizer(it.context).isTablet(), resources)
            // A transparent window background lets the content layout's own drawable show without
            // the default dialog frame.
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ConstraintLayout {
        val viewBinding = VPremiumInfoDialogBinding.inflate(inflater, container, false)
        this.viewBinding = viewBinding

        viewBinding.contentLayout.setBackgroundResource(backgroundResId)
        viewBinding.descriptionText.text = title
        // True picks the premium icon builder and false the free one; both draw info's last
        // character as an icon.
        viewBinding.titleText.text = if (premiumFree) {
            createPremiumInfoText(viewBinding.root.context, info)
        } else {
            createFreeInfoText(viewBinding.root.context, info)
        }
        viewBinding.actionButton.setOnClickAntiSpam {
            // Allowing state loss lets the dismiss go through even after the host has saved its
            // state.
            dismissAllowingStateLoss()
            dismissListener?.invoke()
        }
        return viewBinding.root
    }

    fun setDismissListener(dismissListener: () -> Unit) {
        this.dismissListener = dismissListener
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The dialog and its window exist by now, so configureWindow can style them.
        configureWindow()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs for every dismissal, including the one started by the action button.
        dismissListener?.invoke()
    }

    companion object {
        /**
         * Uses the caller's strings with the premium flag set and background drawable q.
         */
        fun newPremiumFree(title: String, info: String): PremiumInfoDialog {
            return createInstance(true, R.drawable.q, title, info)
        }

        fun newPremium(context: Context): PremiumInfoDialog {
            // Resolves the same default strings that the lazy properties fall back to, using the
            // given context.
            val resId = R.drawable.h
            val title = context.getString(R.string.U2)
            val info = context.getString(R.string.T2)
            return createInstance(false, resId, title, info)
        }

        /**
         * The keys written here must match the keys read by the lazy properties, or those
         * properties fall back to their defaults.
         */
        private fun createInstance(premiumFree: Boolean, backgroundResId: Int, title: String, info: String): PremiumInfoDialog {
            return PremiumInfoDialog().apply {
                arguments = Bundle().apply {
                    putBoolean("premiumFree", premiumFree)
                    putInt("background", backgroundResId)
                    putString("title", title)
                    putString("info", info)
                }
            }
        }
    }
}
