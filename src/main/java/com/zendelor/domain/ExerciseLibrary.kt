/*
 * Holds a fixed catalog of exercises and answers lookup, filtering and substitution queries
 * against it. Each category list is built through `ex`, and the lists are joined into `all` in a
 * fixed order: chest, back, shoulders, arms, legs, core, forearms, pack skills, then conditioning.
 * `index` is built from `all` for lookups by id, and `packOnlyExerciseIds` is taken from the pack
 * skills list. `available` filters `all` by owned equipment and by the pack-move flag, and
 * `alternatives` ranks substitutes from the output of `available`. Because this is a Kotlin
 * `object`, its properties are initialized once, top to bottom, so any list must be declared
 * before every property that reads it.
 */
package com.zendelor.domain

/**
 * The built-in exercise catalog. Covers every muscle group and the common
 * equipment profiles.
 */
object ExerciseLibrary {

    // --- Chest ---
    private val chest = listOf(
        ex("barbell-bench-press", "Barbell Bench Press", listOf(MuscleGroup.CHEST), listOf(MuscleGroup.TRICEPS, MuscleGroup.SHOULDERS), setOf(Equipment.BARBELL, Equipment.BENCH), Exercise.Kind.COMPOUND, true, 40.0),
        ex("dumbbell-bench-press", "Dumbbell Bench Press", listOf(MuscleGroup.CHEST), listOf(MuscleGroup.TRICEPS, MuscleGroup.SHOULDERS), setOf(Equipment.DUMBBELL, Equipment.BENCH), Exercise.Kind.COMPOUND, true, 15.0),
        ex("incline-dumbbell-press", "Incline Dumbbell Press", listOf(MuscleGroup.CHEST, MuscleGroup.SHOULDERS), listOf(MuscleGroup.TRICEPS), setOf(Equipment.DUMBBELL, Equipment.BENCH), Exercise.Kind.COMPOUND, true, 12.0),
        ex("incline-barbell-press", "Incline Barbell Press", listOf(MuscleGroup.CHEST, MuscleGroup.SHOULDERS), listOf(MuscleGroup.TRICEPS), setOf(Equipment.BARBELL, Equipment.BENCH), Exercise.Kind.COMPOUND, true, 30.0),
        ex("push-up", "Push-Up", listOf(MuscleGroup.CHEST), listOf(MuscleGroup.TRICEPS, MuscleGroup.SHOULDERS, MuscleGroup.CORE), setOf(Equipment.BODYWEIGHT), Exercise.Kind.COMPOUND, false, 0.0),
        ex("neutral-grip-push-up", "Neutral-Grip Push-Up", listOf(MuscleGroup.CHEST), listOf(MuscleGroup.TRICEPS, MuscleGroup.SHOULDERS, MuscleGroup.CORE), setOf(Equipment.BODYWEIGHT, Equipment.PUSH_UP_GRIPS), Exercise.Kind.COMPOUND, false, 0.0),
        ex("decline-push-up", "Decline Push-Up", listOf(MuscleGroup.CHEST, MuscleGroup.SHOULDERS), listOf(MuscleGroup.TRICEPS, MuscleGroup.CORE), setOf(Equipment.BODYWEIGHT), Exercise.Kind.COMPOUND, false, 0.0),
        ex("chest-dip", "Chest Dip", listOf(MuscleGroup.CHEST), listOf(MuscleGroup.TRICEPS, MuscleGroup.SHOULDERS), setOf(Equipment.DIP_STATION), Exercise.Kind.COMPOUND, false, 0.0),
        ex("machine-chest-press", "Machine Chest Press", listOf(MuscleGroup.CHEST), listOf(MuscleGroup.TRICEPS, MuscleGroup.SHOULDERS), setOf(Equipment.MACHINE), Exercise.Kind.COMPOUND, true, 30.0),
        ex("cable-fly", "Mid Cable Fly", listOf(MuscleGroup.CHEST), listOf(), setOf(Equipment.CABLE_MACHINE), Exercise.Kind.ISOLATION, true, 10.0),
        ex("low-to-high-cable-fly", "Low-to-High Cable Fly", listOf(MuscleGroup.CHEST), listOf(MuscleGroup.SHOULDERS), setOf(Equipment.CABLE_MACHINE), Exercise.Kind.ISOLATION, true, 8.0),
        ex("high-to-low-cable-fly", "High-to-Low Cable Fly", listOf(MuscleGroup.CHEST), listOf(), setOf(Equipment.CABLE_MACHINE), Exercise.Kind.ISOLATION, true, 10.0),
        ex("landmine-chest-press", "Landmine Chest Press", listOf(MuscleGroup.CHEST, MuscleGroup.SHOULDERS), listOf(MuscleGroup.TRICEPS, MuscleGroup.CORE), setOf(Equipment.LANDMINE), Exercise.Kind.COMPOUND, true, 20.0),
        ex("dumbbell-fly", "Dumbbell Fly", listOf(MuscleGroup.CHEST), listOf(MuscleGroup.SHOULDERS), setOf(Equipment.DUMBBELL, Equipment.BENCH), Exercise.Kind.ISOLATION, true, 8.0),
        ex("band-chest-press", "Band Chest Press", listOf(MuscleGroup.CHEST), listOf(MuscleGroup.TRICEPS, MuscleGroup.SHOULDERS), setOf(Equipment.RESISTANCE_BAND), Exercise.Kind.COMPOUND, false, 0.0),
        ex("dumbbell-pullover", "Dumbbell Pullover", listOf(MuscleGroup.CHEST), listOf(MuscleGroup.BACK, MuscleGroup.TRICEPS), setOf(Equipment.DUMBBELL, Equipment.BENCH), Exercise.Kind.ISOLATION, true, 12.0),
    )

