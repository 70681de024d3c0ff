/*
 * Declares an interface with no members, so implementing it adds no methods.
 */
package com.velvaren.empikapp.ui.trends

interface OnTrendOrInspirationClickedListener
