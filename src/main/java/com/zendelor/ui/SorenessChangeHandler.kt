/*
 * Invoking it sets the wrapped soreness state to the passed Float.
 */
package com.zendelor.ui

import androidx.compose.runtime.MutableState

private class SorenessChangeHandler(private val soreness: MutableState<Float>) : (Float) -> Unit {
    override fun invoke(v: Float) { soreness.value = v }
}
