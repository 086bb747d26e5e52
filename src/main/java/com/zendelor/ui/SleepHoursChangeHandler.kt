/*
 * Each call writes its Float argument straight into the sleep hours state.
 */
package com.zendelor.ui

import androidx.compose.runtime.MutableState

private class SleepHoursChangeHandler(private val sleepHours: MutableState<Float>) : (Float) -> Unit {
    override fun invoke(v: Float) { sleepHours.value = v }
}
