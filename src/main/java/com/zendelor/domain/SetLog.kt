package com.zendelor.domain

/** The logging input for a set. */
data class SetLog(
    val reps: Int,
    val weightKg: Double,
    val isWarmup: Boolean = false,
    val rir: Int? = null,
)
