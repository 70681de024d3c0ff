/*
 * Screen state telling the view whether the proceed button may be tapped.
 */
package com.velvaren.empikapp.ui.reportproduct.reporterror

data class ReportErrorViewState(
    val proceedButtonEnabled: Boolean,
)
