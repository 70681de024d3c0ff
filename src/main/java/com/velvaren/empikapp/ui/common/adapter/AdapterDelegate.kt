/*
 * Declares a delegate type over a non-null item type T, with no members.
 */
package com.velvaren.empikapp.ui.common.adapter

interface AdapterDelegate<T : Any>
