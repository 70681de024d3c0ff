/*
 * Declares the dialog's view state, which holds no fields.
 */
package com.velvaren.splash.ui.dialog.model

class CustomSplashDialogViewState()