    // --- Back ---
    private val back = listOf(
        ex("pull-up", "Pull-Up", listOf(MuscleGroup.BACK, MuscleGroup.TRAPS), listOf(MuscleGroup.BICEPS, MuscleGroup.CORE, MuscleGroup.FOREARMS), setOf(Equipment.PULL_UP_BAR), Exercise.Kind.COMPOUND, false, 0.0),
        ex("negative-pull-up", "Negative Pull-Up", listOf(MuscleGroup.BACK, MuscleGroup.TRAPS), listOf(MuscleGroup.BICEPS, MuscleGroup.CORE, MuscleGroup.FOREARMS), setOf(Equipment.PULL_UP_BAR), Exercise.Kind.COMPOUND, false, 0.0),
        ex("chin-up", "Chin-Up", listOf(MuscleGroup.BACK, MuscleGroup.BICEPS), listOf(MuscleGroup.CORE, MuscleGroup.FOREARMS), setOf(Equipment.PULL_UP_BAR), Exercise.Kind.COMPOUND, false, 0.0),
        ex("lat-pulldown", "Wide-Grip Lat Pulldown", listOf(MuscleGroup.BACK, MuscleGroup.TRAPS), listOf(MuscleGroup.BICEPS, MuscleGroup.FOREARMS), setOf(Equipment.LAT_PULLDOWN_BAR), Exercise.Kind.COMPOUND, true, 30.0),
        ex("close-grip-pulldown", "Close-Grip Lat Pulldown", listOf(MuscleGroup.BACK), listOf(MuscleGroup.BICEPS, MuscleGroup.FOREARMS), setOf(Equipment.CLOSE_GRIP_HANDLE), Exercise.Kind.COMPOUND, true, 30.0),
        ex("barbell-row", "Barbell Row", listOf(MuscleGroup.BACK, MuscleGroup.TRAPS), listOf(MuscleGroup.BICEPS, MuscleGroup.HAMSTRINGS, MuscleGroup.FOREARMS), setOf(Equipment.BARBELL), Exercise.Kind.COMPOUND, true, 30.0),
        ex("dumbbell-row", "Single-Arm Dumbbell Row", listOf(MuscleGroup.BACK, MuscleGroup.TRAPS), listOf(MuscleGroup.BICEPS, MuscleGroup.CORE, MuscleGroup.FOREARMS), setOf(Equipment.DUMBBELL, Equipment.BENCH), Exercise.Kind.COMPOUND, true, 16.0),
        ex("seated-cable-row", "Close-Grip Cable Row", listOf(MuscleGroup.BACK, MuscleGroup.TRAPS), listOf(MuscleGroup.BICEPS, MuscleGroup.FOREARMS), setOf(Equipment.CLOSE_GRIP_HANDLE), Exercise.Kind.COMPOUND, true, 30.0),
        ex("single-arm-cable-row", "Single-Arm Cable Row", listOf(MuscleGroup.BACK, MuscleGroup.TRAPS), listOf(MuscleGroup.BICEPS, MuscleGroup.CORE, MuscleGroup.FOREARMS), setOf(Equipment.CABLE_MACHINE), Exercise.Kind.COMPOUND, true, 15.0),
        ex("cable-pullover", "Cable Straight-Arm Pullover", listOf(MuscleGroup.BACK), listOf(MuscleGroup.CORE, MuscleGroup.TRICEPS), setOf(Equipment.CABLE_MACHINE), Exercise.Kind.ISOLATION, true, 15.0),
        ex("landmine-row", "Landmine Row", listOf(MuscleGroup.BACK, MuscleGroup.TRAPS), listOf(MuscleGroup.BICEPS, MuscleGroup.CORE, MuscleGroup.FOREARMS), setOf(Equipment.LANDMINE), Exercise.Kind.COMPOUND, true, 20.0),
        ex("landmine-meadows-row", "Meadows Row", listOf(MuscleGroup.BACK, MuscleGroup.TRAPS), listOf(MuscleGroup.BICEPS, MuscleGroup.FOREARMS), setOf(Equipment.LANDMINE), Exercise.Kind.COMPOUND, true, 15.0),
        ex("chest-supported-row", "Chest-Supported Row", listOf(MuscleGroup.BACK, MuscleGroup.TRAPS), listOf(MuscleGroup.BICEPS, MuscleGroup.FOREARMS), setOf(Equipment.DUMBBELL, Equipment.BENCH), Exercise.Kind.COMPOUND, true, 12.0),
        ex("inverted-row", "Inverted Row", listOf(MuscleGroup.BACK, MuscleGroup.TRAPS), listOf(MuscleGroup.BICEPS, MuscleGroup.CORE, MuscleGroup.FOREARMS), setOf(Equipment.BODYWEIGHT, Equipment.PULL_UP_BAR), Exercise.Kind.COMPOUND, false, 0.0),
        ex("machine-row", "Machine Row", listOf(MuscleGroup.BACK, MuscleGroup.TRAPS), listOf(MuscleGroup.BICEPS), setOf(Equipment.MACHINE), Exercise.Kind.COMPOUND, true, 30.0),
        ex("band-row", "Band Row", listOf(MuscleGroup.BACK, MuscleGroup.TRAPS), listOf(MuscleGroup.BICEPS, MuscleGroup.FOREARMS), setOf(Equipment.RESISTANCE_BAND), Exercise.Kind.COMPOUND, false, 0.0),
        ex("straight-arm-pulldown", "Straight-Arm Pulldown", listOf(MuscleGroup.BACK), listOf(MuscleGroup.CORE, MuscleGroup.FOREARMS), setOf(Equipment.LAT_PULLDOWN_BAR), Exercise.Kind.ISOLATION, true, 15.0),
        ex("face-pull", "Face Pull", listOf(MuscleGroup.TRAPS, MuscleGroup.SHOULDERS), listOf(), setOf(Equipment.ROPE_HANDLE), Exercise.Kind.ISOLATION, true, 12.0),
        ex("band-face-pull", "Band Face Pull", listOf(MuscleGroup.TRAPS, MuscleGroup.SHOULDERS), listOf(), setOf(Equipment.RESISTANCE_BAND), Exercise.Kind.ISOLATION, false, 0.0),
        ex("superman", "Superman", listOf(MuscleGroup.BACK), listOf(MuscleGroup.GLUTES), setOf(Equipment.BODYWEIGHT), Exercise.Kind.ISOLATION, false, 0.0),
        ex("back-extension", "Back Extension", listOf(MuscleGroup.BACK), listOf(MuscleGroup.GLUTES, MuscleGroup.HAMSTRINGS), setOf(Equipment.BODYWEIGHT, Equipment.BENCH), Exercise.Kind.ISOLATION, false, 0.0),
        // Kettlebell back work.
        ex("kettlebell-swing", "Kettlebell Swing", listOf(MuscleGroup.GLUTES, MuscleGroup.HAMSTRINGS), listOf(MuscleGroup.BACK, MuscleGroup.CORE, MuscleGroup.FOREARMS), setOf(Equipment.KETTLEBELL), Exercise.Kind.COMPOUND, true, 16.0),
    )

