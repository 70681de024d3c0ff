/*
 * Contract for reading and writing whether volume keys turn pages.
 */
package com.melsavia.empikebookreader.data

interface IReaderSettingsStoreManager {

    fun isNavigateByVolumeKeys(): Boolean

    fun setNavigateByVolumeKeys(navigate: Boolean)
}
