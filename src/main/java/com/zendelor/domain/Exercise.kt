package com.zendelor.domain

/**
 * A single exercise definition.
 *
 * [primary] muscles do the major work; [secondary] ones assist.
 */
data class Exercise(
    val id: String,
    val name: String,
    val primary: List<MuscleGroup>,
    val secondary: List<MuscleGroup>,
    val equipment: Set<Equipment>,
    val kind: Kind,
    val isWeighted: Boolean,
    /** Default starting load, in kg. */
    val defaultStartKg: Double,
) {
    /**
     * Only the rep range differs by kind; sets and rest are the same for both, at 3 and 60
     * seconds.
     */
    enum class Kind {
        /** Multi-joint: squats, presses, rows. */
        COMPOUND,

        /** Single-joint: curls, raises, kickbacks. */
        ISOLATION;

        val defaultSets: Int
            get() = 3

        val defaultRepRange: IntRange
            get() = if (this == COMPOUND) 6..10 else 10..15

        val defaultRestSeconds: Int
            get() = 60
    }

    /**
     * Muscles this exercise loads, weighted 1.0 per primary and 0.5 per
     * secondary listing.
     */
    val muscleWeights: Map<MuscleGroup, Double>
        get() {
            // A muscle listed twice adds up; for example once as primary and once as secondary
            // gives 1.5.
            val result = mutableMapOf<MuscleGroup, Double>()
            primary.forEach { result[it] = (result[it] ?: 0.0) + 1.0 }
            secondary.forEach { result[it] = (result[it] ?: 0.0) + 0.5 }
            return result
        }

    /**
     * An exercise with an empty equipment set is available for any owned set, including an empty
     * one.
     */
    fun isAvailable(owned: Set<Equipment>): Boolean = owned.containsAll(equipment)
}
