/*
 * Declares an empty constants object in the update package.
 */
package com.velvaren.inappupdate

object InAppUpdateConstants
