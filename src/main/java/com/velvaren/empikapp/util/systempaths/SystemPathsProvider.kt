/*
 * Abstracts access to the app's files directory and cache directory as path strings.
 */
package com.velvaren.empikapp.util.systempaths

interface SystemPathsProvider {
    fun getFilesDir(): String
    fun getCacheDir(): String
}
