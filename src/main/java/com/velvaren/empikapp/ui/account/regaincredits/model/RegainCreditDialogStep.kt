/*
 * Lists the regain-credit dialog's stages: an initial step, then success, failure or error.
 */
package com.velvaren.empikapp.ui.account.regaincredits.model

enum class RegainCreditDialogStep {
    FIRST_STEP,
    SUCCESS,
    FAILURE,
    ERROR
}
