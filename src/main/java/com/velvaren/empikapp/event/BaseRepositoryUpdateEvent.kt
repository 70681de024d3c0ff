/*
 * Declares an empty abstract class that other event types can extend; it holds no state.
 */
package com.velvaren.empikapp.event

abstract class BaseRepositoryUpdateEvent
