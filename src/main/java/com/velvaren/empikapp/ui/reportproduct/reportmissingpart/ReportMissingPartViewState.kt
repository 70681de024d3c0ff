/*
 * Screen state: whether proceed is enabled, driven by non-blank input.
 */
package com.velvaren.empikapp.ui.reportproduct.reportmissingpart

data class ReportMissingPartViewState(
    val proceedButtonEnabled: Boolean
)
