package com.zendelor.domain

/** A named anatomical region of a muscle (e.g. Chest → Upper) for the drill-in view. */
data class MuscleRegion(val group: MuscleGroup, val key: String, val name: String, val location: String) {
    /**
     * Combines the enum name with the key, e.g. "CHEST-upper", so equal keys under different
     * groups stay distinct.
     */
    val id: String get() = "${group.name}-$key"
    /**
     * Recomputed on every access by scanning the whole library; compound lifts come first, then
     * names alphabetically.
     */
    val exercises: List<Exercise>
        get() = ExerciseLibrary.all
            .filter { it.primary.contains(group) && MuscleAnatomy.keys(it.id, group).contains(key) }
            .sortedWith(compareByDescending<Exercise> { it.kind == Exercise.Kind.COMPOUND }.thenBy { it.name })
}
