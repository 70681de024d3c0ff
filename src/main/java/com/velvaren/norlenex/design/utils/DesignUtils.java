/*
 * Declares an abstract class with no members, so it cannot be instantiated directly.
 */
package com.velvaren.norlenex.design.utils;

public abstract class DesignUtils {
}
