/*
 * Builds the fixed catalogue of progression packs and the lookups over it. The top-level packItem
 * function is a positional shorthand for PackItem that renames rest to restSeconds and
 * substitutions to alternativeIds, keeping the same defaults of 90 seconds, no cue and no swaps.
 * Each pack is a private value holding an ordered list of stages. Each stage lists its items and
 * one PackAdvancement rule that PackProgression checks against a session's attempts. Outside code
 * reaches the packs only through the lazy lists that gather them and through the id and kind
 * lookups, which scan the combined list.
 */
package com.zendelor.domain

/** Compact PackItem builder. */
fun packItem(
    id: String,
    sets: Int,
    low: Int,
    high: Int,
    rest: Int = 90,
    cue: String? = null,
    substitutions: List<String> = emptyList(),
) = PackItem(id, sets, low, high, rest, cue, substitutions)

/**
 * Pack and stage ids here are plain strings matched by equality. A pack's id is what pack(withId)
 * and the prerequisites lists compare against. Each advancement rule names an exercise id that
 * PackProgression finds among a session's attempts with firstOrNull, so that id has to match the
 * exercise id the attempts carry.
 */
object PackLibrary {
    // The packs named here are declared further down, and object properties are initialized in
    // source order, so an eager listOf would run before pullUp and the rest are assigned. With by
    // lazy, the list is built on first read, after the whole object has finished initializing. The
    // order here, pull-up first and muscle-up last, is the order skills and all return.
    val skills: List<ProgressionPack> by lazy {
        listOf(pullUp, pushUp, dip, handstandPushUp, pistolSquat, muscleUp)
    }
    // This list is lazy for the same reason as skills. Its entries come after the skill packs in
    // all, so if one of them shared an id with a skill pack, pack(withId) would return the skill
    // pack.
    val calorieBurns: List<ProgressionPack> by lazy {
        listOf(floorCircuit, burpeeBurn, quietBurn, coreFurnace, jumpEngine)
    }
    // Reading all forces both lazy lists. The result is skills followed by calorieBurns, built
    // once and then reused on later reads.
    val all: List<ProgressionPack> by lazy { skills + calorieBurns }

    // Linear scan that returns the first pack whose id equals withId, or null for an unknown id.
    // The match is an exact, case-sensitive string comparison, so a prerequisite such as
    // "twenty-push-ups" finds pushUp only while both spellings agree.
    fun pack(withId: String): ProgressionPack? = all.firstOrNull { it.id == withId }
    // Keeps the order of all and returns an empty list, not null, when no pack has that kind.
    fun packs(of: PackKind): List<ProgressionPack> = all.filter { it.kind == of }

    // ==================== Skill progressions =================================

