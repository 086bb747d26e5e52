package com.zendelor.domain

/**
 * Inputs used to score and plan a session, as a plain value.
 */
data class ScoringInputs(
    /** Deficit per muscle group. */
    val deficits: Map<MuscleGroup, Double>,
    /** Readiness per muscle group. */
    val readiness: Map<MuscleGroup, Double>,
    /** Exercise ids of recent sessions, newest first. */
    val recentSessions: List<Set<String>> = emptyList(),
    /** Staleness per head. */
    val headStaleness: Map<String, Double> = emptyMap(),
    /** Muscles excluded from sessions. */
    val blockedMuscles: Set<MuscleGroup> = emptySet(),
    /** Volume scaling factor. */
    val volumeMultiplier: Double = 1.0
)
