package com.zendelor.ui

private class SetRestAction(private val state: AppState) : (Int) -> Unit {
    /**
     * Stores the value as rest seconds unchanged; no range check happens here.
     */
    override fun invoke(v: Int) = state.updateSettings { it.copy(restSeconds = v) }
}