    // --- Shoulders ---
    private val shoulders = listOf(
        ex("overhead-press", "Barbell Overhead Press", listOf(MuscleGroup.SHOULDERS, MuscleGroup.TRAPS), listOf(MuscleGroup.TRICEPS, MuscleGroup.CORE), setOf(Equipment.BARBELL), Exercise.Kind.COMPOUND, true, 25.0),
        ex("dumbbell-shoulder-press", "Dumbbell Shoulder Press", listOf(MuscleGroup.SHOULDERS, MuscleGroup.TRAPS), listOf(MuscleGroup.TRICEPS), setOf(Equipment.DUMBBELL), Exercise.Kind.COMPOUND, true, 10.0),
        ex("arnold-press", "Arnold Press", listOf(MuscleGroup.SHOULDERS), listOf(MuscleGroup.TRICEPS), setOf(Equipment.DUMBBELL), Exercise.Kind.COMPOUND, true, 9.0),
        ex("machine-shoulder-press", "Machine Shoulder Press", listOf(MuscleGroup.SHOULDERS), listOf(MuscleGroup.TRICEPS), setOf(Equipment.MACHINE), Exercise.Kind.COMPOUND, true, 20.0),
        ex("lateral-raise", "Lateral Raise", listOf(MuscleGroup.SHOULDERS), listOf(), setOf(Equipment.DUMBBELL), Exercise.Kind.ISOLATION, true, 6.0),
        ex("cable-lateral-raise", "Cable Lateral Raise", listOf(MuscleGroup.SHOULDERS), listOf(), setOf(Equipment.CABLE_MACHINE), Exercise.Kind.ISOLATION, true, 5.0),
        ex("band-lateral-raise", "Band Lateral Raise", listOf(MuscleGroup.SHOULDERS), listOf(), setOf(Equipment.RESISTANCE_BAND), Exercise.Kind.ISOLATION, false, 0.0),
        ex("rear-delt-fly", "Rear Delt Fly", listOf(MuscleGroup.SHOULDERS), listOf(MuscleGroup.BACK), setOf(Equipment.DUMBBELL), Exercise.Kind.ISOLATION, true, 6.0),
        ex("standing-cable-rear-delt-fly", "Standing Cable Rear Delt Fly", listOf(MuscleGroup.SHOULDERS), listOf(MuscleGroup.BACK), setOf(Equipment.CABLE_MACHINE), Exercise.Kind.ISOLATION, true, 5.0),
        ex("machine-rear-delt-fly", "Reverse Pec Deck", listOf(MuscleGroup.SHOULDERS), listOf(MuscleGroup.BACK), setOf(Equipment.MACHINE), Exercise.Kind.ISOLATION, true, 20.0),
        ex("band-rear-delt-fly", "Band Rear Delt Fly", listOf(MuscleGroup.SHOULDERS), listOf(MuscleGroup.BACK), setOf(Equipment.RESISTANCE_BAND), Exercise.Kind.ISOLATION, false, 0.0),
        ex("machine-lateral-raise", "Machine Lateral Raise", listOf(MuscleGroup.SHOULDERS), listOf(), setOf(Equipment.MACHINE), Exercise.Kind.ISOLATION, true, 15.0),
        ex("cable-front-raise", "Cable Front Raise", listOf(MuscleGroup.SHOULDERS), listOf(), setOf(Equipment.CABLE_MACHINE), Exercise.Kind.ISOLATION, true, 5.0),
        ex("cable-face-pull", "Cable Face Pull", listOf(MuscleGroup.TRAPS, MuscleGroup.SHOULDERS), listOf(), setOf(Equipment.CABLE_MACHINE), Exercise.Kind.ISOLATION, true, 10.0),
        ex("landmine-press", "Landmine Press", listOf(MuscleGroup.SHOULDERS), listOf(MuscleGroup.CHEST, MuscleGroup.TRICEPS, MuscleGroup.CORE), setOf(Equipment.LANDMINE), Exercise.Kind.COMPOUND, true, 15.0),
        ex("front-raise", "Front Raise", listOf(MuscleGroup.SHOULDERS), listOf(), setOf(Equipment.DUMBBELL), Exercise.Kind.ISOLATION, true, 6.0),
        ex("pike-push-up", "Pike Push-Up", listOf(MuscleGroup.SHOULDERS), listOf(MuscleGroup.TRICEPS, MuscleGroup.CORE), setOf(Equipment.BODYWEIGHT), Exercise.Kind.COMPOUND, false, 0.0),
        ex("upright-row", "Upright Row", listOf(MuscleGroup.TRAPS, MuscleGroup.SHOULDERS), listOf(MuscleGroup.BICEPS), setOf(Equipment.DUMBBELL), Exercise.Kind.COMPOUND, true, 10.0),
    )

    // --- Arms: Biceps ---
    private val arms = listOf(
        ex("barbell-curl", "Barbell Curl", listOf(MuscleGroup.BICEPS), listOf(), setOf(Equipment.BARBELL), Exercise.Kind.ISOLATION, true, 20.0),
        ex("ez-bar-curl", "EZ Bar Curl", listOf(MuscleGroup.BICEPS), listOf(), setOf(Equipment.EZ_BAR), Exercise.Kind.ISOLATION, true, 15.0),
        ex("dumbbell-curl", "Dumbbell Curl", listOf(MuscleGroup.BICEPS), listOf(), setOf(Equipment.DUMBBELL), Exercise.Kind.ISOLATION, true, 8.0),
        ex("single-arm-dumbbell-curl", "Single-Arm Dumbbell Curl", listOf(MuscleGroup.BICEPS), listOf(), setOf(Equipment.DUMBBELL), Exercise.Kind.ISOLATION, true, 8.0),
        ex("hammer-curl", "Hammer Curl", listOf(MuscleGroup.BICEPS), listOf(MuscleGroup.FOREARMS), setOf(Equipment.DUMBBELL), Exercise.Kind.ISOLATION, true, 8.0),
        ex("incline-dumbbell-curl", "Incline Dumbbell Curl", listOf(MuscleGroup.BICEPS), listOf(), setOf(Equipment.DUMBBELL, Equipment.BENCH), Exercise.Kind.ISOLATION, true, 6.0),
        ex("cable-curl", "Cable Curl", listOf(MuscleGroup.BICEPS), listOf(), setOf(Equipment.CABLE_MACHINE), Exercise.Kind.ISOLATION, true, 15.0),
        ex("behind-the-back-cable-curl", "Behind-the-Back Cable Curl", listOf(MuscleGroup.BICEPS), listOf(), setOf(Equipment.CABLE_MACHINE), Exercise.Kind.ISOLATION, true, 8.0),
        ex("band-curl", "Band Curl", listOf(MuscleGroup.BICEPS), listOf(), setOf(Equipment.RESISTANCE_BAND), Exercise.Kind.ISOLATION, false, 0.0),
        ex("concentration-curl", "Concentration Curl", listOf(MuscleGroup.BICEPS), listOf(), setOf(Equipment.DUMBBELL, Equipment.BENCH), Exercise.Kind.ISOLATION, true, 7.0),
        ex("reverse-curl", "Reverse Curl", listOf(MuscleGroup.BICEPS), listOf(MuscleGroup.FOREARMS), setOf(Equipment.BARBELL), Exercise.Kind.ISOLATION, true, 12.0),
        ex("rope-hammer-curl", "Rope Hammer Curl", listOf(MuscleGroup.BICEPS), listOf(MuscleGroup.FOREARMS), setOf(Equipment.ROPE_HANDLE), Exercise.Kind.ISOLATION, true, 12.0),
        ex("cable-reverse-curl", "Cable Reverse Curl", listOf(MuscleGroup.BICEPS), listOf(MuscleGroup.FOREARMS), setOf(Equipment.CABLE_MACHINE), Exercise.Kind.ISOLATION, true, 10.0),
        // Triceps
        ex("triceps-pushdown", "Rope Triceps Pushdown", listOf(MuscleGroup.TRICEPS), listOf(), setOf(Equipment.ROPE_HANDLE), Exercise.Kind.ISOLATION, true, 20.0),
        ex("bar-triceps-pushdown", "Bar Triceps Pushdown", listOf(MuscleGroup.TRICEPS), listOf(), setOf(Equipment.LAT_PULLDOWN_BAR), Exercise.Kind.ISOLATION, true, 20.0),
        ex("overhead-triceps-extension", "Overhead Triceps Extension", listOf(MuscleGroup.TRICEPS), listOf(), setOf(Equipment.DUMBBELL), Exercise.Kind.ISOLATION, true, 10.0),
        ex("single-arm-cable-pushdown", "Single-Arm Cable Pushdown", listOf(MuscleGroup.TRICEPS), listOf(), setOf(Equipment.CABLE_MACHINE), Exercise.Kind.ISOLATION, true, 10.0),
        ex("overhead-cable-extension", "Overhead Cable Triceps Extension", listOf(MuscleGroup.TRICEPS), listOf(), setOf(Equipment.CABLE_MACHINE), Exercise.Kind.ISOLATION, true, 15.0),
        ex("cross-body-cable-extension", "Cross-Body Cable Extension", listOf(MuscleGroup.TRICEPS), listOf(), setOf(Equipment.CABLE_MACHINE), Exercise.Kind.ISOLATION, true, 8.0),
        ex("skull-crusher", "Skull Crusher", listOf(MuscleGroup.TRICEPS), listOf(), setOf(Equipment.EZ_BAR, Equipment.BENCH), Exercise.Kind.ISOLATION, true, 15.0),
        ex("close-grip-bench-press", "Close-Grip Bench Press", listOf(MuscleGroup.TRICEPS), listOf(MuscleGroup.CHEST, MuscleGroup.SHOULDERS), setOf(Equipment.BARBELL, Equipment.BENCH), Exercise.Kind.COMPOUND, true, 30.0),
        ex("triceps-dip", "Triceps Dip", listOf(MuscleGroup.TRICEPS), listOf(MuscleGroup.CHEST, MuscleGroup.SHOULDERS), setOf(Equipment.DIP_STATION), Exercise.Kind.COMPOUND, false, 0.0),
        ex("bench-dip", "Bench Dip", listOf(MuscleGroup.TRICEPS), listOf(MuscleGroup.SHOULDERS), setOf(Equipment.BODYWEIGHT, Equipment.BENCH), Exercise.Kind.COMPOUND, false, 0.0),
        ex("diamond-push-up", "Diamond Push-Up", listOf(MuscleGroup.TRICEPS), listOf(MuscleGroup.CHEST, MuscleGroup.SHOULDERS), setOf(Equipment.BODYWEIGHT), Exercise.Kind.COMPOUND, false, 0.0),
        ex("band-pushdown", "Band Pushdown", listOf(MuscleGroup.TRICEPS), listOf(), setOf(Equipment.RESISTANCE_BAND), Exercise.Kind.ISOLATION, false, 0.0),
        ex("kickback", "Triceps Kickback", listOf(MuscleGroup.TRICEPS), listOf(), setOf(Equipment.DUMBBELL), Exercise.Kind.ISOLATION, true, 6.0),
        ex("cable-kickback-triceps", "Cable Triceps Kickback", listOf(MuscleGroup.TRICEPS), listOf(), setOf(Equipment.CABLE_MACHINE), Exercise.Kind.ISOLATION, true, 6.0),
    )

