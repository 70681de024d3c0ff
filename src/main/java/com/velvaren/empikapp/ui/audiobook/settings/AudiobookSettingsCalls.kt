package com.velvaren.empikapp.ui.audiobook.settings

/**
 * Attaches the settings screen to its presenter.
 */
internal infix fun AudiobookSettingsPresenter.withView(view: AudiobookSettingsPresenterView) = attachView(view)
