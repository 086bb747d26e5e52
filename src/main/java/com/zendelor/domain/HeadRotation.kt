package com.zendelor.domain

import kotlin.math.min

/**
 * Muscle-head-level staleness plus a mild, capped choice bonus for exercises that
 * train stale heads.
 *
 * Pure functions only — the caller feeds session history as exercise ids.
 */
object HeadRotation {
    /**
     * Four sessions ago or more counts as fully stale: index 2 gives 2 / 4.0 = 0.5, index 6 clamps
     * to 1.0.
     */
    const val STALENESS_HORIZON = 4.0
    // A fully stale head earns at most a 35% bonus.
    const val MAX_BONUS = 1.35

    /**
     * Sessions since each head was last trained. Input: one list of exercise ids per
     * session, newest-first. Heads never trained are absent from the map (treated as
     * fully stale).
     */
    fun sessionsSince(sessions: List<List<String>>): Map<String, Int> {
        // Sessions are newest-first, so the first index written per head is the most recent;
        // putIfAbsent keeps it against later, older sessions. Index 0 means trained last session.
        val result = mutableMapOf<String, Int>()
        sessions.forEachIndexed { i, session ->
            for (id in session) {
                for (head in MuscleAnatomy.heads(id)) {
                    result.putIfAbsent(head, i)
                }
            }
        }
        return result
    }

    /** 0.0 (trained last session) .. 1.0 (fully stale). */
    fun staleness(sessions: List<List<String>>): Map<String, Double> =
        sessionsSince(sessions).mapValues { (_, ago) -> min(1.0, ago / STALENESS_HORIZON) }

    /**
     * The exercise's least stale head, mapped to a factor in [1.0, MAX_BONUS]. Exercises
     * with no heads return 1.0 (neutral).
     */
    fun bonus(exerciseId: String, staleness: Map<String, Double>): Double {
        val heads = MuscleAnatomy.heads(exerciseId)
        if (heads.isEmpty()) return 1.0
        // A head missing from the map counts as 1.0, fully stale. Using the minimum means one
        // freshly trained head cancels the bonus: staleness 0.25 and 1.0 give 1.0 + 0.35 * 0.25 =
        // 1.0875.
        val freshest = heads.minOf { staleness[it] ?: 1.0 }
        return 1.0 + (MAX_BONUS - 1.0) * freshest
    }
}
