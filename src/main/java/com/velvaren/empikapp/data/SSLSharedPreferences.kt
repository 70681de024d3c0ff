/*
 * Multi-value shared preferences stored in the "SSL_SHARED_PREFERENCES" file.
 */
package com.velvaren.empikapp.data

import android.content.Context

private const val SHARED_PREFERENCES_FILE = "SSL_SHARED_PREFERENCES"

class SSLSharedPreferences(context: Context) :
    MultiValueSharedPreferences(context, SHARED_PREFERENCES_FILE)
