package com.zendelor.domain

/**
 * Short circuits that shape how the body uses energy. Not fat-loss proof without a deficit.
 */

/** No-equipment whole-body circuit. */
val floorCircuit = ProgressionPack(
    id = "floor-circuit",
    title = "Floor Circuit",
    tagline = "Push-ups, squats, climbers, leg raises, hollow. No kit.",
    goal = "You finish six continuous rounds of the floor loop. " +
        "Fat loss still needs a calorie deficit — this is the training half.",
    symbol = "flame",
    kind = PackKind.CALORIE_BURN,
    stages = listOf(
        PackStage(
            id = "floor-1",
            title = "Learn the loop",
            why = "Five movements, three easy rounds. Find a pace you can hold without " +
                "stopping between exercises — the hollow hold is the rest.",
            items = listOf(
                packItem("push-up", 3, 6, 10, 20, "Chest to the floor. Knees down if the line breaks."),
                packItem("bodyweight-squat", 3, 10, 15, 20, "Heels down, hips below the knee if you can."),
                packItem("mountain-climber", 3, 20, 30, 20, "Hips level. Drive the knees, don't bounce them."),
                packItem("lying-leg-raise", 3, 8, 12, 20, "Lower back pressed into the floor the whole time."),
                packItem("hollow-body-hold", 3, 15, 25, 60, "Lower back glued down. Shoulders and legs float.")
            ),
            advancement = PackAdvancement.Sessions(3)
        ),
        PackStage(
            id = "floor-2",
            title = "Four rounds",
            why = "Same loop, one more round, shorter gaps. Breathing hard between movements " +
                "is the point.",
            items = listOf(
                packItem("push-up", 4, 8, 12, 15),
                packItem("bodyweight-squat", 4, 12, 18, 15),
                packItem("mountain-climber", 4, 25, 35, 15),
                packItem("lying-leg-raise", 4, 10, 14, 15),
                packItem("hollow-body-hold", 4, 20, 30, 45)
            ),
            advancement = PackAdvancement.Sessions(3)
        ),
        PackStage(
            id = "floor-3",
            title = "Five rounds continuous",
            why = "No bonus rest between rounds. If you need a breath, take it inside the hollow — " +
                "not on the floor between moves.",
            items = listOf(
                packItem("push-up", 5, 10, 15, 10),
                packItem("bodyweight-squat", 5, 15, 20, 10),
                packItem("mountain-climber", 5, 30, 40, 10),
                packItem("lying-leg-raise", 5, 12, 15, 10),
                packItem("hollow-body-hold", 5, 25, 35, 30)
            ),
            advancement = PackAdvancement.Sessions(4)
        ),
        PackStage(
            id = "floor-4",
            title = "Dense five",
            why = "Higher numbers, same five rounds. The circuit does not get longer — it gets harder.",
            items = listOf(
                packItem("push-up", 5, 12, 18, 10),
                packItem("bodyweight-squat", 5, 18, 25, 10),
                packItem("mountain-climber", 5, 35, 45, 10),
                packItem("lying-leg-raise", 5, 14, 18, 10),
                packItem("hollow-body-hold", 5, 30, 40, 30)
            ),
            advancement = PackAdvancement.Sessions(4)
        ),
        PackStage(
            id = "floor-5",
            title = "Six rounds",
            why = "The finish line shape. Six loops without letting the hollow collapse.",
            items = listOf(
                packItem("push-up", 6, 12, 20, 10),
                packItem("bodyweight-squat", 6, 20, 25, 10),
                packItem("mountain-climber", 6, 40, 50, 10),
                packItem("lying-leg-raise", 6, 15, 20, 10),
                packItem("hollow-body-hold", 6, 30, 45, 25)
            ),
            advancement = PackAdvancement.Sessions(4)
        ),
        PackStage(
            id = "floor-6",
            title = "Own the loop",
            why = "Repeat the hard six until it is ordinary. Consistency beats a heroic single day.",
            items = listOf(
                packItem("push-up", 6, 15, 20, 8),
                packItem("bodyweight-squat", 6, 20, 30, 8),
                packItem("mountain-climber", 6, 40, 55, 8),
                packItem("lying-leg-raise", 6, 15, 20, 8),
                packItem("hollow-body-hold", 6, 35, 50, 20)
            ),
            advancement = PackAdvancement.Sessions(5)
        )
    ),
    badge = PackBadge(
        title = "Floor Circuit",
        detail = "Six continuous rounds. No kit.",
        icon = "flame"
    ),
)

