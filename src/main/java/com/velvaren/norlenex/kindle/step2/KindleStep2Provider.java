/*
 * Declares an abstract class with no body members, offering only a type.
 */
package com.velvaren.norlenex.kindle.step2;

public abstract class KindleStep2Provider {}