    // --- Legs ---
    private val legs = listOf(
        ex("back-squat", "Barbell Back Squat", listOf(MuscleGroup.QUADS, MuscleGroup.GLUTES), listOf(MuscleGroup.HAMSTRINGS, MuscleGroup.CORE), setOf(Equipment.BARBELL), Exercise.Kind.COMPOUND, true, 40.0),
        ex("front-squat", "Front Squat", listOf(MuscleGroup.QUADS), listOf(MuscleGroup.GLUTES, MuscleGroup.CORE), setOf(Equipment.BARBELL), Exercise.Kind.COMPOUND, true, 30.0),
        ex("goblet-squat", "Goblet Squat", listOf(MuscleGroup.QUADS, MuscleGroup.GLUTES), listOf(MuscleGroup.CORE), setOf(Equipment.DUMBBELL), Exercise.Kind.COMPOUND, true, 16.0),
        ex("bodyweight-squat", "Bodyweight Squat", listOf(MuscleGroup.QUADS, MuscleGroup.GLUTES), listOf(MuscleGroup.HAMSTRINGS), setOf(Equipment.BODYWEIGHT), Exercise.Kind.COMPOUND, false, 0.0),
        ex("leg-press", "Leg Press", listOf(MuscleGroup.QUADS, MuscleGroup.GLUTES), listOf(MuscleGroup.HAMSTRINGS), setOf(Equipment.MACHINE), Exercise.Kind.COMPOUND, true, 60.0),
        ex("walking-lunge", "Walking Lunge", listOf(MuscleGroup.QUADS, MuscleGroup.GLUTES), listOf(MuscleGroup.HAMSTRINGS, MuscleGroup.CORE), setOf(Equipment.BODYWEIGHT), Exercise.Kind.COMPOUND, false, 0.0),
        ex("dumbbell-lunge", "Dumbbell Lunge", listOf(MuscleGroup.QUADS, MuscleGroup.GLUTES), listOf(MuscleGroup.HAMSTRINGS), setOf(Equipment.DUMBBELL), Exercise.Kind.COMPOUND, true, 10.0),
        ex("bulgarian-split-squat", "Bulgarian Split Squat", listOf(MuscleGroup.QUADS, MuscleGroup.GLUTES), listOf(MuscleGroup.HAMSTRINGS), setOf(Equipment.DUMBBELL, Equipment.BENCH), Exercise.Kind.COMPOUND, true, 10.0),
        ex("step-up", "Step-Up", listOf(MuscleGroup.QUADS, MuscleGroup.GLUTES), listOf(MuscleGroup.CALVES), setOf(Equipment.BODYWEIGHT, Equipment.BENCH), Exercise.Kind.COMPOUND, false, 0.0),
        ex("leg-extension", "Leg Extension", listOf(MuscleGroup.QUADS), listOf(), setOf(Equipment.MACHINE), Exercise.Kind.ISOLATION, true, 25.0),
        ex("reverse-nordic-curl", "Reverse Nordic Curl", listOf(MuscleGroup.QUADS), listOf(MuscleGroup.CORE), setOf(Equipment.BODYWEIGHT), Exercise.Kind.ISOLATION, false, 0.0),
        ex("band-leg-extension", "Band Leg Extension", listOf(MuscleGroup.QUADS), listOf(), setOf(Equipment.RESISTANCE_BAND), Exercise.Kind.ISOLATION, false, 0.0),
        ex("romanian-deadlift", "Romanian Deadlift", listOf(MuscleGroup.HAMSTRINGS, MuscleGroup.GLUTES), listOf(MuscleGroup.BACK, MuscleGroup.FOREARMS), setOf(Equipment.BARBELL), Exercise.Kind.COMPOUND, true, 40.0),
        ex("dumbbell-rdl", "Dumbbell Romanian Deadlift", listOf(MuscleGroup.HAMSTRINGS, MuscleGroup.GLUTES), listOf(MuscleGroup.BACK, MuscleGroup.FOREARMS), setOf(Equipment.DUMBBELL), Exercise.Kind.COMPOUND, true, 14.0),
        ex("conventional-deadlift", "Deadlift", listOf(MuscleGroup.HAMSTRINGS, MuscleGroup.GLUTES, MuscleGroup.BACK), listOf(MuscleGroup.QUADS, MuscleGroup.CORE, MuscleGroup.FOREARMS), setOf(Equipment.BARBELL), Exercise.Kind.COMPOUND, true, 50.0),
        ex("leg-curl", "Leg Curl", listOf(MuscleGroup.HAMSTRINGS), listOf(), setOf(Equipment.MACHINE), Exercise.Kind.ISOLATION, true, 20.0),
        ex("nordic-curl", "Nordic Hamstring Curl", listOf(MuscleGroup.HAMSTRINGS), listOf(MuscleGroup.GLUTES), setOf(Equipment.BODYWEIGHT), Exercise.Kind.ISOLATION, false, 0.0),
        ex("good-morning", "Good Morning", listOf(MuscleGroup.HAMSTRINGS, MuscleGroup.BACK), listOf(MuscleGroup.GLUTES), setOf(Equipment.BARBELL), Exercise.Kind.COMPOUND, true, 20.0),
        ex("band-leg-curl", "Band Leg Curl", listOf(MuscleGroup.HAMSTRINGS), listOf(), setOf(Equipment.RESISTANCE_BAND), Exercise.Kind.ISOLATION, false, 0.0),
        ex("sliding-leg-curl", "Sliding Leg Curl", listOf(MuscleGroup.HAMSTRINGS), listOf(MuscleGroup.GLUTES, MuscleGroup.CORE), setOf(Equipment.BODYWEIGHT), Exercise.Kind.ISOLATION, false, 0.0),
        ex("glute-bridge", "Glute Bridge", listOf(MuscleGroup.GLUTES), listOf(MuscleGroup.HAMSTRINGS, MuscleGroup.CORE), setOf(Equipment.BODYWEIGHT), Exercise.Kind.ISOLATION, false, 0.0),
        ex("hip-thrust", "Barbell Hip Thrust", listOf(MuscleGroup.GLUTES), listOf(MuscleGroup.HAMSTRINGS), setOf(Equipment.BARBELL, Equipment.BENCH), Exercise.Kind.COMPOUND, true, 40.0),
        ex("cable-kickback", "Cable Glute Kickback", listOf(MuscleGroup.GLUTES), listOf(MuscleGroup.HAMSTRINGS), setOf(Equipment.CABLE_MACHINE), Exercise.Kind.ISOLATION, true, 10.0),
        ex("band-hip-abduction", "Band Hip Abduction", listOf(MuscleGroup.GLUTES), listOf(), setOf(Equipment.RESISTANCE_BAND), Exercise.Kind.ISOLATION, false, 0.0),
        ex("side-lying-leg-raise", "Side-Lying Leg Raise", listOf(MuscleGroup.GLUTES), listOf(MuscleGroup.CORE), setOf(Equipment.BODYWEIGHT), Exercise.Kind.ISOLATION, false, 0.0),
        ex("machine-hip-abduction", "Machine Hip Abduction", listOf(MuscleGroup.GLUTES), listOf(), setOf(Equipment.MACHINE), Exercise.Kind.ISOLATION, true, 25.0),
        ex("standing-calf-raise", "Standing Calf Raise", listOf(MuscleGroup.CALVES), listOf(), setOf(Equipment.BODYWEIGHT), Exercise.Kind.ISOLATION, false, 0.0),
        ex("dumbbell-calf-raise", "Dumbbell Calf Raise", listOf(MuscleGroup.CALVES), listOf(), setOf(Equipment.DUMBBELL), Exercise.Kind.ISOLATION, true, 12.0),
        ex("machine-calf-raise", "Machine Calf Raise", listOf(MuscleGroup.CALVES), listOf(), setOf(Equipment.MACHINE), Exercise.Kind.ISOLATION, true, 40.0),
        ex("seated-calf-raise", "Seated Calf Raise", listOf(MuscleGroup.CALVES), listOf(), setOf(Equipment.MACHINE, Equipment.BENCH), Exercise.Kind.ISOLATION, true, 25.0),
        ex("seated-bodyweight-calf-raise", "Seated Calf Raise (Bodyweight)", listOf(MuscleGroup.CALVES), listOf(), setOf(Equipment.BODYWEIGHT, Equipment.BENCH), Exercise.Kind.ISOLATION, false, 0.0),
        ex("seated-dumbbell-calf-raise", "Seated Dumbbell Calf Raise", listOf(MuscleGroup.CALVES), listOf(), setOf(Equipment.DUMBBELL, Equipment.BENCH), Exercise.Kind.ISOLATION, true, 12.0),
        ex("tibialis-raise", "Tibialis Raise", listOf(MuscleGroup.CALVES), listOf(), setOf(Equipment.BODYWEIGHT), Exercise.Kind.ISOLATION, false, 0.0),
        ex("band-dorsiflexion", "Band Dorsiflexion", listOf(MuscleGroup.CALVES), listOf(), setOf(Equipment.RESISTANCE_BAND), Exercise.Kind.ISOLATION, false, 0.0),
        ex("heel-walk", "Heel Walk", listOf(MuscleGroup.CALVES), listOf(MuscleGroup.CORE), setOf(Equipment.BODYWEIGHT), Exercise.Kind.ISOLATION, false, 0.0),
        // Kettlebell + landmine.
        ex("kettlebell-goblet-squat", "Kettlebell Goblet Squat", listOf(MuscleGroup.QUADS, MuscleGroup.GLUTES), listOf(MuscleGroup.CORE), setOf(Equipment.KETTLEBELL), Exercise.Kind.COMPOUND, true, 16.0),
        ex("landmine-squat", "Landmine Squat", listOf(MuscleGroup.QUADS, MuscleGroup.GLUTES), listOf(MuscleGroup.CORE), setOf(Equipment.LANDMINE), Exercise.Kind.COMPOUND, true, 20.0),
        ex("landmine-rdl", "Landmine Romanian Deadlift", listOf(MuscleGroup.HAMSTRINGS, MuscleGroup.GLUTES), listOf(MuscleGroup.BACK, MuscleGroup.FOREARMS), setOf(Equipment.LANDMINE), Exercise.Kind.COMPOUND, true, 20.0),
    )

