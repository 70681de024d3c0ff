/*
 * Declares an empty abstract base type with no state or behavior.
 */
package com.velvaren.empikapp.extension;

public abstract class ExtensionBase {}
