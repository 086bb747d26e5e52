/*
 * Defines thirteen fixed MobilityDrill values, each with an id, phase and dose, and exposes them
 * through one list of all drills plus two ordered sequences built from subsets of them. The
 * warm-up sequence runs one raise drill, then two mobilise drills, then two activate drills. The
 * cool-down runs a walk, a breathing drill and two lengthen holds. estimatedMinutes turns any such
 * list into a whole-minute figure from each drill's dose. The drills are private vals of an
 * object, so the same instances are shared between all and both sequences.
 */
package com.zendelor.domain

/**
 * The hand-picked drill set, plus the fixed warm-up and cool-down sequences
 * built from it.
 */
object DrillLibrary {

    // ── Warm-up: raise, mobilise, activate ──────────────────────────────────

    private val raiseMarchSwings = MobilityDrill(
        id = "raise-march-swings",
        name = "March with arm swings",
        phase = DrillPhase.RAISE,
        dose = DrillDose.Minutes(2),
        cue = "Knees up, arms big and loose.",
        benefit = "Raise heart rate without equipment",
    )

    /**
     * Dosed per side, unlike catCow's plain Reps, so this means ten circles on each side; it is
     * the second drill of the warm-up sequence.
     */
    private val armCircles = MobilityDrill(
        id = "mob-arm-circles",
        name = "Arm circles",
        phase = DrillPhase.MOBILISE,
        dose = DrillDose.RepsPerSide(10),
        cue = "Start small, finish as big as the shoulder allows.",
        benefit = "Shoulder warm-up",
    )

    /**
     * Third in the warm-up sequence, directly after arm circles, so the sequence mobilises the
     * shoulders before the hips.
     */
    private val legSwings = MobilityDrill(
        id = "mob-leg-swings-front",
        name = "Leg swings, forward",
        phase = DrillPhase.MOBILISE,
        dose = DrillDose.RepsPerSide(10),
        cue = "Hold something and let the leg swing — don't force it.",
        benefit = "Dynamic hip range",
    )

    /**
     * Listed in all but in neither sequence, so only callers that read all see it.
     */
    private val catCow = MobilityDrill(
        id = "mob-cat-cow",
        name = "Cat-cow",
        phase = DrillPhase.MOBILISE,
        dose = DrillDose.Reps(10),
        cue = "Move one vertebra at a time.",
        benefit = "Spinal mobility",
    )

    /**
     * Like catCow, this drill is part of all only; its RepsPerSide(5) dose is the smallest rep
     * count in the library.
     */
    private val worldsGreatest = MobilityDrill(
        id = "mob-worlds-greatest",
        name = "World's greatest stretch",
        phase = DrillPhase.MOBILISE,
        dose = DrillDose.RepsPerSide(5),
        cue = "Elbow to instep, then rotate and reach for the ceiling.",
        benefit = "Whole-body dynamic range",
    )

    /**
     * Opens the activate part of the warm-up sequence, ahead of birdDog.
     */
    private val gluteBridge = MobilityDrill(
        id = "act-glute-bridge",
        name = "Glute bridge",
        phase = DrillPhase.ACTIVATE,
        dose = DrillDose.Reps(12),
        cue = "Squeeze at the top for a full second.",
        benefit = "Glute activation",
    )

    /**
     * An activate drill that is left out of the warm-up sequence and appears only in all.
     */
    private val scapularPushup = MobilityDrill(
        id = "act-scap-pushup",
        name = "Scapular push-up",
        phase = DrillPhase.ACTIVATE,
        dose = DrillDose.Reps(10),
        cue = "Arms stay straight — only the shoulder blades move.",
        benefit = "Serratus activation",
    )

    /**
     * Last drill of the warm-up sequence, so the sequence ends on trunk stability work.
     */
    private val birdDog = MobilityDrill(
        id = "act-bird-dog",
        name = "Bird dog",
        phase = DrillPhase.ACTIVATE,
        dose = DrillDose.RepsPerSide(8),
        cue = "Nothing moves but the arm and the leg.",
        benefit = "Trunk stability",
    )

    // ── Cool-down: downshift, breathe, lengthen ─────────────────────────────

    private val walk = MobilityDrill(
        id = "cool-walk",
        name = "Easy walk",
        phase = DrillPhase.DOWNSHIFT,
        dose = DrillDose.Minutes(3),
        cue = "Let your breathing come back on its own.",
        benefit = "Bring the heart rate down",
    )

    /**
     * The only drill with the BREATHE phase and the second in the cool-down; it is timed as a
     * single 90-second block rather than per side.
     */
    private val extendedExhale = MobilityDrill(
        id = "cool-extended-exhale",
        name = "Extended-exhale breathing",
        phase = DrillPhase.BREATHE,
        dose = DrillDose.Seconds(90),
        cue = "In for four, out for eight — keep walking if you like.",
        benefit = "Shift out of training mode",
    )

    /**
     * Every lengthen drill is dosed SecondsPerSide(40); this one and figureFourHold close the
     * cool-down sequence.
     */
    private val hamstringHold = MobilityDrill(
        id = "len-hamstring-hold",
        name = "Standing hamstring stretch",
        phase = DrillPhase.LENGTHEN,
        dose = DrillDose.SecondsPerSide(40),
        cue = "Hinge from the hip with a flat back.",
        benefit = "Hamstring length",
    )

    private val figureFourHold = MobilityDrill(
        id = "len-figure-4",
        name = "Figure-4 glute stretch",
        phase = DrillPhase.LENGTHEN,
        dose = DrillDose.SecondsPerSide(40),
        cue = "Ankle over knee, draw the leg toward you.",
        benefit = "Glute and deep hip length",
    )

    /**
     * This third lengthen hold sits only in all, so the cool-down sequence has two stretches, not
     * three.
     */
    private val spinalTwist = MobilityDrill(
        id = "len-spinal-twist",
        name = "Lying spinal twist",
        phase = DrillPhase.LENGTHEN,
        dose = DrillDose.SecondsPerSide(40),
        cue = "Shoulders stay down, let the knees fall across.",
        benefit = "Low back and glute release",
    )

    // ── The library and the two daily sequences ─────────────────────────────

    val all: List<MobilityDrill> = listOf(
        raiseMarchSwings, armCircles, legSwings, catCow, worldsGreatest,
        gluteBridge, scapularPushup, birdDog,
        walk, extendedExhale,
        hamstringHold, figureFourHold, spinalTwist,
    )

    /** General warm-up for an unspecified session: raise, mobilise, activate. */
    fun warmUpSequence(): List<MobilityDrill> =
        listOf(raiseMarchSwings, armCircles, legSwings, gluteBridge, birdDog)

    /** Cool-down: bring the heart rate down, breathe, then stretch. */
    fun coolDownSequence(): List<MobilityDrill> =
        listOf(walk, extendedExhale, hamstringHold, figureFourHold)

    /** Estimated length of a sequence in whole minutes. */
    fun estimatedMinutes(drills: List<MobilityDrill>): Int {
        // Example: doses summing to 150 seconds give 2.5, which Math.round lifts to 3. A 20-second
        // sum rounds to 0 and maxOf raises it to 1, as it does for an empty list whose sum is 0.
        // Math.round on a Double returns a Long, hence toInt.
        val totalSeconds = drills.sumOf { it.dose.estimatedSeconds }
        // Round to the nearest whole minute, but never report less than one.
        return maxOf(1, Math.round(totalSeconds / 60.0).toInt())
    }
}
