/*
 * Actions a play queue screen exposes: showing the queue, prompting removal, closing, reporting
 * errors.
 */
package com.velvaren.empikapp.view.audiobook.playqueue

interface PlayQueueManagementView {
    fun showQueue()
    fun showRemoveDialog()
    fun closeScreen()
    fun showError()
}
