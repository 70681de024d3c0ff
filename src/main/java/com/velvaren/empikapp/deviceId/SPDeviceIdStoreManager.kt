package com.velvaren.empikapp.deviceId

import android.content.Context
import com.velvaren.empikapp.data.EncryptedStringSharedPreferencesHelper
import java.util.UUID

/**
 * A random id is made on first use and kept until clear().
 */
class SPDeviceIdStoreManager(context: Context) : IDeviceIdStoreManager {

    private val helper = EncryptedStringSharedPreferencesHelper(context, "DEVICE_ID_PREFERENCES")

    /**
     * Synchronized so two first calls cannot each make and store a different id.
     */
    @Synchronized
    override fun getData(): String =
        helper.get() ?: UUID.randomUUID().toString().also { helper.set(it) }

    override fun setData(data: String) = helper.set(data)

    override fun clear() = helper.clear()
}