/** Bootcamp burpee circuit — high cost, simple to scale. */
val burpeeBurn = ProgressionPack(
    id = "burpee-burn",
    title = "Burpee Burn",
    tagline = "The bootcamp loop. Burpees earn the badge.",
    goal = "You finish five dense rounds of the burpee circuit without skipping the burpee. " +
        "Deficit and sleep still do the fat-loss work.",
    symbol = "bolt.heart",
    kind = PackKind.CALORIE_BURN,
    stages = listOf(
        PackStage(
            id = "burpee-1",
            title = "Meet the burpee",
            why = "Three rounds. A squat-thrust is fine if the jump is too much — swap later, not mid-round.",
            items = listOf(
                packItem("burpee", 3, 4, 6, 25, "Chest down, stand up, optional jump.", listOf("squat-thrust")),
                packItem("jumping-jack", 3, 20, 30, 20),
                packItem("high-knees", 3, 20, 30, 20),
                packItem("push-up", 3, 6, 10, 20),
                packItem("bodyweight-squat", 3, 10, 15, 45)
            ),
            advancement = PackAdvancement.Sessions(3)
        ),
        PackStage(
            id = "burpee-2",
            title = "Four rounds",
            why = "One more round. Keep the burpee honest — full plank each rep.",
            items = listOf(
                packItem("burpee", 4, 5, 8, 20, substitutions = listOf("squat-thrust")),
                packItem("jumping-jack", 4, 25, 35, 15),
                packItem("high-knees", 4, 25, 35, 15),
                packItem("push-up", 4, 8, 12, 15),
                packItem("bodyweight-squat", 4, 12, 18, 40)
            ),
            advancement = PackAdvancement.Sessions(3)
        ),
        PackStage(
            id = "burpee-3",
            title = "Five rounds",
            why = "The shape of the finish. Shorter rests; breathe in the jacks if you have to.",
            items = listOf(
                packItem("burpee", 5, 6, 10, 15, substitutions = listOf("squat-thrust")),
                packItem("jumping-jack", 5, 30, 40, 10),
                packItem("high-knees", 5, 30, 40, 10),
                packItem("push-up", 5, 10, 15, 10),
                packItem("bodyweight-squat", 5, 15, 20, 30)
            ),
            advancement = PackAdvancement.Sessions(4)
        ),
        PackStage(
            id = "burpee-4",
            title = "Dense five",
            why = "More burpees per round. The other four movements stay the same so the cost is clear.",
            items = listOf(
                packItem("burpee", 5, 8, 12, 12, substitutions = listOf("squat-thrust")),
                packItem("jumping-jack", 5, 30, 45, 10),
                packItem("high-knees", 5, 30, 45, 10),
                packItem("push-up", 5, 10, 15, 10),
                packItem("bodyweight-squat", 5, 18, 25, 25)
            ),
            advancement = PackAdvancement.Sessions(4)
        ),
        PackStage(
            id = "burpee-5",
            title = "Six rounds",
            why = "Six loops. If form on the burpee collapses, drop to a squat-thrust for the rest of that round only.",
            items = listOf(
                packItem("burpee", 6, 8, 12, 10, substitutions = listOf("squat-thrust")),
                packItem("jumping-jack", 6, 35, 45, 8),
                packItem("high-knees", 6, 35, 45, 8),
                packItem("push-up", 6, 12, 18, 8),
                packItem("bodyweight-squat", 6, 20, 25, 20)
            ),
            advancement = PackAdvancement.Sessions(4)
        ),
        PackStage(
            id = "burpee-6",
            title = "Own the burn",
            why = "The hard six, repeated until it feels ordinary. That is the calorie work that sticks.",
            items = listOf(
                packItem("burpee", 6, 10, 15, 8, substitutions = listOf("squat-thrust")),
                packItem("jumping-jack", 6, 40, 50, 8),
                packItem("high-knees", 6, 40, 50, 8),
                packItem("push-up", 6, 12, 20, 8),
                packItem("bodyweight-squat", 6, 20, 30, 15)
            ),
            advancement = PackAdvancement.Sessions(5)
        )
    ),
    badge = PackBadge(
        title = "Burpee Burn",
        detail = "Five dense burpee rounds.",
        icon = "bolt.heart"
    ),
)

