/*
 * Declares an abstract class with no members, usable only as a type.
 */
package com.velvaren.norlenex.kindle.step1;

public abstract class KindleStep1Base {}
