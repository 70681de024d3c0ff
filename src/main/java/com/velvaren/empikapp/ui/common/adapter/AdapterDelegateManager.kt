/*
 * Declares a generic manager type over T, with no members or constructor parameters.
 */
package com.velvaren.empikapp.ui.common.adapter

class AdapterDelegateManager<T>
