/*
 * Declares the single init entry point for setting up Huawei services.
 */
package com.velvaren.norlenex.huawei

interface IHuaweiServicesProvider {

    fun init()
}
