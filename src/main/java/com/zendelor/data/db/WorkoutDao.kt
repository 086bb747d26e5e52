package com.zendelor.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import com.zendelor.domain.Workout

@Dao
abstract class WorkoutDao {
    @Transaction
    @Query("SELECT * FROM workouts ORDER BY completedAt ASC")
    abstract fun loadAll(): List<WorkoutWithExercises>

    /** Stores [workout]; a workout already stored under its id has its rows replaced. */
    @Transaction
    open fun save(workout: Workout) {
        deleteSets(workout.id)
        deleteExercises(workout.id)
        upsert(WorkoutEntity(workout.id, workout.completedAt, workout.packId, workout.packStageId))
        workout.exercises.forEachIndexed { position, ex ->
            val pk = insert(WorkoutExerciseEntity(workoutId = workout.id, position = position, exerciseId = ex.exerciseId))
            insert(ex.sets.mapIndexed { i, s -> SetLogEntity(0, pk, i, s.reps, s.weightKg, s.isWarmup, s.rir) })
        }
    }

    @Upsert
    protected abstract fun upsert(entity: WorkoutEntity)

    @Insert
    protected abstract fun insert(entity: WorkoutExerciseEntity): Long

    @Insert
    protected abstract fun insert(sets: List<SetLogEntity>)

    @Query("DELETE FROM set_logs WHERE exercisePk IN (SELECT id FROM workout_exercises WHERE workoutId = :workoutId)")
    protected abstract fun deleteSets(workoutId: String)

    @Query("DELETE FROM workout_exercises WHERE workoutId = :workoutId")
    protected abstract fun deleteExercises(workoutId: String)
}
