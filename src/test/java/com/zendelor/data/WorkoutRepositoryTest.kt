/*
 * Checks under Robolectric that workouts saved through WorkoutRepository come back unchanged from
 * the Room-backed AppDatabase. It also checks that a fresh database is seeded with seven sample
 * workouts, and that saving again under an existing workout id replaces that workout's exercise
 * and set rows instead of adding to them. The final read goes through a second repository
 * instance. The teardown closes the shared database and clears its instance, so the seed appears
 * again in the next test.
 */
package com.zendelor.data

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.zendelor.data.db.AppDatabase
import com.zendelor.domain.SetLog
import com.zendelor.domain.Workout
import com.zendelor.domain.WorkoutExercise
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WorkoutRepositoryTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /** The database is a process-wide singleton; drop it so the next test starts empty. */
    @After
    fun dropDatabase() {
        AppDatabase.get(context).close()
        // The string "instance" must match AppDatabase's private static field name, or
        // getDeclaredField throws NoSuchFieldException and the teardown fails.
        AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun workoutsRoundTripThroughRoomAndASecondSaveReplacesTheRows() {
        val repo = WorkoutRepository(context)
        val seeded = repo.history()
        // The seven seed ids, in the order history() returns them on first read of an empty
        // database.
        assertEquals(listOf("seed-w3a", "seed-w3b", "seed-w2a", "seed-w2b", "seed-w1a", "seed-w1b", "seed-w0"), seeded.map { it.id })
        assertEquals(WorkoutExercise("barbell-bench-press", List(3) { SetLog(8, 37.5) }), seeded.first().exercises.first())

        // The first save under id w1 holds one squat set. The second save reuses the id with three
        // exercises, warm-ups, rir values and pack fields, so the final equality shows the first
        // squat row was replaced, not kept alongside.
        repo.add(Workout("w1", listOf(WorkoutExercise("back-squat", listOf(SetLog(5, 100.0)))), 1L))
        val again = Workout(
            "w1",
            listOf(
                WorkoutExercise("plank", listOf(SetLog(45, 0.0, isWarmup = true), SetLog(60, 0.0))),
                WorkoutExercise("leg-press", listOf(SetLog(12, 60.0, isWarmup = true), SetLog(10, 120.0, rir = 3), SetLog(8, 130.0, rir = 1), SetLog(6, 135.0, rir = 0))),
                WorkoutExercise("back-squat", listOf(SetLog(5, 102.5, rir = 2))),
            ),
            completedAt = 2L, packId = "first-pull-up", packStageId = "pull-1",
        )
        repo.add(again)

        // A new repository on the same database. If add had appended rows, w1 would carry four
        // exercises and this list would not match.
        val reread = WorkoutRepository(context).history()
        assertEquals(listOf(again) + seeded, reread) // oldest first, no second seeding
    }
}
