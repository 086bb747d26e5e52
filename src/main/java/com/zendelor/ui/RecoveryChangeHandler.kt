/*
 * Acts as a Float callback that replaces the recovery state's value.
 */
package com.zendelor.ui

import androidx.compose.runtime.MutableState

private class RecoveryChangeHandler(private val recovery: MutableState<Float>) : (Float) -> Unit {
    override fun invoke(v: Float) { recovery.value = v }
}
