/*
 * A no-argument callable that resumes one pack enrollment through AppState, with both fixed at
 * construction.
 */
package com.zendelor.ui

import com.zendelor.domain.PackEnrollment

/** Resumes the given pack enrollment. */
internal class ResumePackAction(
    private val state: AppState,
    private val enrollment: PackEnrollment,
) : () -> Unit {
    override fun invoke() {
        state.resumePack(enrollment)
    }
}
