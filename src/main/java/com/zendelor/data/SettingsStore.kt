/*
 * Persists user preferences in one private SharedPreferences file. It holds simple flags and
 * strings, a plate inventory stored as a JSON string, and the Settings object spread over one key
 * per field. Each getter falls back to a default when its key is absent. Each setter writes with
 * apply, so reads see the new value at once while the disk write finishes later. Readers and
 * writers share the key constants and, for plates, the JSON field names, so both sides must change
 * together.
 */
package com.zendelor.data

import android.content.Context
import androidx.core.content.edit
import com.zendelor.domain.Equipment
import com.zendelor.domain.PlateInventory
import com.zendelor.domain.PlateStock
import com.zendelor.domain.Settings
import org.json.JSONArray
import org.json.JSONObject

class SettingsStore(context: Context) {
    /**
     * Takes the application context so holding this store does not keep an activity alive.
     */
    private val prefs =
        context.applicationContext.getSharedPreferences("settings", Context.MODE_PRIVATE)

    fun hasCompletedOnboarding(): Boolean = prefs.getBoolean(KEY_ONBOARDED, false)

    fun setCompletedOnboarding() {
        prefs.edit().putBoolean(KEY_ONBOARDED, true).apply()
    }

    fun healthSyncEnabled(): Boolean = prefs.getBoolean(KEY_HEALTH_SYNC, false)

    fun setHealthSyncEnabled(enabled: Boolean) {
        prefs.edit().putBoolean(KEY_HEALTH_SYNC, enabled).apply()
    }

    /**
     * Null until a version has been stored; the value is kept exactly as given and not compared
     * here.
     */
    fun acceptedTermsVersion(): String? = prefs.getString(KEY_TERMS_VERSION, null)

    fun setAcceptedTermsVersion(version: String) {
        prefs.edit().putString(KEY_TERMS_VERSION, version).apply()
    }

    /**
     * The metric flag only chooses the default set and is ignored once JSON is stored. A missing
     * "bar" or "stock", a bad entry or malformed JSON is caught and also yields the default, while
     * a missing "max" reads as 0.0.
     */
    fun plateInventory(metric: Boolean): PlateInventory {
        val json = prefs.getString(KEY_PLATES, null) ?: return PlateInventory.standard(metric)
        return try {
            val obj = JSONObject(json)
            val arr = obj.getJSONArray("stock")
            val stock = (0 until arr.length()).map { i ->
                val s = arr.getJSONObject(i)
                PlateStock(s.getDouble("w"), s.getInt("c"))
            }
            PlateInventory(
                barKg = obj.getDouble("bar"),
                stock = stock,
                maxTotalKg = obj.optDouble("max", 0.0),
            )
        } catch (_: Throwable) {
            PlateInventory.standard(metric)
        }
    }

    fun setPlateInventory(inv: PlateInventory) {
        val arr = JSONArray()
        // Each plate becomes an object with "w" for weight and "c" for count. For example, two 20
        // kg plates give one entry with w 20.0 and c 2.
        inv.stock.forEach { arr.put(JSONObject().put("w", it.weightKg).put("c", it.count)) }
        val obj = JSONObject()
            .put("bar", inv.barKg).put("max", inv.maxTotalKg).put("stock", arr)
        prefs.edit().putString(KEY_PLATES, obj.toString()).apply()
    }

    fun load(): Settings {
        val defaults = Settings()
        // Unknown names are dropped, so a stored set whose names all fail to parse loads as an
        // empty set. Only an absent key gives the default equipment.
        val equipmentNames = prefs.getStringSet(KEY_EQUIPMENT, null)
        val equipment = equipmentNames
            ?.mapNotNull { runCatching { Equipment.valueOf(it) }.getOrNull() }
            ?.toSet()
            ?: defaults.equipment

        return Settings(
            equipment = equipment,
            volumeScale = prefs.getFloat(KEY_VOLUME, defaults.volumeScale.toFloat()).toDouble(),
            exercisesPerWorkout = prefs.getInt(KEY_EXERCISES, defaults.exercisesPerWorkout),
            usesMetric = prefs.getBoolean(KEY_METRIC, defaults.usesMetric),
            userName = prefs.getString(KEY_NAME, defaults.userName) ?: defaults.userName,
            weeklySessionTarget = prefs.getInt(KEY_WEEKLY_TARGET, defaults.weeklySessionTarget),
            dislikedExerciseIds = prefs.getStringSet(KEY_DISLIKED, emptySet())?.toSet() ?: emptySet(),
        )
    }

    fun save(settings: Settings) {
        // All fields go into one editor and are applied together, so a save never leaves only some
        // keys updated.
        prefs.edit {
            putStringSet(KEY_EQUIPMENT, settings.equipment.map { it.name }.toSet())
            putFloat(KEY_VOLUME, settings.volumeScale.toFloat())
            putInt(KEY_EXERCISES, settings.exercisesPerWorkout)
            putBoolean(KEY_METRIC, settings.usesMetric)
            putString(KEY_NAME, settings.userName)
            putInt(KEY_WEEKLY_TARGET, settings.weeklySessionTarget)
            putStringSet(KEY_DISLIKED, settings.dislikedExerciseIds)
        }
    }

    private companion object {
        const val KEY_EQUIPMENT = "equipment"
        const val KEY_VOLUME = "volumeScale"
        const val KEY_EXERCISES = "exercisesPerWorkout"
        const val KEY_METRIC = "usesMetric"
        const val KEY_NAME = "userName"
        const val KEY_WEEKLY_TARGET = "weeklySessionTarget"
        const val KEY_DISLIKED = "dislikedExerciseIds"
        const val KEY_ONBOARDED = "hasCompletedOnboarding"
        const val KEY_HEALTH_SYNC = "healthSyncEnabled"
        const val KEY_PLATES = "plateInventory"
        const val KEY_TERMS_VERSION = "acceptedTermsVersion"
    }
}
