package com.zendelor.domain

/**
 * The anatomical map of the body, down to individual muscle heads.
 *
 * Each [MuscleGroup] breaks into named [MuscleRegion]s, and exercises are
 * mapped onto the regions they work. An exercise with no assignment for a
 * group falls back to every region of that group.
 */
object MuscleAnatomy {

    /**
     * A short builder that keeps the region table readable. The group is passed again on each call
     * and not taken from the map key, so each region's group must be kept matching the entry it
     * sits under, because the code never checks this. The key has to be unique only within its
     * group, and it is the string that assignments and keys refer to.
     */
    private fun r(
        group: MuscleGroup, key: String, name: String, location: String,
    ) = MuscleRegion(group, key, name, location)

    /** The named regions for each group. */
    private val regionTable: Map<MuscleGroup, List<MuscleRegion>> = mapOf(
        MuscleGroup.CHEST to listOf(
            r(MuscleGroup.CHEST, "upper", "Upper Chest",
                "Clavicular head — fibres running from the collarbone. Built by pressing on an incline."),
            r(MuscleGroup.CHEST, "mid", "Mid Chest",
                "Sternal head — the bulk of the pec, off the breastbone. Flat presses and flyes."),
            r(MuscleGroup.CHEST, "lower", "Lower Chest",
                "Costal fibres along the bottom edge of the pec. Dips and decline work."),
        ),
        MuscleGroup.SHOULDERS to listOf(
            r(MuscleGroup.SHOULDERS, "front", "Front Delt",
                "Anterior deltoid at the front of the shoulder. Presses and front raises."),
            r(MuscleGroup.SHOULDERS, "side", "Side Delt",
                "Lateral deltoid on the outside — the cap that adds width. Lateral raises."),
            r(MuscleGroup.SHOULDERS, "rear", "Rear Delt",
                "Posterior deltoid at the back. Reverse flyes and face pulls."),
        ),
        MuscleGroup.BACK to listOf(
            r(MuscleGroup.BACK, "lats", "Lats",
                "Latissimus dorsi — the broad wings that flare the back. Vertical pulls widen them."),
            r(MuscleGroup.BACK, "mid", "Mid-Back",
                "Traps and rhomboids between the shoulder blades. Horizontal rows build thickness."),
            r(MuscleGroup.BACK, "lower", "Lower Back",
                "Erector spinae either side of the spine. Deadlifts and back extensions."),
        ),
        MuscleGroup.BICEPS to listOf(
            r(MuscleGroup.BICEPS, "long", "Long Head",
                "Outer head — sits on the outside of the arm and forms the peak. Stretched when the elbow is behind the body: incline and cable curls."),
            r(MuscleGroup.BICEPS, "short", "Short Head",
                "Inner head — toward the body, adds width to the front of the arm. Preacher and concentration curls."),
            r(MuscleGroup.BICEPS, "brachialis", "Brachialis",
                "Lies underneath the biceps; building it pushes the peak up and thickens the arm. Hammer and reverse curls."),
        ),
        MuscleGroup.TRICEPS to listOf(
            r(MuscleGroup.TRICEPS, "long", "Long Head",
                "The largest head, running down the inner back of the arm from the shoulder blade. Fully stretched overhead."),
            r(MuscleGroup.TRICEPS, "lateral", "Lateral Head",
                "Outer head — the horseshoe you see from the side. Pushdowns and kickbacks."),
            r(MuscleGroup.TRICEPS, "medial", "Medial Head",
                "Deep inner head, active in every extension — especially close-grip pressing and dips."),
        ),
        MuscleGroup.QUADS to listOf(
            r(MuscleGroup.QUADS, "rectus", "Rectus Femoris",
                "The central head, the only one that also crosses the hip. Emphasised upright — front squats and extensions."),
            r(MuscleGroup.QUADS, "lateralis", "Vastus Lateralis",
                "The outer sweep of the thigh. Built by heavy squatting and pressing."),
            r(MuscleGroup.QUADS, "medialis", "Vastus Medialis",
                "The teardrop (VMO) above the inner knee. Full-depth squats, lunges and lockouts."),
        ),
        MuscleGroup.HAMSTRINGS to listOf(
            r(MuscleGroup.HAMSTRINGS, "biceps-femoris", "Biceps Femoris",
                "The outer hamstring, crossing the knee. Trained hardest by knee-flexion — leg curls."),
            r(MuscleGroup.HAMSTRINGS, "inner", "Semitendinosus & Semimembranosus",
                "The two inner hamstrings, medial and high up the thigh. Loaded by hip hinges — RDLs and deadlifts."),
        ),
        MuscleGroup.GLUTES to listOf(
            r(MuscleGroup.GLUTES, "maximus", "Gluteus Maximus",
                "The large surface muscle that shapes the buttock and extends the hip. Thrusts, squats and hinges."),
            r(MuscleGroup.GLUTES, "medius", "Gluteus Medius",
                "Upper-outer glute that steadies the pelvis and takes the leg out to the side. Abduction and single-leg work."),
            r(MuscleGroup.GLUTES, "minimus", "Gluteus Minimus",
                "The smallest, deepest glute beneath the medius — hip stability and abduction."),
        ),
        MuscleGroup.CALVES to listOf(
            r(MuscleGroup.CALVES, "gastrocnemius", "Gastrocnemius",
                "The visible diamond of the calf, worked with a straight knee — standing raises."),
            r(MuscleGroup.CALVES, "soleus", "Soleus",
                "The flat muscle underneath, worked with a bent knee — seated raises."),
            r(MuscleGroup.CALVES, "tibialis", "Tibialis Anterior",
                "The shin muscle down the front, which lifts the foot. Trained by nothing else in a gym, and the one the calves spend all day overpowering."),
        ),
        MuscleGroup.FOREARMS to listOf(
            r(MuscleGroup.FOREARMS, "flexors", "Flexors & Grip",
                "The underside of the forearm, closing the hand. Everything you hold onto trains these — bars, handles, carries."),
            r(MuscleGroup.FOREARMS, "extensors", "Extensors",
                "The top of the forearm, opening the hand and lifting the wrist. Nothing you grip trains them, which is why they need asking for."),
        ),
        MuscleGroup.CORE to listOf(
            r(MuscleGroup.CORE, "rectus", "Rectus Abdominis",
                "The 'six-pack' running down the front. Crunches and leg raises."),
            r(MuscleGroup.CORE, "obliques", "Obliques",
                "Down the sides of the waist; they rotate and side-bend the trunk. Twists and side planks."),
            r(MuscleGroup.CORE, "transverse", "Transverse Abdominis",
                "The deep corset beneath the abs that braces the spine. Planks, dead bugs and carries."),
        ),
        MuscleGroup.TRAPS to listOf(
            r(MuscleGroup.TRAPS, "upper", "Upper",
                "Upper fibres from neck to shoulder. Shrugs and overhead presses."),
            r(MuscleGroup.TRAPS, "mid", "Mid",
                "Middle fibres across the shoulder blades. Rows and retraction work."),
            r(MuscleGroup.TRAPS, "lower", "Lower",
                "Lower fibres pulling the scapula down. Overhead work and pulldowns."),
        ),
    )

