/*
 * Marker view type for the toolbar presenter, adding no members to IPresenterView.
 */
package com.velvaren.pdfreader.ui.toolbar

import com.velvaren.empikapp.mvp.IPresenterView

interface PdfReaderToolbarPresenterView : IPresenterView