    private val pullUp = ProgressionPack(
        id = "first-pull-up",
        title = "Your First Pull-Up",
        tagline = "Dead hang to a full rep, in six steps.",
        goal = "You pull your chin over the bar from a dead hang, without a band and without a kick.",
        symbol = "figure.play",
        badge = PackBadge("First Pull-Up", "Chin over the bar from a dead hang.", "figure.play"),
        stages = listOf(
            PackStage(
                id = "pull-1", title = "Hang on",
                why = "Before anything pulls you up, your hands and shoulders have to hold you there. Most people who cannot do a pull-up cannot hang for thirty seconds either.",
                items = listOf(
                    packItem("dead-hang", 3, 20, 30, 90, "Shoulders down and back, ribs tucked. Not a shrug."),
                    packItem("scapular-pull-up", 3, 8, 10, 75, "Arms stay straight. Only the shoulder blades move."),
                    packItem("inverted-row", 3, 8, 12, 90)
                ),
                advancement = PackAdvancement.Seconds("dead-hang", sets = 2, seconds = 30)
            ),
            PackStage(
                id = "pull-2", title = "Row your bodyweight",
                why = "A horizontal pull builds the same muscles at a load you can actually control. Walk your feet out as it gets easy.",
                items = listOf(
                    packItem("inverted-row", 4, 8, 12, 90, "Body in one line, chest to the bar, pause at the top."),
                    packItem("scapular-pull-up", 3, 10, 10, 60),
                    packItem("negative-pull-up", 3, 4, 5, 120, "Step up. Lower for as long as you can hold it.")
                ),
                advancement = PackAdvancement.Reps("inverted-row", sets = 3, reps = 12)
            ),
            PackStage(
                id = "pull-3", title = "Own the descent",
                why = "You are stronger lowering than lifting, always. This is the stage that builds the strength the first rep spends.",
                items = listOf(
                    packItem("negative-pull-up", 4, 5, 8, 150, "Five seconds down, minimum. If it takes two, you need a lower start."),
                    packItem("flexed-arm-hang", 3, 10, 20, 120, "Chin over the bar, hold. This is the top of the rep you are building."),
                    packItem("inverted-row", 3, 10, 12, 90)
                ),
                advancement = PackAdvancement.Seconds("flexed-arm-hang", sets = 2, seconds = 20)
            ),
            PackStage(
                id = "pull-4", title = "Take the band away",
                why = "Assisted reps teach the whole movement at once. Use the lightest band that gets you five.",
                items = listOf(
                    packItem("band-assisted-pull-up", 4, 5, 8, 150, "Lightest band you can finish five with.", substitutions = listOf("negative-pull-up")),
                    packItem("negative-pull-up", 3, 5, 6, 120),
                    packItem("dead-hang", 2, 30, 40, 60)
                ),
                advancement = PackAdvancement.Reps("band-assisted-pull-up", sets = 3, reps = 8)
            ),
            PackStage(
                id = "pull-5", title = "The first rep",
                why = "Lots of singles, fully rested. One good rep beats three scrappy ones, and this is not the day to be tired.",
                items = listOf(
                    packItem("pull-up", 5, 1, 3, 180, "Dead hang to chin over. Rest properly between attempts."),
                    packItem("negative-pull-up", 3, 5, 6, 120),
                    packItem("inverted-row", 2, 10, 12, 90)
                ),
                advancement = PackAdvancement.Reps("pull-up", sets = 1, reps = 1)
            ),
            PackStage(
                id = "pull-6", title = "Three in a row",
                why = "One rep is a moment. Three is a pull-up you own.",
                items = listOf(
                    packItem("pull-up", 5, 2, 4, 180),
                    packItem("chin-up", 3, 3, 6, 150),
                    packItem("dead-hang", 2, 40, 45, 60)
                ),
                advancement = PackAdvancement.Reps("pull-up", sets = 2, reps = 3)
            )
        )
    )

