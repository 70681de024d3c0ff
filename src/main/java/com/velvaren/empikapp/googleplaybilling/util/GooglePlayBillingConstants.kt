/*
 * Declares an empty singleton object that has no members.
 */
package com.velvaren.empikapp.googleplaybilling.util

object GooglePlayBillingConstants
