package com.zendelor.domain

/**
 * What an attained stage demands before the next one opens.
 */
sealed interface PackAdvancement {
    /**
     * Null only for Sessions; Reps and Seconds always name an exercise.
     */
    val exerciseId: String?

    /**
     * `sets` sets each reaching `reps`, in a single attempt.
     */
    data class Reps(override val exerciseId: String, val sets: Int, val reps: Int) : PackAdvancement

    /** `sets` timed sets each holding `seconds`, in a single attempt. */
    data class Seconds(override val exerciseId: String, val sets: Int, val seconds: Int) : PackAdvancement

    /** Complete this stage `count` times. */
    data class Sessions(val count: Int) : PackAdvancement {
        // A session count is not tied to one exercise, so callers can treat a null exerciseId as
        // meaning Sessions.
        override val exerciseId: String? = null
    }

    /**
     * Sessions demands no sets, so it yields 0 here.
     */
    val requiredSets: Int
        get() = when (this) {
            is Reps -> sets
            is Seconds -> sets
            is Sessions -> 0
        }

    /**
     * The unit depends on the case: reps for Reps, seconds per hold for Seconds, completions for
     * Sessions.
     */
    val target: Int
        get() = when (this) {
            is Reps -> reps
            is Seconds -> seconds
            is Sessions -> count
        }

    /** The bar, spoken plainly. */
    val summary: String
        get() {
            return when (this) {
                is Sessions -> "Complete this stage $count time${if (count == 1) "" else "s"}"
                is Reps -> {
                    // Falls back to the raw id when the library has no entry for it.
                    val name = ExerciseLibrary.exercise(exerciseId)?.name ?: exerciseId
                    if (sets == 1) "$reps × $name in one set"
                    else "$sets sets of $reps on $name"
                }
                is Seconds -> {
                    val name = ExerciseLibrary.exercise(exerciseId)?.name ?: exerciseId
                    if (sets == 1) "${seconds}s on $name"
                    else "$sets sets of ${seconds}s on $name"
                }
            }
        }
}
