/*
 * Declares no members; paths are written directly in the Retrofit annotations.
 */
package com.velvaren.empikapp.net

object VelvarenApiPaths
