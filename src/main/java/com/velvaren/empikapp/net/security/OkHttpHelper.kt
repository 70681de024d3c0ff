/*
 * Holds one shared NativeLib instance and forwards any given string content to its dummyString
 * call, returning that result.
 */
package com.velvaren.empikapp.net.security

import com.velvaren.norlenex.NativeLib

object OkHttpHelper {

    private val nativeLib: NativeLib = NativeLib()

    fun generateHash(content: String): String = nativeLib.dummyString(content)
}
