/*
 * One logged set, where rir defaults to null when omitted.
 */
package com.zendelor.ui

data class LoggedSet(val reps: Int, val weightKg: Double, val rir: Int? = null)