    // Six stages, push-1 to push-6. In push-1 the rule is 3 sets of 12 on incline-push-up, whose
    // item is 3 sets of 8 to 12, so every set must reach the top of the range.
    // PackProgression.isMet also needs at least 2 sessions in the stage. With 2 qualifying sets,
    // progress is min(3, 2) / 3, about 0.67. With none and a best of 10, it is min(0.9, 10 / 12),
    // about 0.83. push-5 asks for 1 set of 10 against a range of 8 to 12. push-3 advances on
    // Sessions(4) whatever the attempts show, and nextStepNote returns null for it.
    private val pushUp = ProgressionPack(
        id = "twenty-push-ups",
        title = "Twenty Push-Ups",
        tagline = "From the wall to twenty strict reps.",
        goal = "You do twenty push-ups in one set, chest to the floor, body in one line.",
        symbol = "figure.strengthtraining.functional",
        badge = PackBadge("Twenty Push-Ups", "Twenty strict reps in one set.", "figure.strengthtraining.functional"),
        stages = listOf(
            PackStage(
                id = "push-1", title = "Find the plank",
                why = "A push-up is a moving plank. If the middle sags, no amount of pressing fixes it.",
                items = listOf(
                    packItem("push-up-plank-hold", 3, 20, 30, 60, "Arms locked, ribs down, glutes on. Straight line, ears to heels."),
                    packItem("incline-push-up", 3, 8, 12, 90, "Hands on a bench. The higher the hands, the easier it is."),
                    packItem("plank", 2, 30, 45, 60)
                ),
                advancement = PackAdvancement.Reps("incline-push-up", sets = 3, reps = 12)
            ),
            PackStage(
                id = "push-2", title = "Lower the incline",
                why = "Two ways down from here, and both work: a lower surface, or the knees on the floor. Pick whichever you can keep the line on.",
                items = listOf(
                    packItem("knee-push-up", 4, 8, 12, 90, "Knees, hips and shoulders in one line. Not sitting back."),
                    packItem("incline-push-up", 3, 10, 15, 90),
                    packItem("push-up-plank-hold", 2, 30, 40, 60)
                ),
                advancement = PackAdvancement.Reps("knee-push-up", sets = 3, reps = 12)
            ),
            PackStage(
                id = "push-3", title = "Own the descent",
                why = "Full push-up position, but only the way down. This is where the strength for the first rep comes from.",
                items = listOf(
                    packItem("negative-push-up", 4, 4, 5, 120, "Four seconds to the floor. Knees down to reset, then start again."),
                    packItem("knee-push-up", 3, 10, 15, 90),
                    packItem("plank", 2, 40, 60, 60)
                ),
                advancement = PackAdvancement.Sessions(4)
            ),
            PackStage(
                id = "push-4", title = "The first full reps",
                why = "Sets of three, rested. Stop the set the moment the hips drop — a sagging rep trains the sag.",
                items = listOf(
                    packItem("push-up", 5, 3, 6, 120),
                    packItem("knee-push-up", 3, 10, 15, 90),
                    packItem("push-up-plank-hold", 2, 40, 45, 60)
                ),
                advancement = PackAdvancement.Reps("push-up", sets = 3, reps = 6)
            ),
            PackStage(
                id = "push-5", title = "Ten in a row",
                why = "Now it is a volume problem rather than a strength one. Add a rep a week and let the sets get long.",
                items = listOf(
                    packItem("push-up", 4, 8, 12, 120),
                    packItem("decline-push-up", 3, 6, 8, 90),
                    packItem("diamond-push-up", 2, 5, 8, 90)
                ),
                advancement = PackAdvancement.Reps("push-up", sets = 1, reps = 10)
            ),
            PackStage(
                id = "push-6", title = "Twenty",
                why = "One set of twenty, chest to the floor, no rest in the plank at the top.",
                items = listOf(
                    packItem("push-up", 4, 12, 20, 150),
                    packItem("decline-push-up", 3, 8, 12, 90),
                    packItem("diamond-push-up", 3, 6, 10, 90)
                ),
                advancement = PackAdvancement.Reps("push-up", sets = 1, reps = 20)
            )
        )
    )

