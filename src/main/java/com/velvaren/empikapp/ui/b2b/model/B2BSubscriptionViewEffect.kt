/*
 * Declares a view-effect type for the dialog that carries no data.
 */
package com.velvaren.empikapp.ui.b2b.model

class B2BSubscriptionViewEffect
