package com.zendelor.domain

/**
 * The piece of kit an exercise trains on, with the equipment items that belong to it.
 */
enum class Implement(val displayName: String, val equipment: Set<Equipment>) {
    /**
     * Cable attachments count as cable work, so an exercise listing only a rope handle still
     * resolves to CABLE.
     */
    CABLE("Cable", setOf(
        Equipment.CABLE_MACHINE, Equipment.LAT_PULLDOWN_BAR,
        Equipment.CLOSE_GRIP_HANDLE, Equipment.ROPE_HANDLE,
    )),
    MACHINE_("Machine", setOf(Equipment.MACHINE)),
    BARBELL_("Barbell", setOf(Equipment.BARBELL)),
    EZ_BAR_("EZ bar", setOf(Equipment.EZ_BAR)),
    DUMBBELL_("Dumbbell", setOf(Equipment.DUMBBELL)),
    KETTLEBELL_("Kettlebell", setOf(Equipment.KETTLEBELL)),
    LANDMINE_("Landmine", setOf(Equipment.LANDMINE)),
    BAND("Band", setOf(Equipment.RESISTANCE_BAND)),
    BODYWEIGHT_("Bodyweight", setOf(
        Equipment.BODYWEIGHT, Equipment.PULL_UP_BAR, Equipment.DIP_STATION,
        Equipment.PUSH_UP_GRIPS, Equipment.BENCH, Equipment.MEDICINE_BALL,
        Equipment.FOAM_ROLLER,
    )),
    /**
     * Declared order is the lookup priority in forExercise, so CABLE wins over BAND or BODYWEIGHT_
     * when an exercise lists equipment from several.
     */
    ;

    /**
     * An exercise with no equipment, or only items in no set here, falls back to BODYWEIGHT_.
     */
    companion object {
        /**
         * The implement an exercise trains on: the first entry in declared order that
         * shares any equipment with the exercise, falling back to BODYWEIGHT_.
         */
        fun forExercise(exercise: Exercise): Implement =
            entries.firstOrNull { implement ->
                implement.equipment.any { it in exercise.equipment }
            } ?: BODYWEIGHT_
    }
}
