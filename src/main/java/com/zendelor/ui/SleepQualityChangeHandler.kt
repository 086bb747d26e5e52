/*
 * Forwards each Float it receives into the sleep quality state, overwriting it.
 */
package com.zendelor.ui

import androidx.compose.runtime.MutableState

private class SleepQualityChangeHandler(private val sleepQuality: MutableState<Float>) : (Float) -> Unit {
    override fun invoke(v: Float) { sleepQuality.value = v }
}
