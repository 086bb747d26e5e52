package com.zendelor.domain

import kotlin.math.max
import kotlin.math.roundToInt

/**
 * The exercise scorer: picks the best workout FOR THE BODY'S CURRENT NEED,
 * not the PPL-by-the-book "right" list. Pure domain — no Android, no DB.
 */
object SessionScorer {

    /** Penalty applied by recency index: most recent session is index 0. */
    val recencyPenalties = listOf(0.35, 0.55, 0.75, 0.88)
    const val THIRD_FOR_MUSCLE_PENALTY = 0.4
    const val MINIMUM_SLOTS = 3

    const val COMPOUND_BONUS = 1.15
    const val LOADABLE_BONUS = 1.05

    /**
     * Score one candidate exercise.
     * @param musclesUsedAsPrimary how many chosen exercises already use a muscle as PRIMARY
     *        (within this session) — enforces the "never 3+ exercises on one main muscle" rule.
     */
    fun score(
        candidate: Exercise,
        inputs: ScoringInputs,
        musclesUsedAsPrimary: Map<MuscleGroup, Int> = emptyMap(),
    ): Double {
        // 1. weekly deficit × engagement weight × muscle readiness
        var score = 0.0
        for ((muscle, weight) in candidate.muscleWeights) {
            if (muscle in inputs.blockedMuscles) continue
            val deficit = inputs.deficits[muscle] ?: 0.0
            if (deficit <= 0.0) continue
            val readiness = inputs.readiness[muscle] ?: 1.0
            score += deficit * weight * readiness
        }
        // A candidate that only trains blocked, satisfied or unlisted muscles stops here at zero,
        // so no bonus can revive it and rank filters it out.
        if (score <= 0.0) return 0.0

        // 2. kind + loadable bonuses
        if (candidate.kind == Exercise.Kind.COMPOUND) score *= COMPOUND_BONUS
        if (candidate.isWeighted) score *= LOADABLE_BONUS

        // 3. recency penalty (in the last ~4 sessions)
        for ((idx, sessionIds) in inputs.recentSessions.withIndex()) {
            // Sessions beyond the fourth carry no penalty, even when recentSessions is longer.
            if (idx >= recencyPenalties.size) break
            if (candidate.id in sessionIds) {
                score *= recencyPenalties[idx]
                // Stopping here applies at most one penalty. With recent sessions at indexes 0 and
                // 2, a repeat exercise gets only the 0.35 factor, not 0.35 × 0.75.
                break // worst (most recent) occurrence only
            }
        }

        // 4. head-staleness bonus
        if (inputs.headStaleness.isNotEmpty()) {
            score *= HeadRotation.bonus(candidate.id, inputs.headStaleness)
        }

        // 5. third-for-muscle penalty
        val primary = candidate.primary.firstOrNull()
        // Counts come from musclesUsedAsPrimary, so a candidate whose first primary already leads
        // two chosen exercises is cut to 0.4 of its score. Only the first primary is checked,
        // matching how select increments primariesUsed.
        if (primary != null && (musclesUsedAsPrimary[primary] ?: 0) >= 2) {
            score *= THIRD_FOR_MUSCLE_PENALTY
        }
        return score
    }

    /** Sets credited to the muscle budget for one exercise of [kind] at [volumeMultiplier]. */
    fun creditedSets(kind: Exercise.Kind, volumeMultiplier: Double): Double =
        max(1, (kind.defaultSets * volumeMultiplier).roundToInt()).toDouble()

    /**
     * Redundancy guard: an exercise is redundant when a chosen one of the same kind
     * shares its primaries, covering at least all primaries of the smaller of the two.
     */
    fun isRedundant(candidate: Exercise, chosen: List<Exercise>): Boolean =
        chosen.any { c ->
            c.kind == candidate.kind &&
                candidate.primary.toSet().intersect(c.primary.toSet()).let { overlap ->
                    overlap.isNotEmpty() &&
                        overlap.size >= minOf(candidate.primary.size, c.primary.size)
                }
        }

