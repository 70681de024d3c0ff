/*
 * A generic holder for one value; files here that import androidx's ActivityResult explicitly
 * shadow this name.
 */
package com.velvaren.empikapp.ui.common

data class ActivityResult<T>(val data: T)
