/*
 * Declares an abstract class with an empty body; it holds no state and defines no behavior.
 */
package com.velvaren.norlenex.deviceinfo.detectors;

public abstract class DetectorBase {

}