    /**
     * A group with no table entry gives an empty list instead of failing. Every group used here
     * has an entry, but any code that iterates regions must cope with none. That fallback also
     * reaches keys, which then returns an empty list for an unassigned exercise in such a group.
     */
    fun regions(group: MuscleGroup): List<MuscleRegion> = regionTable[group] ?: emptyList()

    /** A short description of what each group is and what it does. */
    private val overviews: Map<MuscleGroup, String> = mapOf(
        MuscleGroup.CHEST to
            "The pectoralis major is the broad fan across the front of the ribcage. It drives the arm forward and across the body — every press and flye.",
        MuscleGroup.SHOULDERS to
            "The deltoid caps the shoulder in three heads — front, side and rear — each pulling the arm in a different direction.",
        MuscleGroup.BACK to
            "The back is a stack of muscles: the lats give width, the traps and rhomboids add thickness between the blades, and the erectors run the length of the spine.",
        MuscleGroup.BICEPS to
            "On the front of the upper arm, the biceps bends the elbow and turns the palm up. Two heads plus the brachialis beneath them set the arm's size and peak.",
        MuscleGroup.TRICEPS to
            "The triceps is two-thirds of the upper arm. All three heads straighten the elbow; the long head also crosses the shoulder, so it stretches overhead.",
        MuscleGroup.QUADS to
            "The quadriceps are the four muscles on the front of the thigh that straighten the knee — the engine behind every squat and press.",
        MuscleGroup.HAMSTRINGS to
            "The hamstrings run down the back of the thigh. They bend the knee and extend the hip, split across one outer and two inner heads.",
        MuscleGroup.GLUTES to
            "The glutes shape the hip and buttock. The maximus extends the hip with power; the medius and minimus stabilise the pelvis and take the leg out to the side.",
        MuscleGroup.CALVES to
            "The lower leg works in both directions: the gastrocnemius you can see and the soleus beneath it point the foot down, while the tibialis anterior down the shin lifts it back up.",
        MuscleGroup.FOREARMS to
            "From elbow to hand. The flexors underneath close the grip and are trained by everything you hold onto; the extensors on top open the hand and are trained by almost nothing unless you ask for them.",
        MuscleGroup.CORE to
            "The core wraps the midsection: the abs down the front, the obliques at the sides, and the deep transverse that braces the spine.",
        MuscleGroup.TRAPS to
            "The trapezius is a diamond running from the base of the skull to the mid-back. The upper fibres shrug and raise the shoulder, the middle squeeze the shoulder blades together, and the lower pull them down and stabilise the scapula.",
    )

