/*
 * Two-valued mode, ONLINE or OFFLINE, with no data attached.
 */
package com.velvaren.empikapp.enums;

public enum InternetMode {
    ONLINE,
    OFFLINE
}