/** Low-impact alternative — same intent, apartment-friendly. */
val quietBurn = ProgressionPack(
    id = "quiet-burn",
    title = "Quiet Burn",
    tagline = "Apartment-friendly. Hard work, no landing.",
    goal = "You finish six quiet rounds without a single jump. " +
        "Neighbours stay friendly; the deficit still has to come from food.",
    symbol = "figure.walk",
    kind = PackKind.CALORIE_BURN,
    stages = listOf(
        PackStage(
            id = "quiet-1",
            title = "Soft start",
            why = "Three rounds, no impact. The bear crawl is the cardio — keep the knees hovering.",
            items = listOf(
                packItem("push-up", 3, 6, 10, 20),
                packItem("bodyweight-squat", 3, 12, 18, 20),
                packItem("mountain-climber", 3, 20, 30, 20, "Quiet feet. Drive from the hip, not the bounce."),
                packItem("bear-crawl", 3, 20, 30, 20, "Knees off the floor. Slow is fine."),
                packItem("walking-lunge", 3, 8, 12, 20),
                packItem("plank", 3, 20, 30, 45)
            ),
            advancement = PackAdvancement.Sessions(3)
        ),
        PackStage(
            id = "quiet-2",
            title = "Four rounds",
            why = "Same loop, denser. Still no jumping.",
            items = listOf(
                packItem("push-up", 4, 8, 12, 15),
                packItem("bodyweight-squat", 4, 15, 20, 15),
                packItem("mountain-climber", 4, 25, 35, 15),
                packItem("bear-crawl", 4, 25, 35, 15),
                packItem("walking-lunge", 4, 10, 14, 15),
                packItem("plank", 4, 25, 35, 40)
            ),
            advancement = PackAdvancement.Sessions(3)
        ),
        PackStage(
            id = "quiet-3",
            title = "Five rounds",
            why = "Five continuous loops. Take rest inside the plank if you need it.",
            items = listOf(
                packItem("push-up", 5, 10, 15, 10),
                packItem("bodyweight-squat", 5, 18, 22, 10),
                packItem("mountain-climber", 5, 30, 40, 10),
                packItem("bear-crawl", 5, 30, 40, 10),
                packItem("walking-lunge", 5, 12, 16, 10),
                packItem("plank", 5, 30, 40, 30)
            ),
            advancement = PackAdvancement.Sessions(4)
        ),
        PackStage(
            id = "quiet-4",
            title = "Dense five",
            why = "Harder numbers, same five rounds. Quiet does not mean easy.",
            items = listOf(
                packItem("push-up", 5, 12, 18, 10),
                packItem("bodyweight-squat", 5, 20, 25, 10),
                packItem("mountain-climber", 5, 35, 45, 10),
                packItem("bear-crawl", 5, 35, 45, 10),
                packItem("walking-lunge", 5, 14, 18, 10),
                packItem("plank", 5, 35, 45, 25)
            ),
            advancement = PackAdvancement.Sessions(4)
        ),
        PackStage(
            id = "quiet-5",
            title = "Six rounds",
            why = "Six loops on the carpet. No stomping, no excuses.",
            items = listOf(
                packItem("push-up", 6, 12, 18, 8),
                packItem("bodyweight-squat", 6, 20, 25, 8),
                packItem("mountain-climber", 6, 40, 50, 8),
                packItem("bear-crawl", 6, 35, 45, 8),
                packItem("walking-lunge", 6, 14, 20, 8),
                packItem("plank", 6, 35, 50, 20)
            ),
            advancement = PackAdvancement.Sessions(4)
        ),
        PackStage(
            id = "quiet-6",
            title = "Own the quiet",
            why = "The hard six, on repeat. This is the pack you keep when the building is thin-walled.",
            items = listOf(
                packItem("push-up", 6, 15, 20, 8),
                packItem("bodyweight-squat", 6, 22, 30, 8),
                packItem("mountain-climber", 6, 40, 55, 8),
                packItem("bear-crawl", 6, 40, 50, 8),
                packItem("walking-lunge", 6, 16, 20, 8),
                packItem("plank", 6, 40, 55, 15)
            ),
            advancement = PackAdvancement.Sessions(5)
        )
    ),
    badge = PackBadge(
        title = "Quiet Burn",
        detail = "Six hard rounds. Zero jumps.",
        icon = "figure.walk"
    ),
)

