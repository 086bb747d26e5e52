/*
 * Defines the Room database over five tables and hands out one shared instance per process,
 * through which callers reach the three DAOs.
 */
package com.zendelor.data.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(
    entities = [WorkoutEntity::class, WorkoutExerciseEntity::class, SetLogEntity::class, BodyMetricEntity::class, PackEnrollmentEntity::class],
    version = 2,
    exportSchema = false,
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun workoutDao(): WorkoutDao
    abstract fun bodyMetricDao(): BodyMetricDao
    abstract fun packEnrollmentDao(): PackEnrollmentDao

    companion object {
        @Volatile private var instance: AppDatabase? = null

        fun get(context: Context): AppDatabase =
            instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java,
                    "zendelor.db",
                )
                    .allowMainThreadQueries()
                    // Wipe and recreate on schema change instead of running migrations.
                    .fallbackToDestructiveMigration()
                    .build()
                    .also { instance = it }
            }
    }
}
