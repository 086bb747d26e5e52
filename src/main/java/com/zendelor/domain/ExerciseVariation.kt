/*
 * Groups exercise ids into named variation families and answers "what can replace this move" from
 * them. A fixed map from id to group label is the only source of grouping. family and siblings
 * turn a label into Exercise objects through an index over ExerciseLibrary.all that is built on
 * first use. group and areVariations read only the map. An id missing from the map forms a
 * one-member family and has no siblings.
 */
package com.zendelor.domain

object ExerciseVariation {

    /**
     * Canonical variation-group label per exercise id. Only the groups below are here —
     * every other exercise stands alone.
     */
    internal val groups: Map<String, String> = mapOf(
        "barbell-bench-press" to "flat-press",
        "dumbbell-bench-press" to "flat-press",
        "machine-chest-press" to "flat-press",
        "band-chest-press" to "flat-press",

        "incline-barbell-press" to "incline-press",
        "incline-dumbbell-press" to "incline-press",

        "dumbbell-fly" to "chest-fly",
        "cable-fly" to "chest-fly",

        "dumbbell-pullover" to "pullover",
        "cable-pullover" to "pullover",
        "straight-arm-pulldown" to "pullover",

        "dumbbell-row" to "single-arm-row",
        "single-arm-cable-row" to "single-arm-row",

        "barbell-row" to "bent-row",
        "landmine-row" to "bent-row",

        "seated-cable-row" to "seated-row",
        "machine-row" to "seated-row",
        "chest-supported-row" to "seated-row",
        "band-row" to "seated-row",

        "face-pull" to "face-pull",
        "cable-face-pull" to "face-pull",
        "band-face-pull" to "face-pull",

        "rear-delt-fly" to "rear-delt-fly",
        "standing-cable-rear-delt-fly" to "rear-delt-fly",
        "machine-rear-delt-fly" to "rear-delt-fly",
        "band-rear-delt-fly" to "rear-delt-fly",

        "lateral-raise" to "lateral-raise",
        "cable-lateral-raise" to "lateral-raise",
        "band-lateral-raise" to "lateral-raise",
        "machine-lateral-raise" to "lateral-raise",

        "front-raise" to "front-raise",
        "cable-front-raise" to "front-raise",

        "overhead-press" to "overhead-press",
        "dumbbell-shoulder-press" to "overhead-press",
        "machine-shoulder-press" to "overhead-press",

        "barbell-curl" to "biceps-curl",
        "ez-bar-curl" to "biceps-curl",
        "dumbbell-curl" to "biceps-curl",
        "cable-curl" to "biceps-curl",
        "band-curl" to "biceps-curl",

        "hammer-curl" to "hammer-curl",
        "rope-hammer-curl" to "hammer-curl",

        "reverse-curl" to "reverse-curl",
        "cable-reverse-curl" to "reverse-curl",

        "triceps-pushdown" to "triceps-pushdown",
        "bar-triceps-pushdown" to "triceps-pushdown",
        "single-arm-cable-pushdown" to "triceps-pushdown",
        "band-pushdown" to "triceps-pushdown",

        "overhead-triceps-extension" to "overhead-triceps-extension",
        "overhead-cable-extension" to "overhead-triceps-extension",

        "kickback" to "triceps-kickback",
        "cable-kickback-triceps" to "triceps-kickback",

        "goblet-squat" to "goblet-squat",
        "kettlebell-goblet-squat" to "goblet-squat",

        "walking-lunge" to "lunge",
        "dumbbell-lunge" to "lunge",

        "romanian-deadlift" to "romanian-deadlift",
        "dumbbell-rdl" to "romanian-deadlift",
        "landmine-rdl" to "romanian-deadlift",

        "leg-extension" to "leg-extension",
        "band-leg-extension" to "leg-extension",

        "leg-curl" to "leg-curl",
        "band-leg-curl" to "leg-curl",

        "band-hip-abduction" to "hip-abduction",
        "machine-hip-abduction" to "hip-abduction",
        "side-lying-leg-raise" to "hip-abduction",

        "standing-calf-raise" to "standing-calf-raise",
        "dumbbell-calf-raise" to "standing-calf-raise",
        "machine-calf-raise" to "standing-calf-raise",

        "seated-calf-raise" to "seated-calf-raise",
        "seated-bodyweight-calf-raise" to "seated-calf-raise",
        "seated-dumbbell-calf-raise" to "seated-calf-raise",

        "tibialis-raise" to "dorsiflexion",
        "band-dorsiflexion" to "dorsiflexion",

        "wrist-curl" to "wrist-curl",
        "barbell-wrist-curl" to "wrist-curl",

        "reverse-wrist-curl" to "wrist-extension",
        "band-wrist-extension" to "wrist-extension",

        "landmine-rotation" to "trunk-rotation",
        "cable-woodchop" to "trunk-rotation",
    )

    /**
     * Returns null for any id not listed in groups, e.g. an exercise that stands alone.
     */
    fun group(id: String): String? = groups[id]

    /**
     * All exercises in this exercise's variation group — including itself, so a stood-alone
     * move naturally forms its own one-member family.
     */
    fun family(exercise: Exercise): List<Exercise> {
        // An ungrouped exercise is its own family, so callers never get an empty list.
        val g = groups[exercise.id] ?: return listOf(exercise)
        // The list holds the library's Exercise objects in library order, not the passed instance.
        // It falls back to the passed exercise when no library entry carries that label.
        return members[g] ?: listOf(exercise)
    }

    /**
     * The other exercises you could swap in, sorted by name. When [owned] is given, only
     * exercises that are available with that equipment (`isAvailable`) are kept.
     */
    fun siblings(exercise: Exercise, owned: Set<Equipment>? = null): List<Exercise> {
        // Siblings are matched by id, so a library copy of the same exercise is dropped too. For
        // example, "dumbbell-row" gives [single-arm-cable-row] when both are in the library. A
        // null owned skips the equipment check.
        return family(exercise)
            .filter { it.id != exercise.id }
            .filter { owned == null || it.isAvailable(owned) }
            .sortedBy { it.name }
    }

    /** True only for two distinct exercises that sit in the same variation group. */
    fun areVariations(lhs: Exercise, rhs: Exercise): Boolean {
        // An exercise is never a variation of itself, even though both ids map to the same label.
        if (lhs.id == rhs.id) return false
        // Checking only lhs is enough: if lhs is ungrouped there is no label to match, and an
        // ungrouped rhs yields null, which never equals a label.
        val g = groups[lhs.id] ?: return false
        // For example, barbell-row and landmine-row both map to "bent-row" and give true, while
        // barbell-row against seated-cable-row gives false.
        return groups[rhs.id] == g
    }

    /**
     * Built once on first access by family, so ExerciseLibrary is not read while this object
     * initialises. Later changes to ExerciseLibrary.all do not show up here.
     */
    private val members: Map<String, List<Exercise>> by lazy {
        // Library exercises whose ids are not in groups are left out of the index. Each label maps
        // to its exercises in the order the library lists them.
        ExerciseLibrary.all
            .mapNotNull { ex -> groups[ex.id]?.let { it to ex } }
            .groupBy({ it.first }, { it.second })
    }
}
