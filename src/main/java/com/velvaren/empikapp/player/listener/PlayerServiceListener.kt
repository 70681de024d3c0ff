/*
 * Declares a marker interface with no members to implement.
 */
package com.velvaren.empikapp.player.listener

interface PlayerServiceListener
