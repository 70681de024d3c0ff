package com.velvaren.empikapp.util

import android.content.Context
import android.content.pm.ApplicationInfo

/**
 * Tells debug from release builds.
 */
interface IBuildTypeProvider {
    fun isDebug(): Boolean
}

/**
 * Debug means a debuggable build of the installed package.
 */
class BuildTypeProvider(private val context: Context) : IBuildTypeProvider {
    /**
     * Reads the debuggable flag of the installed app, so it follows the built package rather than
     * a compile-time constant.
     */
    override fun isDebug(): Boolean = context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
}
