package com.zendelor.domain

import kotlin.math.max
import kotlin.math.min

/**
 * Decides advancement from this session's attempts plus the sessions already
 * accumulated in the current stage. For performance rules both must be satisfied:
 *
 *   - enough sets at the rule's target in this session
 *   - at least [MINIMUM_SESSIONS_PER_STAGE] sessions in this stage.
 */
object PackProgression {
    const val MINIMUM_SESSIONS_PER_STAGE = 2

    fun isMet(
        rule: PackAdvancement,
        attempts: List<PackAttempt>,
        sessionsInStage: Int,
    ): Boolean = when (val r = rule) {
        is PackAdvancement.Sessions -> sessionsInStage >= r.count
        else -> {
            val key = r.exerciseId
            // Only the first attempt with the matching id is judged; later duplicates are ignored.
            val a = attempts.firstOrNull { it.exerciseId == key }
            // Hitting the target is not enough on its own; with the minimum of 2, a first-session
            // pass never advances.
            sessionsInStage >= MINIMUM_SESSIONS_PER_STAGE &&
                a != null &&
                a.setsAtLeast(r.target) >= r.requiredSets
        }
    }

    /** 0…1 for the progress bar. Count toward qualifying sets first, then effort. */
    fun progress(
        rule: PackAdvancement,
        attempts: List<PackAttempt>,
        sessionsInStage: Int,
    ): Double = when (val r = rule) {
        is PackAdvancement.Sessions -> min(1.0, sessionsInStage.toDouble() / max(1, r.count))
        else -> {
            val a = attempts.firstOrNull { it.exerciseId == r.exerciseId } ?: return 0.0
            // Qualifying sets are capped at requiredSets, so 2 of 3 sets reads 0.67 and extra sets
            // never exceed 1.0.
            val bySets = min(r.requiredSets, a.setsAtLeast(r.target)).toDouble() / max(1, r.requiredSets)
            // With no qualifying set, effort is scaled and capped at 0.9: best 6 of target 10
            // reads 0.6; reaching 1.0 needs qualifying sets.
            if (bySets > 0) bySets else min(0.9, a.best.toDouble() / max(1, r.target))
        }
    }

    /** One honest line after a session. */
    fun nextStepNote(
        rule: PackAdvancement,
        attempts: List<PackAttempt>,
    ): String? = when (val r = rule) {
        is PackAdvancement.Sessions -> null
        is PackAdvancement.Reps -> {
            val a = attempts.firstOrNull { it.exerciseId == r.exerciseId }
            when {
                // No attempt at the ruled exercise gives no note rather than a zero-progress line.
                a == null -> null
                a.setsAtLeast(r.reps) >= r.sets -> "Target hit."
                a.setsAtLeast(r.reps) > 0 ->
                    "${a.setsAtLeast(r.reps)} of ${r.sets} sets at ${r.reps}. ${r.sets - a.setsAtLeast(r.reps)} to go."
                else -> "Best set: ${a.best} of ${r.reps}."
            }
        }
        is PackAdvancement.Seconds -> {
            val a = attempts.firstOrNull { it.exerciseId == r.exerciseId }
            when {
                a == null -> null
                a.setsAtLeast(r.seconds) >= r.sets -> "Target hit."
                a.setsAtLeast(r.seconds) > 0 ->
                    "${a.setsAtLeast(r.seconds)} of ${r.sets} sets at ${r.seconds}s."
                else -> "Best hold: ${a.best}s of ${r.seconds}s."
            }
        }
    }
}
