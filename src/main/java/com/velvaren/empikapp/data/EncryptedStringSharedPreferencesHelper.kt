/*
 * Narrows the helper to String values, each kept under its key as JSON text.
 */
package com.velvaren.empikapp.data

import android.content.Context

class EncryptedStringSharedPreferencesHelper(context: Context, key: String) :
    EncryptedSharedPreferencesHelper<String>(context, key, String::class.java)
