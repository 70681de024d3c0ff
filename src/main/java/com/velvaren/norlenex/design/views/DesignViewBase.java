/*
 * An empty abstract class, so subclasses inherit no fields or methods from it.
 */
package com.velvaren.norlenex.design.views;

public abstract class DesignViewBase {

}
