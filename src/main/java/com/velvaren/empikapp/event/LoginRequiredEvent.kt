/*
 * Declares a memberless class, so an instance carries nothing beyond its own type.
 */
package com.velvaren.empikapp.event

class LoginRequiredEvent