    /** Relax nearly-met muscles up to "just maintenance" (never raise past maintenance). */
    private fun maintenanceDeficits(current: Map<MuscleGroup, Double>): MutableMap<MuscleGroup, Double> =
        MuscleGroup.values().associateWithTo(current.toMutableMap()) { m ->
            maxOf(current[m] ?: 0.0, 1.0)
        }

    /**
     * Greedy selection for one session: fill [slots] picking the top remaining candidate
     * each round, discounting filled muscle deficits as the session takes shape and
     * tracking primaries used (for the third-for-muscle rule) and redundancy.
     * Broadens to maintenance-level deficits if the pool can't reach the minimum session size.
     */
    fun select(
        candidates: List<Exercise>,
        slots: Int,
        inputs: ScoringInputs,
    ): List<Exercise> {
        var deficits = inputs.deficits.toMutableMap()
        val chosen = mutableListOf<Exercise>()
        val chosenIds = mutableSetOf<String>()
        val primariesUsed = mutableMapOf<MuscleGroup, Int>()

        fun rank(usingDeficits: Map<MuscleGroup, Double>): List<Exercise> {
            // Readiness, blocked muscles and recency come from inputs unchanged. Only the deficits
            // are replaced by the running values.
            val rankInputs = inputs.copy(deficits = usingDeficits)
            return candidates
                .filter { it.id !in chosenIds && !isRedundant(it, chosen) }
                .map { it to score(it, rankInputs, primariesUsed) }
                .filter { it.second > 0.0 }
                .sortedWith(compareByDescending<Pair<Exercise, Double>> { it.second }.thenBy { it.first.id })
                .map { it.first }
        }

        // A negative slot count is treated as zero and gives an empty list.
        repeat(max(0, slots)) {
            var ranked = rank(deficits)
            // Below the minimum session size, broaden to maintenance-level demand.
            if (ranked.isEmpty() && chosen.size < MINIMUM_SLOTS) {
                // Every muscle is lifted to at least 1.0, and larger deficits are kept. This runs
                // only while fewer than MINIMUM_SLOTS are chosen, so a session may stay short once
                // it holds three.
                deficits = maintenanceDeficits(deficits)
                ranked = rank(deficits)
            }
            // Leaving the repeat block skips only this round. Later rounds repeat the same empty
            // ranking, so the session ends up shorter than slots.
            val top = ranked.firstOrNull() ?: return@repeat
            chosen += top
            chosenIds += top.id
            top.primary.firstOrNull()?.let { primariesUsed[it] = (primariesUsed[it] ?: 0) + 1 }
            val planned = creditedSets(top.kind, inputs.volumeMultiplier)
            for ((muscle, weight) in top.muscleWeights) {
                // Deficits are reduced by credited sets times weight and floored at zero. For
                // example, 3 sets at weight 0.5 take 1.5 off that muscle's deficit.
                deficits[muscle] = max(0.0, (deficits[muscle] ?: 0.0) - planned * weight)
            }
        }
        return chosen
    }

    // ── Ordering: core-led work last, compounds first, then by muscle training order ──

    // Lowest training order among the primaries; CORE's order when there are none.
    private fun orderPriority(e: Exercise): Int =
        e.primary.minOfOrNull { it.trainingOrder } ?: MuscleGroup.CORE.trainingOrder

    // Exercises led by CORE go last.
    private fun orderTier(e: Exercise): Int =
        when {
            // Only a CORE first primary counts. An exercise listing CORE second is ordered with
            // the main work.
            e.primary.firstOrNull() == MuscleGroup.CORE -> 2
            else -> 0
        }

    fun order(exercises: List<Exercise>): List<Exercise> =
        exercises.sortedWith(
            compareBy<Exercise> { orderTier(it) }                                    // big → core
                .thenByDescending { it.kind == Exercise.Kind.COMPOUND }              // compounds first
                .thenBy { orderPriority(it) }                                        // training order within tier
                .thenBy { it.name },                                                 // stable
        )
}