    /**
     * A group with no overview gives an empty string, so callers that need to tell "no text" apart
     * have to test for emptiness, since null never comes back.
     */
    fun overview(group: MuscleGroup): String = overviews[group] ?: ""

    /**
     * Which heads an exercise works, keyed by exercise id. Only exercises with a
     * particular head emphasis live here; everything else falls back to *all*
     * heads of its group via [keys].
     */
    private val assignments: Map<MuscleGroup, Map<String, List<String>>> = mapOf(
        MuscleGroup.CHEST to mapOf(
            // Incline angle shifts the work to the upper pec.
            "incline-dumbbell-press" to listOf("upper"),
            "incline-barbell-press" to listOf("upper"),
            "decline-push-up" to listOf("upper"),
            // Flat pressing works the mid pec.
            "barbell-bench-press" to listOf("mid"),
            "dumbbell-bench-press" to listOf("mid"),
            "push-up" to listOf("mid"),
            "machine-chest-press" to listOf("mid"),
            // Groove of the fly: low-to-high = upper, high-to-low = lower.
            "cable-fly" to listOf("mid"),
            "low-to-high-cable-fly" to listOf("upper"),
            "high-to-low-cable-fly" to listOf("lower"),
            "dumbbell-fly" to listOf("mid"),
            "band-chest-press" to listOf("mid"),
            // Pressing angle reads as upper.
            "landmine-chest-press" to listOf("upper"),
            // Lower-pec emphasis: dips bias down, pullover/decline work it.
            "chest-dip" to listOf("lower"),
            "dumbbell-pullover" to listOf("lower"),
            "neutral-grip-push-up" to listOf("mid"),
        ),
        MuscleGroup.BACK to mapOf(
            // Lats — the vertical pullers and the long pulls that load them.
            "pull-up" to listOf("lats"),
            "chin-up" to listOf("lats"),
            "negative-pull-up" to listOf("lats"),
            "lat-pulldown" to listOf("lats"),
            "close-grip-pulldown" to listOf("lats"),
            "straight-arm-pulldown" to listOf("lats"),
            "cable-pullover" to listOf("lats"),
            "dumbbell-row" to listOf("lats"),
            "band-row" to listOf("lats"),
            "landmine-meadows-row" to listOf("lats"),
            // Mid-back — traps + rhomboids, horizontal rowing.
            "barbell-row" to listOf("mid"),
            "landmine-row" to listOf("mid"),
            "single-arm-cable-row" to listOf("mid"),
            "seated-cable-row" to listOf("mid"),
            "chest-supported-row" to listOf("mid"),
            "inverted-row" to listOf("mid"),
            "machine-row" to listOf("mid"),
            "face-pull" to listOf("mid"),
            "cable-face-pull" to listOf("mid"),
            "band-face-pull" to listOf("mid"),
            "upright-row" to listOf("mid"),
            // Lower back — hinge and extension.
            "conventional-deadlift" to listOf("lower"),
            "back-extension" to listOf("lower"),
            "superman" to listOf("lower"),
        ),
        MuscleGroup.SHOULDERS to mapOf(
            // Front delt — presses that drive the anterior cap.
            "overhead-press" to listOf("front"),
            "dumbbell-shoulder-press" to listOf("front"),
            "arnold-press" to listOf("front"),
            "machine-shoulder-press" to listOf("front"),
            "front-raise" to listOf("front"),
            "cable-front-raise" to listOf("front"),
            "pike-push-up" to listOf("front"),
            "landmine-press" to listOf("front"),
            "landmine-chest-press" to listOf("front"),
            "incline-dumbbell-press" to listOf("front"),
            "incline-barbell-press" to listOf("front"),
            "decline-push-up" to listOf("front"),
            // Side delt — the lateral raises that build the cap.
            "lateral-raise" to listOf("side"),
            "cable-lateral-raise" to listOf("side"),
            "band-lateral-raise" to listOf("side"),
            "machine-lateral-raise" to listOf("side"),
            "upright-row" to listOf("side"),
            // Rear delt — pulls and flyes that tax the posterior cap hard.
            "rear-delt-fly" to listOf("rear"),
            "machine-rear-delt-fly" to listOf("rear"),
            "standing-cable-rear-delt-fly" to listOf("rear"),
            "band-rear-delt-fly" to listOf("rear"),
            "face-pull" to listOf("rear"),
            "cable-face-pull" to listOf("rear"),
            "band-face-pull" to listOf("rear"),
        ),
        MuscleGroup.BICEPS to mapOf(
            // Long head (outer) — stretched and loaded when the elbow sits behind
            // the body: incline and cable-behind-the-back curls.
            "incline-dumbbell-curl" to listOf("long"),
            "behind-the-back-cable-curl" to listOf("long"),
            // Short head (inner) — shortened, bicep-contraction curls.
            "concentration-curl" to listOf("short"),
            // Brachialis — hammer and reverse curls that push on the peak.
            "hammer-curl" to listOf("brachialis"),
            "rope-hammer-curl" to listOf("brachialis"),
            "reverse-curl" to listOf("brachialis"),
            "cable-reverse-curl" to listOf("brachialis"),
            // The workhorses hit both heads.
            "barbell-curl" to listOf("long", "short"),
            "ez-bar-curl" to listOf("long", "short"),
            "dumbbell-curl" to listOf("long", "short"),
            "single-arm-dumbbell-curl" to listOf("long", "short"),
            "cable-curl" to listOf("long", "short"),
            "band-curl" to listOf("long", "short"),
            "chin-up" to listOf("long", "short"),
        ),
        MuscleGroup.TRICEPS to mapOf(
            // Long head — the only head that crosses the shoulder, so it stretches
            // overhead.
            "overhead-triceps-extension" to listOf("long"),
            "overhead-cable-extension" to listOf("long"),
            "cross-body-cable-extension" to listOf("long"),
            "skull-crusher" to listOf("long", "medial"),
            // Lateral head — the outer horseshoe: pushdowns and kickbacks.
            "triceps-pushdown" to listOf("lateral", "medial"),
            "bar-triceps-pushdown" to listOf("lateral", "medial"),
            "single-arm-cable-pushdown" to listOf("lateral", "medial"),
            "kickback" to listOf("lateral"),
            "cable-kickback-triceps" to listOf("lateral"),
            "band-pushdown" to listOf("lateral"),
            // Medial — close-grip pressing and dips.
            "close-grip-bench-press" to listOf("medial", "lateral"),
            "triceps-dip" to listOf("medial", "lateral"),
            "bench-dip" to listOf("medial"),
            "diamond-push-up" to listOf("lateral", "medial"),
        ),
        MuscleGroup.QUADS to mapOf(
            // All three heads — full squats and knee extensions.
            "back-squat" to listOf("rectus", "lateralis", "medialis"),
            "bodyweight-squat" to listOf("rectus", "lateralis", "medialis"),
            "leg-extension" to listOf("rectus", "lateralis", "medialis"),
            "band-leg-extension" to listOf("rectus", "lateralis", "medialis"),
            // Upright work hits the rectus (the hip-crossing head).
            "front-squat" to listOf("rectus", "medialis"),
            "goblet-squat" to listOf("rectus", "medialis"),
            "kettlebell-goblet-squat" to listOf("rectus", "medialis"),
            "reverse-nordic-curl" to listOf("rectus"),
            // Single-leg work loads the medialis at the bottom of a deep lunge.
            "walking-lunge" to listOf("rectus", "medialis"),
            "dumbbell-lunge" to listOf("rectus", "medialis"),
            "bulgarian-split-squat" to listOf("rectus", "medialis"),
            "step-up" to listOf("rectus", "medialis"),
            "landmine-squat" to listOf("rectus", "medialis"),
            // The leg press.
            "leg-press" to listOf("lateralis", "medialis"),
        ),
        MuscleGroup.HAMSTRINGS to mapOf(
            // Knee-flexion work — curls load both heads.
            "leg-curl" to listOf("biceps-femoris", "inner"),
            "sliding-leg-curl" to listOf("biceps-femoris", "inner"),
            "nordic-curl" to listOf("biceps-femoris", "inner"),
            "band-leg-curl" to listOf("biceps-femoris", "inner"),
            // The inner heads — medial hinge work.
            "romanian-deadlift" to listOf("inner"),
            "dumbbell-rdl" to listOf("inner"),
            "landmine-rdl" to listOf("inner"),
            "good-morning" to listOf("inner"),
            // Deadlifts load both heads; swings the inner ones.
            "conventional-deadlift" to listOf("biceps-femoris", "inner"),
            "kettlebell-swing" to listOf("inner"),
        ),
        MuscleGroup.GLUTES to mapOf(
            // The maximus is the prime mover of most "glute" work.
            "hip-thrust" to listOf("maximus"),
            "glute-bridge" to listOf("maximus"),
            "back-squat" to listOf("maximus"),
            "goblet-squat" to listOf("maximus"),
            "bodyweight-squat" to listOf("maximus"),
            "kettlebell-goblet-squat" to listOf("maximus"),
            "leg-press" to listOf("maximus"),
            "romanian-deadlift" to listOf("maximus"),
            "dumbbell-rdl" to listOf("maximus"),
            "landmine-rdl" to listOf("maximus"),
            "landmine-squat" to listOf("maximus"),
            "conventional-deadlift" to listOf("maximus"),
            "cable-kickback" to listOf("maximus"),
            "kettlebell-swing" to listOf("maximus"),
            // Single-leg work builds the maximus *and* the medius that clamps the pelvis.
            "walking-lunge" to listOf("maximus", "medius"),
            "dumbbell-lunge" to listOf("maximus", "medius"),
            "bulgarian-split-squat" to listOf("maximus", "medius", "minimus"),
            "step-up" to listOf("maximus", "medius", "minimus"),
            // Hip abduction is the medius and minimus themselves.
            "machine-hip-abduction" to listOf("medius", "minimus"),
            "band-hip-abduction" to listOf("medius", "minimus"),
            "side-lying-leg-raise" to listOf("medius", "minimus"),
        ),
        MuscleGroup.CALVES to mapOf(
            // Gastrocnemius — the straight-knee raises that drive the visible diamond.
            "standing-calf-raise" to listOf("gastrocnemius"),
            "dumbbell-calf-raise" to listOf("gastrocnemius"),
            "machine-calf-raise" to listOf("gastrocnemius"),
            // Soleus — the bent-knee raises that take the gastroc out of it.
            "seated-calf-raise" to listOf("soleus"),
            "seated-bodyweight-calf-raise" to listOf("soleus"),
            "seated-dumbbell-calf-raise" to listOf("soleus"),
            // Tibialis anterior — dorsiflexion, the opposite pull.
            "tibialis-raise" to listOf("tibialis"),
            "band-dorsiflexion" to listOf("tibialis"),
            "heel-walk" to listOf("tibialis"),
        ),
        MuscleGroup.FOREARMS to mapOf(
            // Flexors — gripping, curling onto the hand, and closing on the bar.
            "wrist-curl" to listOf("flexors"),
            "dead-hang" to listOf("flexors"),
            "farmer-hold" to listOf("flexors"),
            "behind-the-back-barbell-wrist-curl" to listOf("flexors"),
            "barbell-wrist-curl" to listOf("flexors"),
            "cable-wrist-curl" to listOf("flexors"),
            // Extensors — the neglected side; barely trained unless asked.
            "reverse-wrist-curl" to listOf("extensors"),
            "reverse-barbell-wrist-curl" to listOf("extensors"),
            "cable-reverse-wrist-curl" to listOf("extensors"),
            "band-wrist-extension" to listOf("extensors"),
        ),
        MuscleGroup.CORE to mapOf(
            // Rectus abdominis — hip-flexion crunches and straight-leg raises.
            "hanging-leg-raise" to listOf("rectus"),
            "cable-crunch" to listOf("rectus"),
            "lying-leg-raise" to listOf("rectus"),
            "bicycle-crunch" to listOf("rectus", "obliques"),
            // Obliques — rotation, side-bend and anti-rotation.
            "russian-twist" to listOf("obliques"),
            "cable-woodchop" to listOf("obliques"),
            "landmine-rotation" to listOf("obliques"),
            "side-plank" to listOf("obliques"),
            "mountain-climber" to listOf("obliques"),
            "medicine-ball-slam" to listOf("obliques"),
            // Transverse — everything that braces and resists extension/rotation.
            "plank" to listOf("transverse"),
            "dead-bug" to listOf("transverse"),
            "ab-wheel-rollout" to listOf("transverse"),
            "hollow-body-hold" to listOf("transverse", "rectus"),
            "farmer-carry" to listOf("transverse"),
        ),
    )

