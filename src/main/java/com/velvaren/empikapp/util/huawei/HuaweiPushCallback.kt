/*
 * Receives Huawei push messages and passes data, title and body unchanged to
 * PushNotificationHandler.handleMessage, including a null data map.
 */
package com.velvaren.empikapp.util.huawei

import com.velvaren.empikapp.pushnotifications.PushNotificationHandler
import com.velvaren.norlenex.huawei.huaweipush.IHuaweiPushCallback

class HuaweiPushCallback(private val pushNotificationHandler: PushNotificationHandler) :
    IHuaweiPushCallback {
    override fun onPushReceived(data: Map<String, String>?, title: String, body: String) {
        pushNotificationHandler.handleMessage(
            data = data,
            title = title,
            body = body
        )
    }
}
