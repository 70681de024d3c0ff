/*
 * Declares an IOException subclass that carries no message or cause.
 */
package com.velvaren.empikapp.net.security

import java.io.IOException

class HashGenerateException : IOException()
