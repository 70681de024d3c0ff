package com.velvaren.empikapp.util.network

import com.velvaren.empikapp.deviceId.IDeviceIdStoreManager
import com.velvaren.empikapp.extension.addAcceptHeader
import com.velvaren.empikapp.extension.addAcceptLanguageHeader
import com.velvaren.empikapp.extension.addBodyHashHeader
import com.velvaren.empikapp.extension.addDeviceHeaders
import com.velvaren.empikapp.util.DeviceUtil
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the headers every call carries: Accept, Accept-Language, the device headers and the body
 * hash. Calls that name a device of their own (Kindle) keep their device headers.
 */
class AppHeadersInterceptor(
    private val deviceIdStoreManager: IDeviceIdStoreManager,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // The headers go on a copy of the request. The original request is what the body hash is
        // computed from.
        val builder = request.newBuilder()
            .addAcceptHeader()
            .addAcceptLanguageHeader()
            .addBodyHashHeader(request)
        // A request that already names a device, such as a Kindle call, keeps its own headers. The
        // stored id and device name are then not added.
        if (request.header("X-Device-Id") == null) {
            builder.addDeviceHeaders(deviceIdStoreManager.getData(), DeviceUtil.getDeviceName())
        }
        return chain.proceed(builder.build())
    }
}
