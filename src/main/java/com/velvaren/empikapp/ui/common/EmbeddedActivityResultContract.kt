/*
 * Base contract whose output wraps the K result in ActivityResult<K>.
 */
package com.velvaren.empikapp.ui.common

import androidx.activity.result.contract.ActivityResultContract

abstract class EmbeddedActivityResultContract<T, K> : ActivityResultContract<T, ActivityResult<K>>()
