/*
 * Declares an empty abstract class that has no fields, methods or behaviour.
 */
package com.velvaren.empikapp.player.service;

public abstract class PlaybackServiceBase {}
