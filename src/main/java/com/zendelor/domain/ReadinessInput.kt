package com.zendelor.domain

/**
 * Morning check-in values fed to the readiness scorer.
 */
data class ReadinessInput(
    /** Energy, 1–10. */
    val energy: Int = 6,
    /** Sleep quality, 1–10. */
    val sleepQuality: Int = 6,
    /** Sleep duration in hours, e.g. 7.5. */
    val sleepHours: Double = 7.0,
    /** Mood, 1–10. */
    val mood: Int = 6,
    /** Stress, 1–10 (higher = worse). */
    val stress: Int = 5,
    /** Overall recovery, 1–10. */
    val overallRecovery: Int = 6,
    /** Muscle soreness, 0–10 (0 = none, 10 = wrecked). */
    val soreness: Int = 0,
)
