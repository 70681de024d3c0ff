/*
 * Lets the welcome screen presenter close the sheet showing it.
 */
package com.velvaren.pdfreader.ui.welcomescreen

import com.velvaren.empikapp.mvp.IPresenterView

interface PdfReaderWelcomeScreenPresenterView : IPresenterView {
    fun close()
}