/** Abdominal emphasis — abs still follow body fat. */
val coreFurnace = ProgressionPack(
    id = "core-furnace",
    title = "Core Furnace",
    tagline = "Hollow holds and climbers. Midsection only.",
    goal = "You finish six core rounds with a solid hollow at the end of each. " +
        "Abs do not spot-reduce — the deficit still matters.",
    symbol = "circle.hexagongrid",
    kind = PackKind.CALORIE_BURN,
    stages = listOf(
        PackStage(
            id = "core-1",
            title = "Find the hollow",
            why = "Three rounds. The hollow is the skill — lower back down before the legs lift.",
            items = listOf(
                packItem("hollow-body-hold", 3, 15, 25, 25, "Lower back glued. Arms by ears if you can."),
                packItem("lying-leg-raise", 3, 8, 12, 20),
                packItem("mountain-climber", 3, 20, 30, 20),
                packItem("bicycle-crunch", 3, 12, 20, 20),
                packItem("plank", 3, 20, 30, 20),
                packItem("dead-bug", 3, 8, 12, 45, "Opposite arm and leg. Ribs down the whole time.")
            ),
            advancement = PackAdvancement.Sessions(3)
        ),
        PackStage(
            id = "core-2",
            title = "Four rounds",
            why = "Longer hollows. If the lower back peels up, shorten the lever — bend the knees.",
            items = listOf(
                packItem("hollow-body-hold", 4, 20, 30, 20),
                packItem("lying-leg-raise", 4, 10, 14, 15),
                packItem("mountain-climber", 4, 25, 35, 15),
                packItem("bicycle-crunch", 4, 16, 24, 15),
                packItem("plank", 4, 25, 35, 15),
                packItem("dead-bug", 4, 10, 14, 40)
            ),
            advancement = PackAdvancement.Sessions(3)
        ),
        PackStage(
            id = "core-3",
            title = "Five rounds",
            why = "Five loops. Quality over speed on the hollow and the dead bug.",
            items = listOf(
                packItem("hollow-body-hold", 5, 25, 35, 15),
                packItem("lying-leg-raise", 5, 12, 16, 12),
                packItem("mountain-climber", 5, 30, 40, 12),
                packItem("bicycle-crunch", 5, 20, 28, 12),
                packItem("plank", 5, 30, 40, 12),
                packItem("dead-bug", 5, 10, 14, 30)
            ),
            advancement = PackAdvancement.Sessions(4)
        ),
        PackStage(
            id = "core-4",
            title = "Dense five",
            why = "Harder holds, same five rounds. Stop a set early rather than arch.",
            items = listOf(
                packItem("hollow-body-hold", 5, 30, 40, 12),
                packItem("lying-leg-raise", 5, 14, 18, 10),
                packItem("mountain-climber", 5, 35, 45, 10),
                packItem("bicycle-crunch", 5, 24, 32, 10),
                packItem("plank", 5, 35, 45, 10),
                packItem("dead-bug", 5, 12, 16, 25)
            ),
            advancement = PackAdvancement.Sessions(4)
        ),
        PackStage(
            id = "core-5",
            title = "Six rounds",
            why = "Six furnaces. The hollow at the end of each round is non-negotiable.",
            items = listOf(
                packItem("hollow-body-hold", 6, 30, 45, 10),
                packItem("lying-leg-raise", 6, 14, 20, 8),
                packItem("mountain-climber", 6, 40, 50, 8),
                packItem("bicycle-crunch", 6, 24, 36, 8),
                packItem("plank", 6, 35, 50, 8),
                packItem("dead-bug", 6, 12, 16, 20)
            ),
            advancement = PackAdvancement.Sessions(4)
        ),
        PackStage(
            id = "core-6",
            title = "Own the furnace",
            why = "Repeat the hard six. Core work compounds when it shows up three times a week, not once heroically.",
            items = listOf(
                packItem("hollow-body-hold", 6, 35, 50, 8),
                packItem("lying-leg-raise", 6, 15, 20, 8),
                packItem("mountain-climber", 6, 40, 55, 8),
                packItem("bicycle-crunch", 6, 28, 40, 8),
                packItem("plank", 6, 40, 55, 8),
                packItem("dead-bug", 6, 12, 18, 15)
            ),
            advancement = PackAdvancement.Sessions(5)
        )
    ),
    badge = PackBadge(
        title = "Core Furnace",
        detail = "Six hollow-led core rounds.",
        icon = "circle.hexagongrid"
    ),
)

