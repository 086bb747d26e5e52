/*
 * A no-argument callable that pauses one pack enrollment through AppState, with both fixed at
 * construction.
 */
package com.zendelor.ui

import com.zendelor.domain.PackEnrollment

/** Pauses the given pack enrollment. */
internal class PausePackAction(
    private val state: AppState,
    private val enrollment: PackEnrollment,
) : () -> Unit {
    override fun invoke() {
        state.pausePack(enrollment)
    }
}
