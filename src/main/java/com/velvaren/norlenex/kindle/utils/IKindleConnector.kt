/*
 * Contract that exposes a File and builds a launch Intent from a Context.
 */
package com.velvaren.norlenex.kindle.utils

import android.content.Context
import android.content.Intent
import java.io.File

interface IKindleConnector {
    val file: File
    fun createLaunchIntent(context: Context): Intent
}
