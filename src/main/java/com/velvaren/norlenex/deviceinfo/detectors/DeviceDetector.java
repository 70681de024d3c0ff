/*
 * Declares an abstract class with no members; only concrete subclasses of it can be instantiated.
 */
package com.velvaren.norlenex.deviceinfo.detectors;

public abstract class DeviceDetector {

}
