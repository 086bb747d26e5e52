/*
 * Closes the restart confirmation by clearing its flag, leaving the pack untouched.
 */
package com.zendelor.ui

import androidx.compose.runtime.MutableState

internal class DismissRestartDialog(
    private val confirmingRestart: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() { confirmingRestart.value = false }
}