    // Six stages, dip-1 to dip-6. dip-1 uses a Seconds rule of 2 sets of 30 on dip-support-hold,
    // whose item asks for 3 sets of 20 to 30, so two of the three holds must reach the top. After
    // one qualifying hold, nextStepNote reads "1 of 2 sets at 30s.". With none and a best of 25,
    // it reads "Best hold: 25s of 30s.". The band-assisted-dip items in dip-3 and dip-4 carry
    // substitutions, so PackStage.requiredEquipment leaves their equipment out of those stages.
    // dip-3 advances on Sessions(4).
    private val dip = ProgressionPack(
        id = "first-dip",
        title = "Your First Dip",
        tagline = "Support hold to a full rep on the bars.",
        goal = "You lower to a ninety-degree elbow and press back up, on parallel bars, unassisted.",
        symbol = "figure.gymnastics",
        badge = PackBadge("First Dip", "A full unassisted dip on the bars.", "figure.gymnastics"),
        stages = listOf(
            PackStage(
                id = "dip-1", title = "Hold yourself up",
                why = "The top of a dip is a skill of its own. Locked out, shoulders down, ribs tucked — most first attempts fail here rather than at the bottom.",
                items = listOf(
                    packItem("dip-support-hold", 3, 20, 30, 90, "Elbows locked, shoulders pushed down away from your ears."),
                    packItem("bench-dip", 3, 8, 12, 90),
                    packItem("push-up", 3, 8, 12, 90)
                ),
                advancement = PackAdvancement.Seconds("dip-support-hold", sets = 2, seconds = 30)
            ),
            PackStage(
                id = "dip-2", title = "Build the press",
                why = "Bench dips take the load off while training the same lockout. Feet closer in makes them harder.",
                items = listOf(
                    packItem("bench-dip", 4, 10, 15, 90, "Elbows back, not out. Stop if the front of the shoulder complains."),
                    packItem("dip-support-hold", 3, 30, 40, 60),
                    packItem("negative-dip", 3, 4, 5, 120)
                ),
                advancement = PackAdvancement.Reps("bench-dip", sets = 3, reps = 15)
            ),
            PackStage(
                id = "dip-3", title = "Own the descent",
                why = "Jump to the top, lower under control, step off. Slow is the entire point.",
                items = listOf(
                    packItem("negative-dip", 4, 5, 6, 150, "Five seconds down to a ninety-degree elbow. No further on these."),
                    packItem("band-assisted-dip", 3, 5, 8, 120, substitutions = listOf("bench-dip")),
                    packItem("bench-dip", 3, 12, 15, 90)
                ),
                advancement = PackAdvancement.Sessions(4)
            ),
            PackStage(
                id = "dip-4", title = "Take the band away",
                why = "Full range with the lightest assistance that lets you finish six.",
                items = listOf(
                    packItem("band-assisted-dip", 4, 6, 10, 150, substitutions = listOf("negative-dip")),
                    packItem("negative-dip", 3, 5, 6, 120),
                    packItem("dip-support-hold", 2, 30, 45, 60)
                ),
                advancement = PackAdvancement.Reps("band-assisted-dip", sets = 3, reps = 10)
            ),
            PackStage(
                id = "dip-5", title = "The first rep",
                why = "Singles with long rests. Depth to ninety degrees and no further while it is still new.",
                items = listOf(
                    packItem("triceps-dip", 5, 1, 3, 180),
                    packItem("negative-dip", 3, 5, 6, 120),
                    packItem("bench-dip", 2, 12, 15, 90)
                ),
                advancement = PackAdvancement.Reps("triceps-dip", sets = 1, reps = 1)
            ),
            PackStage(
                id = "dip-6", title = "Five in a row",
                why = "Reps rather than attempts, and a lean forward if you want the chest to take more of it.",
                items = listOf(
                    packItem("triceps-dip", 4, 4, 8, 180),
                    packItem("chest-dip", 3, 3, 6, 150),
                    packItem("push-up", 2, 12, 20, 90)
                ),
                advancement = PackAdvancement.Reps("triceps-dip", sets = 2, reps = 5)
            )
        )
    )

