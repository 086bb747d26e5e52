package com.zendelor.domain

/** One movement row inside a stage: either reps-per-set or seconds-per-set. */
data class PackItem(
    val exerciseId: String,
    val sets: Int,
    val low: Int,
    val high: Int,
    val restSeconds: Int = 90,
    val cue: String? = null,
    /** Swap options if the primary is unavailable. */
    val alternativeIds: List<String> = emptyList(),
) {
    /**
     * Null when the library has no exercise for this id.
     */
    val exercise: Exercise? get() = ExerciseLibrary.exercise(exerciseId)

    val prescription: String
        get() {
            val unit = if (ExerciseLibrary.secondsTrackedIds.contains(exerciseId)) "s" else ""
            // Equal bounds print once: sets 3, low 8, high 8 gives "3 × 8"; low 8, high 12 gives
            // "3 × 8–12", with an "s" suffix for seconds-tracked exercises.
            val range = if (low == high) "$low" else "$low–$high"
            return "$sets × $range$unit"
        }
}
