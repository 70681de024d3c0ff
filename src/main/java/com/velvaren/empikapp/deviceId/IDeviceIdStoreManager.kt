package com.velvaren.empikapp.deviceId

import com.velvaren.empikapp.mvp.IStoreManager

/**
 * The id this installation sends as X-Device-Id; there is always one.
 */
interface IDeviceIdStoreManager : IStoreManager<String> {
    /**
     * Narrowed to a non-null String, so callers never handle a missing id.
     */
    override fun getData(): String
}
