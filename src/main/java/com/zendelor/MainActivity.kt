package com.zendelor

import android.content.Intent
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

/** The app's one activity: builds the repositories and AppState, then shows the shell (or the privacy notice, for Health Connect). */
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
        // Health Connect starts the app through these to show why it asks for its permission
        val rationale = setOf("androidx.health.ACTION_SHOW_PERMISSIONS_RATIONALE", Intent.ACTION_VIEW_PERMISSION_USAGE)
        if (savedInstanceState == null && intent.action in rationale) {
            state.openLegal(AppState.LegalDoc.PRIVACY)
        }
        setContent { ZendeLorTheme { AppShell(state) } }
    }
}
