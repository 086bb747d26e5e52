package com.zendelor.domain

/**
 * One logged exercise instance, reduced to what advancement rules care about:
 * which milestone, and the work sets done — each set's reps (holds: seconds).
 */
data class PackAttempt(val exerciseId: String, val setResults: List<Int>) {
    /**
     * An attempt with no sets counts as 0.
     */
    val best: Int get() = setResults.maxOrNull() ?: 0

    /** Sets that reached `value`. */
    fun setsAtLeast(value: Int): Int = setResults.count { it >= value }
}