    /**
     * It lists "twenty-push-ups" as a
     * prerequisite, so that id must stay equal to `pushUp`'s id. Stage `hspu-3` is the one place
     * in this pack where the target is below the item's upper number: 8 against a 5 to 10 range on
     * "elevated-pike-push-up". `hspu-4` advances on `Sessions(5)`, the same pattern the other
     * packs use for their negative-only stages.
     */
    private val handstandPushUp = ProgressionPack(
        id = "handstand-push-up",
        title = "Handstand Push-Up",
        tagline = "Pike to a wall-supported rep. Slowly.",
        goal = "You lower your head to the floor and press back up, feet on the wall.",
        symbol = "figure.gymnastics",
        prerequisites = listOf("twenty-push-ups"),
        badge = PackBadge("Handstand Push-Up", "Head to the floor and back, feet on the wall.", "figure.gymnastics"),
        stages = listOf(
            PackStage(
                id = "hspu-1", title = "Press overhead, upside down",
                why = "The pike push-up is a handstand push-up with the legs taking the weight. Everything from here is taking that weight back.",
                items = listOf(
                    packItem("pike-push-up", 4, 6, 10, 120, "Hips high, head between the hands, not in front of them."),
                    packItem("push-up-plank-hold", 3, 30, 40, 60),
                    packItem("plank", 2, 45, 60, 60)
                ),
                advancement = PackAdvancement.Reps("pike-push-up", sets = 3, reps = 10)
            ),
            PackStage(
                id = "hspu-2", title = "Get inverted",
                why = "Being upside down is a skill before it is a strength. Walk up, hold, walk down — no rush.",
                items = listOf(
                    packItem("wall-walk", 3, 3, 5, 120, "Feet up the wall, hands walking in. Come down the same way you went up."),
                    packItem("wall-handstand-hold", 4, 15, 30, 90, "Ribs down, don't arch. Come down before form goes, not after."),
                    packItem("pike-push-up", 3, 8, 12, 90)
                ),
                advancement = PackAdvancement.Seconds("wall-handstand-hold", sets = 2, seconds = 30)
            ),
            PackStage(
                id = "hspu-3", title = "Raise the feet",
                why = "Feet on a bench turns the pike into most of a handstand. This is the last stage with an easy way out.",
                items = listOf(
                    packItem("elevated-pike-push-up", 4, 5, 10, 120),
                    packItem("wall-handstand-hold", 4, 30, 45, 90),
                    packItem("pike-push-up", 2, 10, 12, 90)
                ),
                advancement = PackAdvancement.Reps("elevated-pike-push-up", sets = 3, reps = 8)
            ),
            PackStage(
                id = "hspu-4", title = "Own the descent",
                why = "Kick up, lower to a folded towel, come off the wall. Nothing about this stage should be fast.",
                items = listOf(
                    packItem("negative-wall-handstand-push-up", 4, 3, 4, 180, "Five seconds down. Put something soft under your head."),
                    packItem("wall-handstand-hold", 3, 40, 45, 90),
                    packItem("elevated-pike-push-up", 3, 8, 10, 90)
                ),
                advancement = PackAdvancement.Sessions(5)
            ),
            PackStage(
                id = "hspu-5", title = "The first rep",
                why = "Singles. The press out of the bottom is the whole exercise; do not spend it on a second rep.",
                items = listOf(
                    packItem("wall-handstand-push-up", 5, 1, 3, 180),
                    packItem("negative-wall-handstand-push-up", 3, 3, 4, 150),
                    packItem("elevated-pike-push-up", 2, 8, 10, 90)
                ),
                advancement = PackAdvancement.Reps("wall-handstand-push-up", sets = 1, reps = 1)
            ),
            PackStage(
                id = "hspu-6", title = "Three in a row",
                why = "Repeatable, on the wall, head touching each time.",
                items = listOf(
                    packItem("wall-handstand-push-up", 5, 2, 5, 180),
                    packItem("elevated-pike-push-up", 3, 10, 12, 90),
                    packItem("wall-handstand-hold", 2, 45, 60, 60)
                ),
                advancement = PackAdvancement.Reps("wall-handstand-push-up", sets = 2, reps = 3)
            )
        )
    )