    // --- Core ---
    private val core = listOf(
        ex("plank", "Plank", listOf(MuscleGroup.CORE), listOf(MuscleGroup.SHOULDERS), setOf(Equipment.BODYWEIGHT), Exercise.Kind.ISOLATION, false, 0.0),
        ex("side-plank", "Side Plank", listOf(MuscleGroup.CORE), listOf(), setOf(Equipment.BODYWEIGHT), Exercise.Kind.ISOLATION, false, 0.0),
        ex("hanging-leg-raise", "Hanging Leg Raise", listOf(MuscleGroup.CORE), listOf(MuscleGroup.BACK, MuscleGroup.FOREARMS), setOf(Equipment.PULL_UP_BAR), Exercise.Kind.ISOLATION, false, 0.0),
        ex("lying-leg-raise", "Lying Leg Raise", listOf(MuscleGroup.CORE), listOf(), setOf(Equipment.BODYWEIGHT), Exercise.Kind.ISOLATION, false, 0.0),
        ex("cable-crunch", "Cable Crunch", listOf(MuscleGroup.CORE), listOf(), setOf(Equipment.CABLE_MACHINE), Exercise.Kind.ISOLATION, true, 20.0),
        ex("russian-twist", "Russian Twist", listOf(MuscleGroup.CORE), listOf(), setOf(Equipment.BODYWEIGHT), Exercise.Kind.ISOLATION, false, 0.0),
        ex("medicine-ball-slam", "Medicine Ball Slam", listOf(MuscleGroup.CORE), listOf(MuscleGroup.SHOULDERS, MuscleGroup.BACK), setOf(Equipment.MEDICINE_BALL), Exercise.Kind.COMPOUND, true, 6.0),
        ex("dead-bug", "Dead Bug", listOf(MuscleGroup.CORE), listOf(), setOf(Equipment.BODYWEIGHT), Exercise.Kind.ISOLATION, false, 0.0),
        ex("mountain-climber", "Mountain Climber", listOf(MuscleGroup.CORE), listOf(MuscleGroup.SHOULDERS, MuscleGroup.QUADS), setOf(Equipment.BODYWEIGHT), Exercise.Kind.ISOLATION, false, 0.0),
        ex("ab-wheel-rollout", "Ab Wheel Rollout", listOf(MuscleGroup.CORE), listOf(MuscleGroup.BACK, MuscleGroup.SHOULDERS), setOf(Equipment.BODYWEIGHT), Exercise.Kind.ISOLATION, false, 0.0),
        ex("farmer-carry", "Farmer's Carry", listOf(MuscleGroup.CORE), listOf(MuscleGroup.BACK, MuscleGroup.SHOULDERS, MuscleGroup.FOREARMS), setOf(Equipment.DUMBBELL), Exercise.Kind.COMPOUND, true, 20.0),
        ex("bicycle-crunch", "Bicycle Crunch", listOf(MuscleGroup.CORE), listOf(), setOf(Equipment.BODYWEIGHT), Exercise.Kind.ISOLATION, false, 0.0),
        ex("hollow-body-hold", "Hollow Body Hold", listOf(MuscleGroup.CORE), listOf(), setOf(Equipment.BODYWEIGHT), Exercise.Kind.ISOLATION, false, 0.0),
        // Rotational work.
        ex("landmine-rotation", "Landmine Rotation", listOf(MuscleGroup.CORE), listOf(MuscleGroup.SHOULDERS), setOf(Equipment.LANDMINE), Exercise.Kind.COMPOUND, true, 10.0),
        ex("cable-woodchop", "Cable Woodchop", listOf(MuscleGroup.CORE), listOf(MuscleGroup.SHOULDERS), setOf(Equipment.CABLE_MACHINE), Exercise.Kind.COMPOUND, true, 10.0),
    )

