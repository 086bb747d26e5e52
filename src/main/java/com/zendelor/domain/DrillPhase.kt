package com.zendelor.domain

/**
 * Where in the session a drill belongs.
 *
 * RAISE, MOBILISE and ACTIVATE make up the warm-up; DOWNSHIFT, BREATHE and
 * LENGTHEN make up the cool-down.
 */
enum class DrillPhase(
    val displayName: String,
    val isWarmUp: Boolean,
) {
    /**
     * Warm-up entries come first; isWarmUp rather than ordinal position is what marks the split,
     * so new phases can go anywhere as long as the flag is right.
     */
    RAISE("Raise", true),
    MOBILISE("Mobilise", true),
    ACTIVATE("Activate", true),
    DOWNSHIFT("Wind down", false),
    BREATHE("Breathe", false),
    LENGTHEN("Lengthen", false);
}
