/*
 * One labelled bottom sheet entry, together with the action it triggers.
 */
package com.velvaren.empikapp.ui.account.settings.developeroptions

data class DeveloperOptionsBottomSheetOption(
    val optionName: String,
    val onOptionSelected: () -> Unit
)
