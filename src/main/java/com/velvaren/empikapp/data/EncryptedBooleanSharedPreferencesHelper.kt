/*
 * Binds the encrypted shared-preferences helper to Boolean values.
 */
package com.velvaren.empikapp.data

class EncryptedBooleanSharedPreferencesHelper
protected constructor() : EncryptedSharedPreferencesHelper<Boolean>()
