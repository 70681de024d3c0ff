/*
 * Keeps the volume-key navigation flag in the injected multi-value preferences, under one fixed
 * key. The getter and setter both read and write that same key.
 */
package com.melsavia.empikebookreader.data

import com.velvaren.empikapp.data.IMultiValueSharedPreferences

class SPReaderSettingsStoreManager(private val multiValueSharedPreferences: IMultiValueSharedPreferences) : IReaderSettingsStoreManager {
    override fun isNavigateByVolumeKeys(): Boolean =
        multiValueSharedPreferences.getBoolean(READER_SETTINGS_NAVIGATE_BY_VOLUME_KEYS)

    override fun setNavigateByVolumeKeys(navigate: Boolean) {
        multiValueSharedPreferences.putBoolean(READER_SETTINGS_NAVIGATE_BY_VOLUME_KEYS, navigate)
    }

    companion object {
        private const val READER_SETTINGS_NAVIGATE_BY_VOLUME_KEYS = "READER_SETTINGS_NAVIGATE_BY_VOLUME_KEYS"
    }
}
