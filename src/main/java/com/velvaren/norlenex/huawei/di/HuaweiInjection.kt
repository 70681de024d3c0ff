package com.velvaren.norlenex.huawei.di

import com.velvaren.empikapp.util.huawei.HuaweiPushCallback
import com.velvaren.norlenex.huawei.huaweipush.IHuaweiPushCallback
import org.koin.dsl.module

/**
 * Huawei push messages are shown by the app's push handler.
 */
val huaweiModule = module {
    // One callback instance for the whole app; its dependency is resolved by Koin.
    single<IHuaweiPushCallback> { HuaweiPushCallback(get()) }
}
