/*
 * Receives a push's data map, which may be null, plus its title and body.
 */
package com.velvaren.norlenex.huawei.huaweipush

interface IHuaweiPushCallback {

    fun onPushReceived(payload: Map<String, String>?, title: String, body: String)
}
