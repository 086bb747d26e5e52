package com.zendelor.ui

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.zendelor.data.BodyMetricRepository
import com.zendelor.data.HealthConnectManager
import com.zendelor.data.PackRepository
import com.zendelor.data.SettingsStore
import com.zendelor.data.WorkoutRepository
import com.zendelor.domain.BodyMetricEntry
import com.zendelor.domain.BodyMetricKind
import com.zendelor.domain.DrillLibrary
import com.zendelor.domain.Equipment
import com.zendelor.domain.Exercise
import com.zendelor.domain.ExerciseLibrary
import com.zendelor.domain.LegalTerms
import com.zendelor.domain.MonthlyReview
import com.zendelor.domain.MonthlyReviewBuilder
import com.zendelor.domain.MuscleGroup
import com.zendelor.domain.MuscleStatus
import com.zendelor.domain.PRDetector
import com.zendelor.domain.PackBadge
import com.zendelor.domain.PackEngine
import com.zendelor.domain.PackEnrollment
import com.zendelor.domain.PackItem
import com.zendelor.domain.PackKind
import com.zendelor.domain.PackLibrary
import com.zendelor.domain.PackOutcome
import com.zendelor.domain.PackStage
import com.zendelor.domain.PackState
import com.zendelor.domain.PlannedExercise
import com.zendelor.domain.PlateInventory
import com.zendelor.domain.ProgressionPack
import com.zendelor.domain.Readiness
import com.zendelor.domain.ReadinessBand
import com.zendelor.domain.ReadinessInput
import com.zendelor.domain.ReadinessResult
import com.zendelor.domain.SetLog
import com.zendelor.domain.Settings
import com.zendelor.domain.VolumeTracker
import com.zendelor.domain.Workout
import com.zendelor.domain.WorkoutExercise
import com.zendelor.domain.WorkoutGenerator
import com.zendelor.domain.WorkoutPlan
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The app's state and flow: balance, readiness and progression, backed by local persistence.
 */
