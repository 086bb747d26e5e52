package com.zendelor.domain

/**
 * Canonical muscle groups used for volume accounting and presentation.
 *
 * NORMALIZATION RULE: values used in calculations use the canonical fixed
 * order defined by [canonicalIndex] (the enum declaration order).
 * Anatomical/training order ([trainingOrder]) is for presentation only.
 */
enum class MuscleGroup {
    /**
     * Declaration order is the canonical index used in calculations and tie-breaks, so reordering
     * or inserting constants changes results; append new groups at the end.
     */
    CHEST, BACK, SHOULDERS, BICEPS, TRICEPS, QUADS, HAMSTRINGS,
    GLUTES, CALVES, CORE, TRAPS, FOREARMS;

    /** Canonical index for calculations (the declaration order). */
    val canonicalIndex: Int get() = ordinal

    val displayName: String get() = when (this) {
        CHEST -> "Chest"; BACK -> "Back"; SHOULDERS -> "Shoulders"
        BICEPS -> "Biceps"; TRICEPS -> "Triceps"; QUADS -> "Quads"
        HAMSTRINGS -> "Hamstrings"; GLUTES -> "Glutes"; CALVES -> "Calves"
        CORE -> "Core"; TRAPS -> "Traps"; FOREARMS -> "Forearms"
    }

    /** Coarse region used for logical ordering & grouping headers. */
    enum class Region(val rank: Int) { LEGS(0), PUSH(1), PULL(2), CORE(3) }

    /**
     * Every constant must map to exactly one region; the exhaustive when forces new constants to
     * be placed here.
     */
    val region: Region get() = when (this) {
        QUADS, HAMSTRINGS, GLUTES, CALVES -> Region.LEGS
        CHEST, SHOULDERS, TRICEPS -> Region.PUSH
        BACK, BICEPS, TRAPS, FOREARMS -> Region.PULL
        CORE -> Region.CORE
    }

    // ---- PRESENTATION-ONLY ordering -------------------------------------
    //
    // Anatomical / training order: the order these groups are hit in a
    // session, legs first, accessories and core last.

    /**
     * Anatomical training-session ordering (presentation only).
     * Lower = trained earlier.
     */
    val trainingOrder: Int get() = when (this) {
        // Equal values are intentional: groups sharing a number have no order between them, so a
        // sort by this alone needs a further tie-break to be stable.
        QUADS -> 0; HAMSTRINGS -> 1; GLUTES -> 1
        CHEST -> 2; BACK -> 2
        SHOULDERS -> 3; TRAPS -> 3
        CALVES -> 4; BICEPS -> 5; TRICEPS -> 5; FOREARMS -> 5
        CORE -> 6
    }

    /** Default weekly set target. */
    val defaultWeeklySets: Int get() = when (this) {
        // Weekly targets; a target of zero would make MuscleStatus report the group as fully
        // complete.
        CHEST, BACK, QUADS -> 12
        SHOULDERS, HAMSTRINGS, GLUTES -> 10
        BICEPS, TRICEPS, CORE, TRAPS -> 8
        CALVES, FOREARMS -> 6
    }

    /** Rough recovery window (hours) used for the readiness heuristic. */
    val recoveryHours: Double get() = when (this) {
        // Divisor for readiness, so every value must stay positive; 48 hours means a muscle is
        // fully ready two days after training.
        CHEST, BACK, QUADS, HAMSTRINGS, GLUTES -> 48.0
        SHOULDERS -> 40.0
        TRAPS, BICEPS, TRICEPS -> 36.0
        CALVES, CORE, FOREARMS -> 24.0
    }
}

/**
 * Shared ordering helper. Ranks a per-muscle-group map by descending value
 * with a CANONICAL deterministic tie-break ([MuscleGroup.canonicalIndex]
 * ascending), so ties are broken by the canonical enum order rather than
 * by map insertion order or any presentation ordering. Entries below
 * [minimum] are excluded.
 */
fun Map<MuscleGroup, Double>.rankedByVolume(
    minimum: Double = 0.0,
): List<Pair<MuscleGroup, Double>> = entries
    .filter { it.value >= minimum }
    .map { it.key to it.value }
    .sortedWith(
        // Descending by value; ties broken canonically (ascending
        // canonicalIndex).
        compareByDescending<Pair<MuscleGroup, Double>> { it.second }
            .thenBy { it.first.canonicalIndex },
    )
