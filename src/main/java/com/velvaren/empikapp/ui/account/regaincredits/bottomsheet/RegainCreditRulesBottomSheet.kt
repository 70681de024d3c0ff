/*
 * Shows the rules for regaining credits in an info bottom sheet. Once the view exists, it gathers
 * a title, a body, button text and a last part, and hands them to the base sheet as one
 * RefreshTexts intent. The body comes from the limited subscription remote config and falls back
 * to defaultRulesText() when either the config or its rules field is null.
 */
package com.velvaren.empikapp.ui.account.regaincredits.bottomsheet

import android.os.Bundle
import android.view.View
import com.velvaren.empikapp.R
import com.velvaren.empikapp.ui.info.InfoBottomSheet
import com.velvaren.empikapp.ui.info.model.InfoIntent
import com.velvaren.empikapp.util.defaultRulesText
import com.velvaren.remoteconfig.IRemoteConfigProvider
import com.velvaren.subscription.ui.limitdetails.LimitDetailsActivity
import org.koin.android.ext.android.inject

class RegainCreditRulesBottomSheet : InfoBottomSheet() {

    override val showDivider: Boolean
        get() = false

    /**
     * Given to the base sheet as its close action, so closing leads on to the limit details
     * screen.
     */
    override val onCloseAction: () -> Unit = { openLimitDetails() }

    private val remoteConfigProvider: IRemoteConfigProvider by inject()


    private fun openLimitDetails() {
        // Dismissing with state loss allowed does not throw if the host state is already saved.
        // The context is still attached afterwards, so requireContext() can start the activity.
        dismissAllowingStateLoss()
        startActivity(LimitDetailsActivity.createIntent(requireContext()))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getString(R.string.H4).let { title ->
            remoteConfigProvider.getLimitedSubscriptionConfig()?.limitLibraryBottomSheetRules.let { bodyText ->
                getString(R.string.P1).let { buttonText ->
                    val lastPart = getString(R.string.G4)
                    this@RegainCreditRulesBottomSheet.dispatchIntent(
                        InfoIntent.RefreshTexts(
                            title,
                            bodyText ?: defaultRulesText(),
                            buttonText,
                            false,
                            lastPart
                        )
                    )
                }
            }
        }
    }
}
