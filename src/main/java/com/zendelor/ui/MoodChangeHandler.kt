/*
 * Invoking it overwrites the held mood state with the given Float.
 */
package com.zendelor.ui

import androidx.compose.runtime.MutableState

private class MoodChangeHandler(private val mood: MutableState<Float>) : (Float) -> Unit {
    override fun invoke(v: Float) { mood.value = v }
}
