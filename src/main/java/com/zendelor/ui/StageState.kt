/*
 * Marks a stage as already cleared, current, or still upcoming.
 */
package com.zendelor.ui

internal enum class StageState { CLEARED, CURRENT, UPCOMING }
