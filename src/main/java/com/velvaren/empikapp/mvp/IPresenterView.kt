package com.velvaren.empikapp.mvp

/**
 * Marker for every view a [Presenter] drives.
 */
interface IPresenterView
