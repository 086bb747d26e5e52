/*
 * Stores every Float passed to it into the wrapped energy state.
 */
package com.zendelor.ui

import androidx.compose.runtime.MutableState

private class EnergyChangeHandler(private val energy: MutableState<Float>) : (Float) -> Unit {
    override fun invoke(v: Float) { energy.value = v }
}
