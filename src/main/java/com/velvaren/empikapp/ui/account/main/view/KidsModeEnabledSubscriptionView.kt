/*
 * A row holding the kids-mode switch, which reports user toggles to a callback.
 */
package com.velvaren.empikapp.ui.account.main.view

import android.content.Context
import android.widget.FrameLayout
import com.velvaren.empikapp.databinding.ItAccountSubscriptionKidsmodeBinding
import com.velvaren.empikapp.extension.inflater

/**
 * The kids mode row of the account tab with its switch.
 */
class KidsModeEnabledSubscriptionView(context: Context) : FrameLayout(context) {

    private val viewBinding = ItAccountSubscriptionKidsmodeBinding.inflate(context.inflater, this, true)

    /**
     * Can be called again on rebind; each call replaces the callback from the previous bind.
     */
    fun bind(isEnabled: Boolean, onChanged: (Boolean) -> Unit) = with(viewBinding.kidsModeSwitch) {
        // Clear the old listener first, so setting isChecked below doesn't report a programmatic
        // change as a user toggle.
        setOnCheckedChangeListener(null)
        isChecked = isEnabled
        // Only toggles made after this point reach onChanged.
        setOnCheckedChangeListener { _, checked -> onChanged(checked) }
    }
}
