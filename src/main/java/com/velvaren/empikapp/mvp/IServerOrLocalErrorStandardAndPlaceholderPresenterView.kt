package com.velvaren.empikapp.mvp

import com.velvaren.empikapp.mvp.errorHandlers.ConnectionErrorData

/**
 * Placeholders before content is shown, standard messages over content afterwards.
 */
interface IServerOrLocalErrorStandardAndPlaceholderPresenterView : IServerOrLocalErrorPlaceholderPresenterView {
    /**
     * data may be null, and the default does nothing.
     */
    fun showConnectionError(data: ConnectionErrorData?) {}
}
