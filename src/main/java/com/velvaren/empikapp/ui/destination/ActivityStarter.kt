/*
 * Puts launching an Intent behind one method that callers can depend on.
 */
package com.velvaren.empikapp.ui.destination

import android.content.Intent

interface ActivityStarter {
    fun startActivity(intent: Intent)
}