    // --- Forearms ---
    private val forearms = listOf(
        ex("wrist-curl", "Wrist Curl", listOf(MuscleGroup.FOREARMS), listOf(), setOf(Equipment.DUMBBELL), Exercise.Kind.ISOLATION, true, 6.0),
        ex("barbell-wrist-curl", "Barbell Wrist Curl", listOf(MuscleGroup.FOREARMS), listOf(), setOf(Equipment.BARBELL, Equipment.BENCH), Exercise.Kind.ISOLATION, true, 15.0),
        ex("cable-wrist-curl", "Cable Wrist Curl", listOf(MuscleGroup.FOREARMS), listOf(), setOf(Equipment.CABLE_MACHINE), Exercise.Kind.ISOLATION, true, 8.0),
        ex("behind-the-back-barbell-wrist-curl", "Behind-the-Back Barbell Wrist Curl", listOf(MuscleGroup.FOREARMS), listOf(), setOf(Equipment.BARBELL), Exercise.Kind.ISOLATION, true, 20.0),
        ex("reverse-wrist-curl", "Reverse Wrist Curl", listOf(MuscleGroup.FOREARMS), listOf(), setOf(Equipment.DUMBBELL), Exercise.Kind.ISOLATION, true, 4.0),
        ex("reverse-barbell-wrist-curl", "Reverse Barbell Wrist Curl", listOf(MuscleGroup.FOREARMS), listOf(), setOf(Equipment.BARBELL, Equipment.BENCH), Exercise.Kind.ISOLATION, true, 12.0),
        ex("cable-reverse-wrist-curl", "Cable Reverse Wrist Curl", listOf(MuscleGroup.FOREARMS), listOf(), setOf(Equipment.CABLE_MACHINE), Exercise.Kind.ISOLATION, true, 6.0),
        ex("band-wrist-extension", "Band Wrist Extension", listOf(MuscleGroup.FOREARMS), listOf(), setOf(Equipment.RESISTANCE_BAND), Exercise.Kind.ISOLATION, false, 0.0),
        ex("dead-hang", "Dead Hang", listOf(MuscleGroup.FOREARMS), listOf(MuscleGroup.BACK, MuscleGroup.SHOULDERS), setOf(Equipment.PULL_UP_BAR), Exercise.Kind.ISOLATION, false, 0.0),
        ex("farmer-hold", "Farmer's Hold", listOf(MuscleGroup.FOREARMS), listOf(MuscleGroup.CORE, MuscleGroup.BACK), setOf(Equipment.DUMBBELL), Exercise.Kind.ISOLATION, true, 20.0),
    )