    /**
     * This pack has no `prerequisites`. `pistol-4` uses `Sessions(5)` rather than
     * a rep target. Its Reps stages name the first-listed exercise, with the target at that item's
     * upper number. For example, `pistol-2` uses "box-pistol-squat" with target 8 against a 5 to 8
     * range.
     */
    private val pistolSquat = ProgressionPack(
        id = "pistol-squat",
        title = "Pistol Squat",
        tagline = "One leg, all the way down, back up.",
        goal = "You squat to the floor on one leg, other leg straight out, and stand back up.",
        symbol = "figure.step.training",
        badge = PackBadge("Pistol Squat", "A full single-leg squat, both sides.", "figure.step.training"),
        stages = listOf(
            PackStage(
                id = "pistol-1", title = "Two legs, all the way down",
                why = "Ankle range decides this more than leg strength does. If your heel lifts at the bottom of a two-legged squat, one leg is not happening yet.",
                items = listOf(
                    packItem("bodyweight-squat", 4, 15, 20, 90, "Heels down, chest up, hips below the knee."),
                    packItem("step-up", 3, 8, 10, 90),
                    packItem("tibialis-raise", 3, 15, 20, 45, "The shin is what pulls you forward over the foot at the bottom.")
                ),
                advancement = PackAdvancement.Reps("bodyweight-squat", sets = 3, reps = 20)
            ),
            PackStage(
                id = "pistol-2", title = "One leg, to a box",
                why = "Sit to a bench on one leg and stand back up. Lower the bench as it gets easy.",
                items = listOf(
                    packItem("box-pistol-squat", 4, 5, 8, 120, "Touch and go — don't rest on the bench."),
                    packItem("step-up", 3, 10, 12, 90),
                    packItem("reverse-nordic-curl", 3, 5, 8, 90)
                ),
                advancement = PackAdvancement.Reps("box-pistol-squat", sets = 3, reps = 8)
            ),
            PackStage(
                id = "pistol-3", title = "Assisted, full range",
                why = "Hold a band, a door frame or a post. Use as little of it as you can.",
                items = listOf(
                    packItem("assisted-pistol-squat", 4, 5, 8, 120, substitutions = listOf("box-pistol-squat")),
                    packItem("box-pistol-squat", 3, 8, 10, 90),
                    packItem("tibialis-raise", 3, 20, 25, 45)
                ),
                advancement = PackAdvancement.Reps("assisted-pistol-squat", sets = 3, reps = 8)
            ),
            PackStage(
                id = "pistol-4", title = "Lower the box",
                why = "One more notch down. This is the stage everyone spends longest in, and that is fine.",
                items = listOf(
                    packItem("box-pistol-squat", 4, 8, 12, 120),
                    packItem("assisted-pistol-squat", 3, 6, 10, 120, substitutions = listOf("step-up")),
                    packItem("reverse-nordic-curl", 3, 8, 10, 90)
                ),
                advancement = PackAdvancement.Sessions(5)
            ),
            PackStage(
                id = "pistol-5", title = "The first rep",
                why = "Free-standing, one a side, on a fresh leg.",
                items = listOf(
                    packItem("pistol-squat", 5, 1, 2, 150),
                    packItem("box-pistol-squat", 3, 8, 10, 90),
                    packItem("tibialis-raise", 2, 20, 25, 45)
                ),
                advancement = PackAdvancement.Reps("pistol-squat", sets = 1, reps = 1)
            ),
            PackStage(
                id = "pistol-6", title = "Three a side",
                why = "Repeatable on both legs — and they will not be equal, which is worth knowing.",
                items = listOf(
                    packItem("pistol-squat", 4, 3, 5, 150),
                    packItem("box-pistol-squat", 3, 8, 12, 90),
                    packItem("bodyweight-squat", 2, 20, 25, 60)
                ),
                advancement = PackAdvancement.Reps("pistol-squat", sets = 2, reps = 3)
            )
        )
    )

