package com.zendelor

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.zendelor.data.BodyMetricRepository
import com.zendelor.data.HealthConnectManager
import com.zendelor.data.PackRepository
import com.zendelor.data.SettingsStore
import com.zendelor.data.WorkoutRepository
import com.zendelor.ui.AppShell
import com.zendelor.ui.AppState
import com.zendelor.ui.theme.ZendeLorTheme

/** The app's one activity: builds the repositories and AppState, then shows the shell. */
class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val state = AppState(
            repo = WorkoutRepository(this),
            settingsStore = SettingsStore(this),
            health = HealthConnectManager(this),
            packs = PackRepository(this),
            bodyMetrics = BodyMetricRepository(this),
        )
        setContent { ZendeLorTheme { AppShell(state) } }
    }
}
