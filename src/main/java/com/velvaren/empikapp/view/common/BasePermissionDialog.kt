/*
 * Base for confirm dialogs that inflate the permission-dialog layout. It fills the message and
 * negative-button text from resource ids that subclasses return, and routes both buttons through
 * anti-spam click listeners to the inherited confirm and cancel handlers. onCreateView inflates
 * and stores the binding before bindViews runs, because bindViews reads it and sets the positive
 * button as confirmButton. Dismissing clears both callbacks first.
 */
package com.velvaren.empikapp.view.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import com.velvaren.empikapp.R
import com.velvaren.empikapp.databinding.VPermissionDialogBinding
import com.velvaren.empikapp.extension.setOnClickAntiSpam
import com.velvaren.empikapp.util.lifecycleViewBinding
import com.velvaren.norlenex.design.views.ConfirmDialog
import com.velvaren.norlenex.design.views.buttons.VelvarenPrimaryButton

abstract class BasePermissionDialog : ConfirmDialog() {
    private var viewBinding by lifecycleViewBinding<VPermissionDialogBinding>()

    override var confirmButton: VelvarenPrimaryButton
        get() = super.confirmButton
        set(value) {
            super.confirmButton = value
        }

    override fun bindViews(view: View) {
        // Must be assigned before setupOnClickListeners, which reads confirmButton to attach its
        // listener.
        confirmButton = viewBinding.permissionDialogPositiveButton
        viewBinding.run {
            // messageText shows getMessageRes() and the negative button shows getNegativeButtonTextRes().
            // Subclasses supply both.
            messageText.text = getString(getMessageRes())
            permissionDialogNegativeButton.text = getString(getNegativeButtonTextRes())
            setupOnClickListeners()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = VPermissionDialogBinding.inflate(inflater, container, false)
        // Stored before bindViews is called, because bindViews reads viewBinding.
        viewBinding = binding
        return binding.root.apply {
            bindViews(this)
        }
    }

    @StringRes
    abstract fun getNegativeButtonTextRes(): Int

    @StringRes
    abstract fun getMessageRes(): Int

    override fun getTheme() = R.style.i

    private fun setupOnClickListeners() {
        confirmButton.setOnClickAntiSpam {
            handlePositiveClick()
        }

        viewBinding.permissionDialogNegativeButton.setOnClickAntiSpam {
            handleNegativeClick()
        }
    }

    private fun handlePositiveClick() {
        onConfirmClicked()
    }

    private fun handleNegativeClick() {
        onCancelClicked()
    }

    override fun dismiss() {
        setConfirmCallback(null)
        setDialogCancelCallback(null)
        // Both callbacks are dropped before dismissing. dismissAllowingStateLoss is used in place
        // of dismiss, so dismissal still goes ahead after the host's state has been saved.
        super.dismissAllowingStateLoss()
    }
}

/**
 * Gives the layout's confirmButton and cancelButton the permission-dialog names used above.
 */
private val VPermissionDialogBinding.permissionDialogPositiveButton get() = confirmButton
private val VPermissionDialogBinding.permissionDialogNegativeButton get() = cancelButton
