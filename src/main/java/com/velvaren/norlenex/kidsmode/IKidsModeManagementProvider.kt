package com.velvaren.norlenex.kidsmode

import android.content.Intent

/**
 * Screens of the app that the kids-mode screens open when they are done.
 */
interface IKidsModeManagementProvider {
    /** The main screen after kids mode was turned off (or reset), rebuilt in the normal look. */
    fun createIntent(): Intent

    /** The main screen after kids mode was turned on, rebuilt in the kids look. */
    fun openKidsModeIntent(): Intent

    /** The screen where kids mode is managed, after its PIN was changed. */
    fun getKidsModeManagementIntent(): Intent
}