    /**
     * This pack requires both "first-pull-up" and "first-dip", which are the ids of `pullUp` and
     * `dip` above. `mu-4` advances on
     * `Sessions(6)`, the largest session count in this file. `mu-5` uses "muscle-up" with 6 sets
     * and a range of 1 to 1, so the target of 1 is its only possible value. `mu-1` sets its target
     * at 6, which is inside the 5 to 8 range of "pull-up" rather than at its top.
     */
    private val muscleUp = ProgressionPack(
        id = "bar-muscle-up",
        title = "Bar Muscle-Up",
        tagline = "Over the bar. The hardest one here.",
        goal = "You pull, transition and press to a support above the bar in one movement.",
        symbol = "figure.play",
        prerequisites = listOf("first-pull-up", "first-dip"),
        badge = PackBadge("Bar Muscle-Up", "Pull, turn over, press out.", "figure.play"),
        stages = listOf(
            PackStage(
                id = "mu-1", title = "Earn the entry",
                why = "A muscle-up is a pull-up and a dip with a hard corner between them. You need both halves before the corner is worth practising.",
                items = listOf(
                    packItem("pull-up", 4, 5, 8, 180),
                    packItem("straight-bar-dip", 4, 5, 8, 150),
                    packItem("dead-hang", 2, 40, 45, 60)
                ),
                advancement = PackAdvancement.Reps("pull-up", sets = 2, reps = 6)
            ),
            PackStage(
                id = "mu-2", title = "Pull higher",
                why = "The bar has to reach your lower chest, not your chin. That is the height the transition happens from.",
                items = listOf(
                    packItem("chest-to-bar-pull-up", 5, 3, 5, 180, "Lean back slightly. Pull the bar to the bottom of the sternum."),
                    packItem("straight-bar-dip", 4, 6, 10, 150),
                    packItem("scapular-pull-up", 2, 10, 12, 60)
                ),
                advancement = PackAdvancement.Reps("chest-to-bar-pull-up", sets = 3, reps = 5)
            ),
            PackStage(
                id = "mu-3", title = "Explode",
                why = "Speed off the bottom is what buys the moment the hands need to turn over.",
                items = listOf(
                    packItem("explosive-pull-up", 5, 3, 5, 180, "As fast as you can move. Let go at the top if you can catch it."),
                    packItem("chest-to-bar-pull-up", 3, 4, 6, 150),
                    packItem("straight-bar-dip", 3, 8, 10, 120)
                ),
                advancement = PackAdvancement.Reps("explosive-pull-up", sets = 3, reps = 5)
            ),
            PackStage(
                id = "mu-4", title = "The transition",
                why = "Jump the pull, practise the corner. This is a technique stage — do not chase fatigue.",
                items = listOf(
                    packItem("jumping-muscle-up", 5, 3, 3, 180, "Jump to chest height, then drive the elbows over and around the bar."),
                    packItem("explosive-pull-up", 3, 4, 5, 150),
                    packItem("straight-bar-dip", 3, 8, 10, 120)
                ),
                advancement = PackAdvancement.Sessions(6)
            ),
            PackStage(
                id = "mu-5", title = "The first muscle-up",
                why = "Singles, completely fresh. Six attempts is plenty; a tired attempt is how wrists get hurt.",
                items = listOf(
                    packItem("muscle-up", 6, 1, 1, 180),
                    packItem("jumping-muscle-up", 3, 3, 3, 150),
                    packItem("chest-to-bar-pull-up", 2, 4, 6, 150)
                ),
                advancement = PackAdvancement.Reps("muscle-up", sets = 1, reps = 1)
            ),
            PackStage(
                id = "mu-6", title = "Two in a row",
                why = "Consecutive, without dropping off the bar between them.",
                items = listOf(
                    packItem("muscle-up", 5, 1, 3, 180),
                    packItem("explosive-pull-up", 3, 4, 6, 150),
                    packItem("straight-bar-dip", 3, 8, 12, 120)
                ),
                advancement = PackAdvancement.Reps("muscle-up", sets = 1, reps = 2)
            )
        )
    )

    // ==================== Exercises private to the packs =====================

    val packOnlyExerciseIds: Set<String> get() = ExerciseLibrary.packOnlyExerciseIds
}
