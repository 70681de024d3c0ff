/*
 * Empty marker interface that CachedTabsAdapter implements without adding members.
 */
package com.velvaren.empikapp.ui.common

interface TabListener
