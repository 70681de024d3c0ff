/*
 * Makes the servererrorlogger package's interceptor usable under this package's name too.
 */
package com.velvaren.empikapp.net.errors

typealias ServerErrorLoggerInterceptor =
    com.velvaren.empikapp.net.servererrorlogger.ServerErrorLoggerInterceptor