    /**
     * Bodyweight skill progressions. Their ids make up [packOnlyExerciseIds].
     */
    private val packSkills = listOf(
        // Pull-up progression.
        ex("scapular-pull-up", "Scapular Pull-Up", listOf(MuscleGroup.BACK), listOf(MuscleGroup.FOREARMS), setOf(Equipment.PULL_UP_BAR), Exercise.Kind.ISOLATION, false, 0.0),
        ex("band-assisted-pull-up", "Band-Assisted Pull-Up", listOf(MuscleGroup.BACK), listOf(MuscleGroup.BICEPS, MuscleGroup.CORE, MuscleGroup.FOREARMS), setOf(Equipment.PULL_UP_BAR, Equipment.RESISTANCE_BAND), Exercise.Kind.COMPOUND, false, 0.0),
        ex("flexed-arm-hang", "Flexed-Arm Hang", listOf(MuscleGroup.BACK), listOf(MuscleGroup.BICEPS, MuscleGroup.FOREARMS), setOf(Equipment.PULL_UP_BAR), Exercise.Kind.ISOLATION, false, 0.0),
        ex("chest-to-bar-pull-up", "Chest-to-Bar Pull-Up", listOf(MuscleGroup.BACK, MuscleGroup.TRAPS), listOf(MuscleGroup.BICEPS, MuscleGroup.CORE, MuscleGroup.FOREARMS), setOf(Equipment.PULL_UP_BAR), Exercise.Kind.COMPOUND, false, 0.0),
        ex("explosive-pull-up", "Explosive Pull-Up", listOf(MuscleGroup.BACK), listOf(MuscleGroup.BICEPS, MuscleGroup.CORE, MuscleGroup.FOREARMS), setOf(Equipment.PULL_UP_BAR), Exercise.Kind.COMPOUND, false, 0.0),
        // Push-up progression.
        ex("incline-push-up", "Incline Push-Up", listOf(MuscleGroup.CHEST), listOf(MuscleGroup.TRICEPS, MuscleGroup.SHOULDERS, MuscleGroup.CORE), setOf(Equipment.BODYWEIGHT, Equipment.BENCH), Exercise.Kind.COMPOUND, false, 0.0),
        ex("knee-push-up", "Knee Push-Up", listOf(MuscleGroup.CHEST), listOf(MuscleGroup.TRICEPS, MuscleGroup.SHOULDERS), setOf(Equipment.BODYWEIGHT), Exercise.Kind.COMPOUND, false, 0.0),
        ex("negative-push-up", "Negative Push-Up", listOf(MuscleGroup.CHEST), listOf(MuscleGroup.TRICEPS, MuscleGroup.SHOULDERS, MuscleGroup.CORE), setOf(Equipment.BODYWEIGHT), Exercise.Kind.COMPOUND, false, 0.0),
        ex("push-up-plank-hold", "Top-of-Push-Up Hold", listOf(MuscleGroup.CORE), listOf(MuscleGroup.CHEST, MuscleGroup.SHOULDERS), setOf(Equipment.BODYWEIGHT), Exercise.Kind.ISOLATION, false, 0.0),
        // Dip progression.
        ex("dip-support-hold", "Dip Support Hold", listOf(MuscleGroup.TRICEPS), listOf(MuscleGroup.CHEST, MuscleGroup.SHOULDERS, MuscleGroup.CORE), setOf(Equipment.DIP_STATION), Exercise.Kind.ISOLATION, false, 0.0),
        ex("negative-dip", "Negative Dip", listOf(MuscleGroup.TRICEPS), listOf(MuscleGroup.CHEST, MuscleGroup.SHOULDERS), setOf(Equipment.DIP_STATION), Exercise.Kind.COMPOUND, false, 0.0),
        ex("band-assisted-dip", "Band-Assisted Dip", listOf(MuscleGroup.TRICEPS), listOf(MuscleGroup.CHEST, MuscleGroup.SHOULDERS), setOf(Equipment.DIP_STATION, Equipment.RESISTANCE_BAND), Exercise.Kind.COMPOUND, false, 0.0),
        ex("straight-bar-dip", "Straight-Bar Dip", listOf(MuscleGroup.TRICEPS), listOf(MuscleGroup.CHEST, MuscleGroup.SHOULDERS, MuscleGroup.CORE), setOf(Equipment.PULL_UP_BAR), Exercise.Kind.COMPOUND, false, 0.0),
        // Shoulder / overhead bodyweight.
        ex("elevated-pike-push-up", "Elevated Pike Push-Up", listOf(MuscleGroup.SHOULDERS), listOf(MuscleGroup.TRICEPS, MuscleGroup.CORE), setOf(Equipment.BODYWEIGHT, Equipment.BENCH), Exercise.Kind.COMPOUND, false, 0.0),
        ex("wall-handstand-hold", "Wall Handstand Hold", listOf(MuscleGroup.SHOULDERS), listOf(MuscleGroup.CORE, MuscleGroup.TRICEPS), setOf(Equipment.BODYWEIGHT), Exercise.Kind.ISOLATION, false, 0.0),
        ex("wall-walk", "Wall Walk", listOf(MuscleGroup.SHOULDERS), listOf(MuscleGroup.CORE, MuscleGroup.TRICEPS), setOf(Equipment.BODYWEIGHT), Exercise.Kind.COMPOUND, false, 0.0),
        ex("negative-wall-handstand-push-up", "Negative Wall Handstand Push-Up", listOf(MuscleGroup.SHOULDERS), listOf(MuscleGroup.TRICEPS, MuscleGroup.CORE), setOf(Equipment.BODYWEIGHT), Exercise.Kind.COMPOUND, false, 0.0),
        ex("wall-handstand-push-up", "Wall Handstand Push-Up", listOf(MuscleGroup.SHOULDERS), listOf(MuscleGroup.TRICEPS, MuscleGroup.CORE), setOf(Equipment.BODYWEIGHT), Exercise.Kind.COMPOUND, false, 0.0),
        // Muscle-up path.
        ex("jumping-muscle-up", "Jumping Muscle-Up", listOf(MuscleGroup.BACK), listOf(MuscleGroup.TRICEPS, MuscleGroup.CHEST, MuscleGroup.CORE, MuscleGroup.FOREARMS), setOf(Equipment.PULL_UP_BAR), Exercise.Kind.COMPOUND, false, 0.0),
        ex("muscle-up", "Bar Muscle-Up", listOf(MuscleGroup.BACK, MuscleGroup.TRICEPS), listOf(MuscleGroup.CHEST, MuscleGroup.SHOULDERS, MuscleGroup.CORE, MuscleGroup.FOREARMS), setOf(Equipment.PULL_UP_BAR), Exercise.Kind.COMPOUND, false, 0.0),
        // Single-leg.
        ex("box-pistol-squat", "Box Pistol Squat", listOf(MuscleGroup.QUADS, MuscleGroup.GLUTES), listOf(MuscleGroup.CORE, MuscleGroup.HAMSTRINGS), setOf(Equipment.BODYWEIGHT, Equipment.BENCH), Exercise.Kind.COMPOUND, false, 0.0),
        ex("assisted-pistol-squat", "Assisted Pistol Squat", listOf(MuscleGroup.QUADS, MuscleGroup.GLUTES), listOf(MuscleGroup.CORE, MuscleGroup.HAMSTRINGS), setOf(Equipment.BODYWEIGHT, Equipment.RESISTANCE_BAND), Exercise.Kind.COMPOUND, false, 0.0),
        ex("pistol-squat", "Pistol Squat", listOf(MuscleGroup.QUADS, MuscleGroup.GLUTES), listOf(MuscleGroup.CORE, MuscleGroup.HAMSTRINGS, MuscleGroup.CALVES), setOf(Equipment.BODYWEIGHT), Exercise.Kind.COMPOUND, false, 0.0),
    )

    // --- Conditioning moves ---
    private val conditioningMoves = listOf(
        ex("burpee", "Burpee", listOf(MuscleGroup.CORE), listOf(MuscleGroup.CHEST, MuscleGroup.QUADS, MuscleGroup.SHOULDERS), setOf(Equipment.BODYWEIGHT), Exercise.Kind.COMPOUND, false, 0.0),
        ex("squat-thrust", "Squat Thrust", listOf(MuscleGroup.CORE), listOf(MuscleGroup.QUADS, MuscleGroup.SHOULDERS), setOf(Equipment.BODYWEIGHT), Exercise.Kind.COMPOUND, false, 0.0),
        ex("jump-squat", "Jump Squat", listOf(MuscleGroup.CORE), listOf(MuscleGroup.QUADS, MuscleGroup.GLUTES, MuscleGroup.CALVES), setOf(Equipment.BODYWEIGHT), Exercise.Kind.COMPOUND, false, 0.0),
        ex("high-knees", "High Knees", listOf(MuscleGroup.CORE), listOf(MuscleGroup.QUADS, MuscleGroup.CALVES), setOf(Equipment.BODYWEIGHT), Exercise.Kind.COMPOUND, false, 0.0),
        ex("jumping-jack", "Jumping Jack", listOf(MuscleGroup.CORE), listOf(MuscleGroup.SHOULDERS, MuscleGroup.CALVES), setOf(Equipment.BODYWEIGHT), Exercise.Kind.COMPOUND, false, 0.0),
        ex("bear-crawl", "Bear Crawl", listOf(MuscleGroup.CORE), listOf(MuscleGroup.SHOULDERS, MuscleGroup.QUADS), setOf(Equipment.BODYWEIGHT), Exercise.Kind.COMPOUND, false, 0.0),
    )

