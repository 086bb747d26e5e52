package com.zendelor.domain

/**
 * An item of equipment a user may have access to.
 */
enum class Equipment {
    /**
     * fullGym is built from entries, so every constant added here joins the full-gym set with no
     * other change.
     */
    BODYWEIGHT,
    DUMBBELL,
    BARBELL,
    BENCH,
    PULL_UP_BAR,
    CABLE_MACHINE,
    MACHINE,
    KETTLEBELL,
    RESISTANCE_BAND,
    DIP_STATION,
    EZ_BAR,
    MEDICINE_BALL,
    FOAM_ROLLER,
    LANDMINE,
    // Cable attachments are listed as separate options.
    LAT_PULLDOWN_BAR,
    CLOSE_GRIP_HANDLE,
    ROPE_HANDLE,
    PUSH_UP_GRIPS;

    val displayName: String
        get() = when (this) {
            BODYWEIGHT -> "Bodyweight"
            DUMBBELL -> "Dumbbells"
            BARBELL -> "Barbell"
            BENCH -> "Bench"
            PULL_UP_BAR -> "Pull-up Bar"
            CABLE_MACHINE -> "Cable Machine"
            MACHINE -> "Machines"
            KETTLEBELL -> "Kettlebells"
            RESISTANCE_BAND -> "Resistance Bands"
            DIP_STATION -> "Dip Station"
            EZ_BAR -> "EZ Bar"
            MEDICINE_BALL -> "Medicine Ball"
            FOAM_ROLLER -> "Foam Roller"
            LANDMINE -> "Landmine"
            LAT_PULLDOWN_BAR -> "Lat Pulldown Bar"
            CLOSE_GRIP_HANDLE -> "Close-Grip Handle"
            ROPE_HANDLE -> "Rope Handle"
            PUSH_UP_GRIPS -> "Push-Up Grips"
        }

    /**
     * The preset sets are fixed at class load and shared, so callers should copy rather than
     * expect per-user sets.
     */
    companion object {
        /** Every item of equipment. */
        val fullGym: Set<Equipment> = entries.toSet()

        /** A home setup: bodyweight, dumbbells, bench, pull-up bar, bands and kettlebells. */
        val homeGym: Set<Equipment> = setOf(
            BODYWEIGHT, DUMBBELL, BENCH, PULL_UP_BAR, RESISTANCE_BAND, KETTLEBELL,
        )

        /** No equipment at all – bodyweight only. */
        val minimal: Set<Equipment> = setOf(BODYWEIGHT)
    }
}
