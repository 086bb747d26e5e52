/*
 * Hands the stored nearest value to onApply when invoked, with no argument.
 */
package com.zendelor.ui

internal class NearestApplyAction(
    private val onApply: (Double) -> Unit,
    private val nearest: Double,
) : () -> Unit {
    override fun invoke() {
        onApply(nearest)
    }
}