/** Jump-heavy HIIT — soft landings required. */
val jumpEngine = ProgressionPack(
    id = "jump-engine",
    title = "Jump Engine",
    tagline = "Tabata-shaped jumping. Soft landings required.",
    goal = "You finish six high-impact rounds with quiet knees on every landing. " +
        "Soft landings beat heroics; fat loss still needs a calorie deficit. " +
        "Skip this pack if joints complain — use Quiet Burn instead.",
    symbol = "figure.run",
    kind = PackKind.CALORIE_BURN,
    stages = listOf(
        PackStage(
            id = "jump-1",
            title = "Land soft",
            why = "Three short rounds. Every jump lands on a soft knee — if you hear yourself, you are late.",
            items = listOf(
                packItem("jump-squat", 3, 8, 12, 25, "Sit, jump, land quiet. Heels down."),
                packItem("high-knees", 3, 20, 30, 20),
                packItem("burpee", 3, 4, 6, 25, substitutions = listOf("squat-thrust")),
                packItem("mountain-climber", 3, 20, 30, 20),
                packItem("jumping-jack", 3, 20, 30, 45)
            ),
            advancement = PackAdvancement.Sessions(3)
        ),
        PackStage(
            id = "jump-2",
            title = "Four rounds",
            why = "One more round. Keep the landings quieter than the takeoffs.",
            items = listOf(
                packItem("jump-squat", 4, 10, 14, 20),
                packItem("high-knees", 4, 25, 35, 15),
                packItem("burpee", 4, 5, 8, 20, substitutions = listOf("squat-thrust")),
                packItem("mountain-climber", 4, 25, 35, 15),
                packItem("jumping-jack", 4, 25, 35, 40)
            ),
            advancement = PackAdvancement.Sessions(3)
        ),
        PackStage(
            id = "jump-3",
            title = "Five rounds",
            why = "Five loops. If knees ache, stop the pack and move to Quiet Burn — that is not quitting.",
            items = listOf(
                packItem("jump-squat", 5, 12, 16, 15),
                packItem("high-knees", 5, 30, 40, 12),
                packItem("burpee", 5, 6, 10, 15, substitutions = listOf("squat-thrust")),
                packItem("mountain-climber", 5, 30, 40, 12),
                packItem("jumping-jack", 5, 30, 40, 30)
            ),
            advancement = PackAdvancement.Sessions(4)
        ),
        PackStage(
            id = "jump-4",
            title = "Dense five",
            why = "Harder jump squats and burpees. Same five rounds.",
            items = listOf(
                packItem("jump-squat", 5, 14, 18, 12),
                packItem("high-knees", 5, 35, 45, 10),
                packItem("burpee", 5, 8, 12, 12, substitutions = listOf("squat-thrust")),
                packItem("mountain-climber", 5, 35, 45, 10),
                packItem("jumping-jack", 5, 35, 45, 25)
            ),
            advancement = PackAdvancement.Sessions(4)
        ),
        PackStage(
            id = "jump-5",
            title = "Six rounds",
            why = "Six engines. Soft landings still non-negotiable.",
            items = listOf(
                packItem("jump-squat", 6, 14, 20, 10),
                packItem("high-knees", 6, 40, 50, 8),
                packItem("burpee", 6, 8, 12, 10, substitutions = listOf("squat-thrust")),
                packItem("mountain-climber", 6, 40, 50, 8),
                packItem("jumping-jack", 6, 40, 50, 20)
            ),
            advancement = PackAdvancement.Sessions(4)
        ),
        PackStage(
            id = "jump-6",
            title = "Own the engine",
            why = "The hard six on repeat. Pair with Quiet Burn on sore days rather than forcing jumps.",
            items = listOf(
                packItem("jump-squat", 6, 16, 22, 8),
                packItem("high-knees", 6, 40, 55, 8),
                packItem("burpee", 6, 10, 14, 8, substitutions = listOf("squat-thrust")),
                packItem("mountain-climber", 6, 40, 55, 8),
                packItem("jumping-jack", 6, 40, 55, 15)
            ),
            advancement = PackAdvancement.Sessions(5)
        )
    ),
    badge = PackBadge(
        title = "Jump Engine",
        detail = "Six soft-landing jump rounds.",
        icon = "figure.run"
    ),
)
