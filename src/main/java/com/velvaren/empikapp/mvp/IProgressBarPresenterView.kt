/*
 * Views a presenter can tell to show or hide their progress indicator.
 */
package com.velvaren.empikapp.mvp

interface IProgressBarPresenterView : IPresenterView {
    fun showProgress()
    fun hideProgress()
}
