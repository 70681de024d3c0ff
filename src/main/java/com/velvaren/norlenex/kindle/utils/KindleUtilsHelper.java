/*
 * Declares an empty abstract class whose sole role is as a type.
 */
package com.velvaren.norlenex.kindle.utils;

public abstract class KindleUtilsHelper {}
