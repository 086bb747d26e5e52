/*
 * Acts as a setter: each Float call replaces the stress state's value.
 */
package com.zendelor.ui

import androidx.compose.runtime.MutableState

private class StressChangeHandler(private val stress: MutableState<Float>) : (Float) -> Unit {
    override fun invoke(v: Float) { stress.value = v }
}
