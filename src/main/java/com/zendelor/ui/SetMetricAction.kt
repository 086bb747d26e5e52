/*
 * Stores the metric flag via copy, leaving other settings fields unchanged.
 */
package com.zendelor.ui

internal class SetMetricAction(private val state: AppState) : (Boolean) -> Unit {
    override fun invoke(metric: Boolean) = state.updateSettings { it.copy(usesMetric = metric) }
}
