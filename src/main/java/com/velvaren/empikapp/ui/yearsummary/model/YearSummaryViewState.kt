/*
 * The screen state, which holds only the year summary model.
 */
package com.velvaren.empikapp.ui.yearsummary.model

import com.velvaren.empikapp.ui.account.yearsummary.data.YearSummaryModel

data class YearSummaryViewState(val yearSummaryModel: YearSummaryModel)