    /** The regions of [group] that [exerciseId] works; all regions of the group when unassigned. */
    fun keys(exerciseId: String, group: MuscleGroup): List<String> =
        assignments[group]?.get(exerciseId) ?: regions(group).map { it.key }

    /** The regions an exercise works across its primary groups. */
    fun regions(exercise: Exercise): List<MuscleRegion> = exercise.primary
        .flatMap { group ->
            val hit = keys(exercise.id, group).toSet()
            // Only regions from this group's own table survive the filter, so an assigned key not
            // in the table drops silently, and the output keeps the table's order, not the
            // assignment list's. An exercise with several primary groups yields the regions of
            // each in turn; "upright-row" with BACK and SHOULDERS, say, gives Mid-Back then Side
            // Delt. Regions are not deduplicated here, but since each region belongs to one group,
            // a repeat can only come from a group appearing twice in primary.
            regions(group).filter { it.key in hit }
        }

    /** Namespaced head keys ("GROUP-key") an exercise loads; empty when the id is unknown. */
    fun heads(exerciseId: String): Set<String> {
        // An id missing from the library yields an empty set rather than a fallback, unlike keys,
        // which falls back to every head of a group. Only primary groups are read, so an exercise
        // that reaches a group only as a secondary contributes no heads for it.
        val exercise = ExerciseLibrary.exercise(exerciseId) ?: return emptySet()
        // Keys are prefixed with the group name because the same short key recurs across groups:
        // "mid" is in CHEST, BACK and TRAPS, and "rectus" in QUADS and CORE. "barbell-curl" under
        // BICEPS gives "BICEPS-long" and "BICEPS-short". Without the prefix those would collapse
        // in the set. Collecting into a set also removes a duplicate key from one assignment list.
        return exercise.primary
            .flatMap { group -> keys(exerciseId, group).map { "${group.name}-$it" } }
            .toSet()
    }

    /** Every exercise in the library with [group] as a primary target. */
    fun exercises(group: MuscleGroup): List<Exercise> = ExerciseLibrary.all
        .filter { group in it.primary }
        // Compounds first, then by name.
        .sortedWith(compareByDescending<Exercise> { it.kind == Exercise.Kind.COMPOUND }.thenBy { it.name })
}
