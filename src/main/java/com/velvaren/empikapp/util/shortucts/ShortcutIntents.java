/*
 * Declares an empty abstract class with no fields and no methods.
 */
package com.velvaren.empikapp.util.shortucts;

public abstract class ShortcutIntents {}