    /**
     * Ids of every [packSkills] move. [available] leaves them out unless
     * `includePackOnly` is set.
     */
    val packOnlyExerciseIds: Set<String> = packSkills.map { it.id }.toSet()

    /**
     * Exercises measured in SECONDS rather than reps: isometric holds and slow
     * eccentrics. Everything else counts reps.
     */
    val secondsTrackedIds: Set<String> = setOf(
        "dead-hang",               // grip/lat hold
        "dip-support-hold",        // top-of-dip support
        "farmer-hold",             // static carry
        "flexed-arm-hang",         // max-time biceps/lat hold
        "heel-walk",               // sustained ankle work
        "hollow-body-hold",        // anti-extension core hold
        "negative-dip",            // slow eccentric
        "negative-pull-up",        // slow eccentric
        "negative-push-up",        // slow eccentric
        "negative-wall-handstand-push-up", // slow eccentric
        "plank",                   // isometric hold
        "plate-pinch-hold",        // pinch-grip hold
        "push-up-plank-hold",      // top-of-push-up hold
        "side-plank",              // isometric hold
        "wall-handstand-hold",     // static handstand hold
    )

    /**
     * Every built-in exercise.
     */
    val all: List<Exercise> =
        chest + back + shoulders + arms + legs + core + forearms + packSkills + conditioningMoves

    /**
     * Builds the id-to-exercise map once, when the object is first used, so later lookups by id
     * need no scan of `all`. It must stay below `all`. Kotlin initializes object properties in the
     * order they are written, so moving it above `all` would make it read `all` while that is
     * still null, and initialization would throw. `associateBy` keeps the last entry for a
     * repeated key. If two catalog entries ever shared an id, `all` would hold both, but
     * `exercise` would return only the later one in concatenation order.
     */
    private val index = all.associateBy { it.id }

    /**
     * Looks up the id in `index` and returns null when nothing matches, so callers must handle the
     * null. Matching is exact and case-sensitive on the id, not on the display name. For example,
     * "push-up" returns the Push-Up entry, but "Push-Up" returns null. Pack skill moves can be
     * found here even though `available` hides them by default.
     */
    fun exercise(id: String): Exercise? = index[id]

    /** All exercises fully available with the user's [owned] equipment. Pack
     *  moves are opt-in. */
    fun available(owned: Set<Equipment>, includePackOnly: Boolean = false): List<Exercise> =
        all.filter {
            // The equipment check runs first and the pack-move check second, joined by a
            // short-circuiting `&&`. When `includePackOnly` is true, the second clause is true for
            // every entry, so only equipment decides. When it is false, any id in
            // `packOnlyExerciseIds` is dropped whatever `owned` contains. For example,
            // "scapular-pull-up" is left out by default, while "pull-up" uses the same bar and
            // still depends only on `isAvailable`. The filter keeps the catalog order of `all`, so
            // results come grouped by category and not sorted by name.
            it.isAvailable(owned) &&
                (includePackOnly || it.id !in packOnlyExerciseIds)
        }

    /**
     * Substitution hook: alternatives to [exercise] that share its lead primary muscle,
     * excluding [excluding] ids, usable with [owned]. Closest primary-muscle overlap
     * comes first.
     */
    fun alternatives(
        exercise: Exercise,
        owned: Set<Equipment>,
        excluding: Set<String> = emptySet(),
    ): List<Exercise> {
        // The lead muscle is the first entry of `exercise.primary`, so the order of the primary list
        // matters here. Putting `SHOULDERS` before `CHEST` in an entry changes which exercises
        // count as substitutes. A candidate qualifies when the lead appears anywhere in its own
        // primary list, not only in first place. For example, Landmine Press (primary `SHOULDERS`)
        // qualifies for Incline Dumbbell Press only if `SHOULDERS` were listed first there. As
        // written, `CHEST` is the lead for Incline Dumbbell Press. An exercise with an empty
        // primary list has no lead, so it gets no alternatives at all rather than every available
        // exercise.
        val lead = exercise.primary.firstOrNull() ?: return emptyList()
        // This calls `available` with the default `includePackOnly = false`, so pack skill moves
        // are never offered as alternatives. That holds even when `exercise` is itself a pack move,
        // such as Knee Push-Up. The target itself is dropped by id, and so is anything in
        // `excluding`. Secondary muscles play no part in matching or ranking. Candidates are
        // ranked by how many of their primary muscles also appear in `exercise.primary`, and every
        // survivor scores at least 1 because it contains the lead. Ties are broken alphabetically
        // by display name, not by catalog order. Example: for Incline Dumbbell Press (`CHEST`,
        // `SHOULDERS`), Landmine Chest Press (`CHEST`, `SHOULDERS`) scores 2 and Dumbbell Bench
        // Press (`CHEST`) scores 1. When both are usable with `owned`, the landmine press comes
        // first. Among the score-1 entries, "Barbell Bench Press" sorts before "Dumbbell Bench
        // Press". The sort is stable, so two candidates with the same score and the same name
        // would keep their catalog order.
        return available(owned)
            .filter { it.id != exercise.id && it.id !in excluding && lead in it.primary }
            .sortedWith(
                compareByDescending<Exercise> { candidate -> candidate.primary.count { it in exercise.primary } }
                    .thenBy { it.name }
            )
    }

    /**
     * Passes its arguments positionally to the `Exercise` constructor, so their order here must
     * match that constructor. `primary` and `secondary` are both `List<MuscleGroup>`, so if they
     * were swapped in an entry or in this call, the code would still compile but the muscles would
     * be mislabeled. The order within `primary` also matters, because `alternatives` treats its
     * first element as the lead muscle. `equipment` is a `Set`, so a repeated item in an entry
     * collapses to one. `name` is the key `alternatives` uses to break ties. `defaultStartKg`
     * pairs with `isWeighted`, and the unweighted entries in this catalog pass 0.0.
     */
    private fun ex(
        id: String,
        name: String,
        primary: List<MuscleGroup>,
        secondary: List<MuscleGroup>,
        equipment: Set<Equipment>,
        kind: Exercise.Kind,
        isWeighted: Boolean,
        defaultStartKg: Double,
    ) = Exercise(id, name, primary, secondary, equipment, kind, isWeighted, defaultStartKg)
}