class AppState(
    private val repo: WorkoutRepository,
    private val settingsStore: SettingsStore,
    val health: HealthConnectManager? = null,
    private val packs: PackRepository,
    private val bodyMetrics: BodyMetricRepository,
) {
    var section by mutableStateOf(MainSection.TODAY)
    /**
     * Sync stays off unless the user opted in and a health manager exists and reports itself
     * available.
     */
    var healthSyncEnabled by mutableStateOf(settingsStore.healthSyncEnabled() && health?.isAvailable() == true)
        private set
    var settings by mutableStateOf(settingsStore.load())
        private set

    /**
     * The inventory is keyed by the unit system; a change to usesMetric reloads it, so an inventory
     * never saved follows the new units.
     */
    var plateInventory by mutableStateOf(settingsStore.plateInventory(settingsStore.load().usesMetric))
        private set
    /** Whether the plate-inventory editor sheet is open. */
    var plateEditorOpen by mutableStateOf(false)
        private set
    /** Whether the body-metrics tracker sheet is open. */
    var bodyMetricsOpen by mutableStateOf(false)
        private set
    /** Bumped when body-metric data changes, so the open sheet re-reads its series. */
    private var bodyMetricsRevision by mutableStateOf(0)
    /** Whether the Monthly Review sheet is open. */
    var monthlyReviewOpen by mutableStateOf(false)
        private set

    /** Onboarding gate: shown until the user finishes it on first launch. */
    var needsOnboarding by mutableStateOf(!settingsStore.hasCompletedOnboarding())
        private set

    /** Legal gate: true while the accepted terms version still needs (re-)acceptance. */
    var needsTerms by mutableStateOf(LegalTerms.needsAcceptance(settingsStore.acceptedTermsVersion()))
        private set

    /** Which legal document (if any) is currently open for reading. */
    enum class LegalDoc { TERMS, PRIVACY, ACKNOWLEDGEMENTS }
    var legalView by mutableStateOf<LegalDoc?>(null)
        private set

    fun acceptTerms() {
        // needsTerms is cleared directly rather than re-checked through LegalTerms.
        settingsStore.setAcceptedTermsVersion(LegalTerms.VERSION)
        needsTerms = false
    }
    fun openLegal(doc: LegalDoc) { legalView = doc }
    fun closeLegal() { legalView = null }

    fun acceptedTermsVersion(): String? = settingsStore.acceptedTermsVersion()
    var plan by mutableStateOf<WorkoutPlan?>(null)
        private set
    var focus by mutableStateOf<MuscleGroup.Region?>(null)
        private set
    /** Non-null while a workout is in progress. */
    var activeSession by mutableStateOf<ActiveSession?>(null)
        private set
    /** True when the open session has been collapsed; [resumeSession] brings it back. */
    var activeSessionMinimized by mutableStateOf(false)
        private set
    var checkInActive by mutableStateOf(false)
        private set
    var readiness by mutableStateOf<ReadinessResult?>(null)
        private set
    var summary by mutableStateOf<WorkoutSummary?>(null)
        private set

    /** A completed workout opened for review from history (null when none). */
    var selectedWorkout by mutableStateOf<Workout?>(null)
        private set

    /** The Library tab's push-navigation stack. Empty = the Library root. */
    var libraryStack by mutableStateOf<List<LibraryDest>>(emptyList())
        private set

    /** Which pack's detail is open, if any. */
    var selectedPackId by mutableStateOf<String?>(null)
        private set

    /** Result of the last session where a progression pack advanced. */
    var packOutcome by mutableStateOf<PackOutcome?>(null)
        private set

    /** True while assembling a session by hand. */
    var building by mutableStateOf(false)
        private set
    /** The ordered movements chosen so far for a hand-built session. */
    var builderExercises by mutableStateOf<List<PlannedExercise>>(emptyList())
        private set

    var balance by mutableStateOf<List<MuscleStatus>>(emptyList())
        private set
    var weeklyBalance by mutableStateOf(0.0)
        private set
    var sessionsThisWeek by mutableStateOf(0)
        private set
    /** Accumulated training, all time. */
    var allTimeWorkouts by mutableStateOf(0)
        private set
    var allTimeSets by mutableStateOf(0)
        private set
    /** Summary of the most recently finished session. Nullable. */
    var finishedToday by mutableStateOf<WorkoutSummary?>(null)
        private set

    /**
     * The plan and derived values are computed once at construction, so the first frame already
     * has content.
     */
    init {
        refresh()
        generate()
    }

    fun completeOnboarding(newSettings: Settings) {
        settings = newSettings
        settingsStore.save(newSettings)
        plateInventory = settingsStore.plateInventory(newSettings.usesMetric)
        settingsStore.setCompletedOnboarding()
        needsOnboarding = false
        refresh()
        generate()
    }

    fun selectSection(s: MainSection) {
        if (s.available) {
            selectedWorkout = null
            libraryStack = emptyList()   // switching tabs returns Library to its root
            selectedPackId = null
            section = s
        }
    }

    fun libraryPush(dest: LibraryDest) { libraryStack = libraryStack + dest }
    fun libraryPop() { libraryStack = libraryStack.dropLast(1) }

    // Progression packs
    fun openPack(id: String) { selectedPackId = id }
    fun closePack() { selectedPackId = null }

    fun activePacks(): List<PackEnrollment> = packs.active()

    /**
     * Paused packs are newest-paused first; a missing pausedAt sorts last.
     */
    fun pausedPacks(): List<PackEnrollment> =
        packs.all().filter { it.state == PackState.PAUSED }
            .sortedByDescending { it.pausedAt ?: Long.MIN_VALUE }

    fun earnedBadges(): List<Pair<PackBadge, Long>> = packs.badges()

    fun currentEnrollment(packId: String): PackEnrollment? = packs.current(packId)

    /**
     * An enrollment that is active or paused hides its pack; a pack with only completed
     * enrollments is listed again.
     */
    fun unstartedPacks(kind: PackKind): List<ProgressionPack> =
        PackLibrary.packs(kind).filter { pack ->
            // Hide packs with an enrollment that isn't completed (active or paused); completed
            // packs are offered again.
            packs.all().none { it.packId == pack.id && it.state != PackState.COMPLETED }
        }

    fun packSessionsThisWeek(packId: String): Int =
        PackEngine.sessionsThisWeek(packId, repo.history())

    fun packFatigueWarning(stage: PackStage): String? =
        PackEngine.fatigueWarning(stage, repo.history())

    fun resolvePackItem(item: PackItem): Exercise? =
        PackEngine.resolve(item, settings.equipment)

    /** Start the current stage of a pack as a session. */
    fun startPackSession(pack: ProgressionPack) {
        // packs.start may return an existing enrollment, so it is resumed and saved before the
        // stage is read, even if no session ends up starting.
        val enrollment = packs.start(pack)
        enrollment.resume()   // starting (or restarting) from a paused pack reactivates it
        packs.save(enrollment)
        val stage = enrollment.stage ?: return

        val planExercises = PackEngine.plan(stage, settings.equipment, repo.history())
        // A stage that yields no exercises for the current equipment starts nothing, but the
        // enrollment has already been saved as active.
        if (planExercises.isEmpty()) return

        val plan = WorkoutPlan(planExercises, stage.title, pack.title)
        activeSession = ActiveSession(
            plan = plan,
            startedAtMillis = System.currentTimeMillis(),
            warmUpDrills = DrillLibrary.warmUpSequence(),
            coolDownDrills = DrillLibrary.coolDownSequence(),
            packId = pack.id,
            packStageId = stage.id,
        )
        summary = null
        activeSessionMinimized = false
    }

    fun pausePack(enrollment: PackEnrollment) {
        enrollment.pause(System.currentTimeMillis())
        packs.save(enrollment); bumpPacks()
    }
    fun resumePack(enrollment: PackEnrollment) {
        enrollment.resume()
        packs.save(enrollment); bumpPacks()
    }

    /** Restart a pack from its beginning with a fresh enrollment. */
    fun restartPack(pack: ProgressionPack) {
        val now = System.currentTimeMillis()
        // The id is built from the current millisecond, so two restarts within the same
        // millisecond would produce the same id.
        packs.save(PackEnrollment(
            id = "pe-$now", packId = pack.id, startedAt = now,
        ))
        bumpPacks()
    }

    fun dismissPackOutcome() { packOutcome = null; packOutcomeEnrollment = null }
    var packOutcomeEnrollment: PackEnrollment? = null
        private set
    private fun bumpPacks() { packsRevision += 1 }
    /**
     * Pack data is read from the repository rather than held as state; screens read this counter
     * so they recompose after a save.
     */
    private var packsRevision by mutableStateOf(0)
    fun packsRevision(): Int = packsRevision

    /** Completed workouts, newest first. */
    fun completedWorkouts(): List<Workout> =
        repo.history().filter { it.isCompleted }
            .sortedByDescending { it.completedAt ?: 0L }

    fun openWorkout(w: Workout) { selectedWorkout = w }
    fun closeWorkout() { selectedWorkout = null }

    fun toggleDisliked(id: String) {
        updateSettings { s ->
            s.copy(dislikedExerciseIds = if (id in s.dislikedExerciseIds) s.dislikedExerciseIds - id else s.dislikedExerciseIds + id)
        }
    }

    /** Alternatives for a planned exercise, excluding movements already in the current plan. */
    fun alternativesFor(pe: PlannedExercise): List<Exercise> {
        // Every movement already in the plan is excluded so a swap cannot create a duplicate.
        val inPlan = plan?.exercises?.map { it.exercise.id }?.toSet().orEmpty()
        return ExerciseLibrary.alternatives(pe.exercise, settings.equipment, inPlan)
    }

    /** Swap an exercise on the plan (before the session starts), keeping its position. */
    fun swapExercise(oldId: String, replacement: Exercise) {
        val current = plan ?: return
        // The replacement's dose is derived from history, so it keeps the old slot but not the old
        // sets or reps.
        val dosed = WorkoutGenerator.planExercise(replacement, repo.history())
        val newExercises = current.exercises.map {
            if (it.exercise.id == oldId) dosed else it
        }
        plan = current.copy(exercises = newExercises)
    }

    // ----- Hand-built sessions -----

    fun startBuilding() {
        // Any earlier selection is discarded only when building starts again; cancelling keeps the
        // list.
        builderExercises = emptyList()
        building = true
    }

    fun cancelBuilding() {
        building = false
    }

    /** Movements the user can add to a hand-built session, given their equipment. */
    fun availableLibrary(): List<Exercise> = ExerciseLibrary.available(settings.equipment)

    fun addToBuilder(e: Exercise) {
        // Adding an exercise that is already present does nothing, so each exercise id appears at
        // most once.
        if (builderExercises.none { it.exercise.id == e.id }) {
            builderExercises = builderExercises + WorkoutGenerator.planExercise(e, repo.history())
        }
    }

    fun removeFromBuilder(id: String) {
        builderExercises = builderExercises.filterNot { it.exercise.id == id }
    }

    /** Start the hand-built session. Reuses the live-session machinery with a generic plan. */
    fun startBuiltWorkout() {
        // An empty builder starts nothing, and building stays true.
        if (builderExercises.isEmpty()) return
        val plan = WorkoutPlan(builderExercises, headline = "Custom session", because = "A session you built yourself.")
        activeSession = ActiveSession(plan, System.currentTimeMillis(), DrillLibrary.warmUpSequence(), DrillLibrary.coolDownSequence()); summary = null
        building = false
        activeSessionMinimized = false
    }

    // ----- Mid-session recovery (id-based, re-derive the dose via WorkoutGenerator.planExercise) -----

    /** Availability-aware alternatives for the CURRENT exercise in an active session. */
    fun activeAlternatives(): List<Exercise> {
        val s = activeSession ?: return emptyList()
        val inSession = s.exercises.map { it.exercise.id }.toSet()
        return ExerciseLibrary.alternatives(s.currentExercise.exercise, settings.equipment, inSession)
    }

    /** Swap the current exercise mid-session, putting the new one in its place. */
    fun swapActiveExercise(replacement: Exercise) {
        val s = activeSession ?: return
        s.swapCurrent(WorkoutGenerator.planExercise(replacement, repo.history()))
    }

    /** Every available movement not already in the active session (for "add an exercise"). */
    fun addableToActive(): List<Exercise> {
        val s = activeSession ?: return emptyList()
        val inSession = s.exercises.map { it.exercise.id }.toSet()
        return ExerciseLibrary.available(settings.equipment)
            .filter { it.id !in inSession }
            .sortedBy { it.name }
    }

    fun addMovementToActive(e: Exercise) {
        activeSession?.appendExercise(WorkoutGenerator.planExercise(e, repo.history()))
    }

    // ----- Behaviours -----

    fun updateSettings(transform: (Settings) -> Settings) {
        // Every settings change also recomputes the balance and replaces the plan, which drops any
        // swaps made to the previous plan.
        settings = transform(settings)
        settingsStore.save(settings)
        plateInventory = settingsStore.plateInventory(settings.usesMetric)
        refresh()
        generate()
    }

    fun toggleEquipment(item: Equipment) {
        updateSettings {
            val next = if (item in it.equipment) it.equipment - item else it.equipment + item
            it.copy(equipment = next)
        }
    }

    fun enableHealthSync(enabled: Boolean) {
        healthSyncEnabled = enabled
        settingsStore.setHealthSyncEnabled(enabled)
    }

    fun updatePlateInventory(inv: PlateInventory) {
        plateInventory = inv
        settingsStore.setPlateInventory(inv)
    }
    fun openPlateEditor() { plateEditorOpen = true }
    fun closePlateEditor() { plateEditorOpen = false }
    fun openBodyMetrics() { bodyMetricsOpen = true }
    fun closeBodyMetrics() { bodyMetricsOpen = false }
    fun openMonthlyReview() { monthlyReviewOpen = true }
    fun closeMonthlyReview() { monthlyReviewOpen = false }

    fun monthlyReview(monthOffset: Int): MonthlyReview =
        MonthlyReviewBuilder.build(repo.history(), settings, monthOffset)

    /** Body-metric entries for [kind]. Reads the revision counter so it recomposes on add. */
    fun bodyMetricEntries(kind: BodyMetricKind): List<BodyMetricEntry> {
        // Reading the revision here subscribes the caller, so a later addBodyMetric makes it
        // recompose even though the entries are not Compose state.
        bodyMetricsRevision   // observe for reactivity
        return bodyMetrics.entries(kind)
    }

    /** Log a measurement taken now. The value is entered in display units and stored as a
     * canonical value; ignores <=0. */
    fun addBodyMetric(kind: BodyMetricKind, displayValue: Double) {
        // Zero and negative values are dropped before conversion; nothing is stored.
        if (displayValue <= 0.0) return
        val canonical = kind.measure.canonical(displayValue, settings.usesMetric)
        val now = System.currentTimeMillis()
        // Like pack ids, the entry id comes from the millisecond clock.
        bodyMetrics.add(BodyMetricEntry(id = "bm-$now", recordedAt = now, kind = kind, value = canonical))
        bodyMetricsRevision += 1
    }

    fun generate() {
        plan = WorkoutGenerator.plan(repo.history(), settings, focus)
    }

    /** Pick or clear the training focus and regenerate the plan. */
    fun selectFocus(region: MuscleGroup.Region?) {
        focus = region
        generate()
    }

    // ----- Session lifecycle -----

    /** The 'Start workout' action: show the readiness check-in before training. */
    fun requestStart() {
        val p = plan ?: return
        // An empty plan never opens the check-in.
        if (p.isEmpty) return
        checkInActive = true
    }

    fun cancelCheckIn() {
        checkInActive = false
    }

    fun computeReadiness(input: ReadinessInput): ReadinessResult =
        Readiness.score(input)

    /** Skip the check-in — train as planned, no scaling. */
    fun skipCheckIn() = startWithReadiness(null)

    /** Commit the session with an optional [readiness] result. On Recover it starts nothing; on other
     * bands it applies the intensity scaling to the plan. Null/untrained readiness = as planned. */
    fun startWithReadiness(readiness: ReadinessResult?) {
        checkInActive = false
        this.readiness = readiness
        val band = readiness?.band
        // The result is still stored so the UI can show the recover band, but no plan is built.
        if (band == ReadinessBand.RECOVER) return   // recover: no session is started

        // The plan is built again from scratch with the band's multipliers rather than scaling the
        // shown plan, so hand swaps made earlier are not carried over. Without a band both
        // multipliers are 1.0 and there is no exercise cap.
        val scaled = WorkoutGenerator.plan(
            repo.history(), settings, focus,
            volumeMultiplier = band?.volumeMultiplier ?: 1.0,
            loadMultiplier = band?.loadMultiplier ?: 1.0,
            maxExercises = band?.maxExercises,
        ).let { p ->
            // Primed earns an extra set on the day's first compound.
            val first = p.exercises.indexOfFirst { it.exercise.kind == Exercise.Kind.COMPOUND }
            if (band?.addsSetToFirstCompound != true || first < 0) p
            else p.copy(exercises = p.exercises.mapIndexed { i, pe -> if (i == first) pe.copy(sets = pe.sets + 1) else pe })
        }
        if (scaled.isEmpty) return
        activeSession = ActiveSession(scaled, System.currentTimeMillis(), DrillLibrary.warmUpSequence(), DrillLibrary.coolDownSequence()); summary = null
        activeSessionMinimized = false
    }

    /** Discard the live session without saving or summarising. */
    fun discardWorkout() {
        activeSession = null
        activeSessionMinimized = false
    }

    /** Minimise / resume the live session. */
    fun minimizeSession() { activeSessionMinimized = true }
    fun resumeSession() { activeSessionMinimized = false }

    fun finishWorkout() {
        val session = activeSession ?: return
        // Logged sets are matched to exercises by list index, so session.logged must stay aligned
        // with session.exercises, including after mid-session swaps and appends.
        val exercises = session.exercises.mapIndexed { i, pe ->
            WorkoutExercise(pe.exercise.id, session.logged[i].map { SetLog(it.reps, it.weightKg, rir = it.rir) })
        }.filter { it.sets.isNotEmpty() }   // only exercises actually done
        // If nothing was logged, the session is dropped with no workout saved, no summary and no
        // pack progress; activeSessionMinimized is left as it was.
        if (exercises.isEmpty()) { activeSession = null; return }

        val now = System.currentTimeMillis()
        val finished = Workout("w-$now", exercises, now, packId = session.packId, packStageId = session.packStageId)
        // Records are detected against the history before this workout is added; reversing these
        // two lines would compare the workout with itself.
        val prs = PRDetector.records(finished, repo.history())
        repo.add(finished)

        // Advance the bound pack, if any
        val pid = session.packId
        if (pid != null) {
            val enrollment = packs.current(pid)
            if (enrollment != null) {
                val outcome = PackEngine.record(finished, enrollment, now)
                // The enrollment is saved whether or not it advanced, since record may change it
                // either way; the outcome sheet is shown only when it advanced.
                packs.save(enrollment)
                bumpPacks()
                if (outcome.didAdvance) {
                    packOutcome = outcome
                    packOutcomeEnrollment = enrollment
                }
            }
        }

        // The title comes from the region of the muscle with the largest contribution, e.g. PUSH
        // gives "Push session"; with no contributions it falls back to "Session".
        val topMuscles = finished.muscleContribution.entries
            .sortedByDescending { it.value }
            .take(3)
            .map { it.key }
        // Elapsed time is truncated to whole minutes and floored at 1, so a session finished
        // within its first minute (e.g. 40 000 ms → 0) still reports 1 minute.
        val durationMin = maxOf(1, ((now - session.startedAtMillis) / 60_000).toInt())
        val dominantRegion = topMuscles.firstOrNull()?.region
        val title = dominantRegion?.name?.lowercase()?.replaceFirstChar { it.uppercase() }?.plus(" session") ?: "Session"
        val result = WorkoutSummary(
            title = title,
            durationMinutes = durationMin,
            totalSets = session.totalSetsDone,
            volumeMovedKg = session.volumeMoved,
            topMuscles = topMuscles,
            personalRecords = prs,
        )

        // The session is cleared before refresh and generate so the next plan and the balance
        // figures are built from the history that now includes this workout.
        activeSession = null
        activeSessionMinimized = false
        summary = result
        finishedToday = result
        refresh()
        generate()
        // The health write runs on the main-dispatcher scope after the UI state is updated; under
        // the SupervisorJob a failed write does not cancel other launched work.
        if (healthSyncEnabled) {
            health?.let { hc ->
                scope.launch {
                    hc.writeStrengthSession(title, session.startedAtMillis, now)
                }
            }
        }
    }

    /**
     * Declared after finishWorkout but only used inside it, so it is initialised before any call
     * can reach it; it is never cancelled within this class.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    fun dismissSummary() { summary = null }

    // ----- Derived display values -----

    private fun refresh() {
        val now = System.currentTimeMillis()
        val history = repo.history()
        val snapshot = VolumeTracker.snapshot(history, settings, now)
        balance = snapshot.orderedStatuses
        weeklyBalance = snapshot.weeklyBalance
        sessionsThisWeek = snapshot.sessionsInWindow
        val done = history.filter { it.isCompleted }
        allTimeWorkouts = done.size
        // Totals count only completed workouts; working sets come from each exercise's
        // workingSetCount, not from every logged set.
        allTimeSets = done.sumOf { it.exercises.sumOf { ex -> ex.workingSetCount } }
    }
}
