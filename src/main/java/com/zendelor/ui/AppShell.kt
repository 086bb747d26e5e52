package com.zendelor.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Surface
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zendelor.ui.theme.BalanceSpace

/**
 * Shows what AppState selects: an open legal document, the terms and onboarding gates, the
 * full-screen states, and otherwise the section tabs.
 */
@Composable
fun AppShell(state: AppState) {
    Surface(Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
        val summary = state.summary
        when {
            state.legalView != null -> LegalScreen(state)
            state.needsTerms -> TermsScreen(state)
            state.needsOnboarding -> OnboardingScreen(state)
            state.plateEditorOpen -> PlateInventoryScreen(state)
            state.monthlyReviewOpen -> MonthlyReviewScreen(state)
            state.bodyMetricsOpen -> BodyMetricsScreen(state)
            state.packOutcome != null -> PackProgressScreen(state)
            summary != null -> SummaryScreen(state, summary)
            state.checkInActive -> CheckInScreen(state)
            state.activeSession != null && !state.activeSessionMinimized -> SessionScreen(state)
            state.building -> BuilderScreen(state)
            else -> Sections(state)
        }
    }
}

@Composable
private fun Sections(state: AppState) {
    Column(Modifier.fillMaxSize()) {
        // COACH is listed but its tab is disabled, as selectSection refuses it.
        ScrollableTabRow(selectedTabIndex = state.section.ordinal, edgePadding = BalanceSpace.sm) {
            MainSection.entries.forEach { s ->
                Tab(
                    selected = s == state.section,
                    onClick = { state.selectSection(s) },
                    enabled = s.available,
                    text = { Text(s.title) },
                    unselectedContentColor = if (s.available) MaterialTheme.colorScheme.primary
                        else MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        }
        Box(Modifier.weight(1f)) {
            when (state.section) {
                MainSection.TODAY -> TodayScreen(state)
                MainSection.PACKS -> if (state.selectedPackId != null) PackDetailScreen(state) else PacksScreen(state)
                MainSection.PROGRESS -> ProgressScreen(state)
                MainSection.LIBRARY -> LibraryScreen(state)
                MainSection.HISTORY -> if (state.selectedWorkout != null) WorkoutDetailScreen(state) else HistoryScreen(state)
                MainSection.SETTINGS -> SettingsScreen(state)
                else -> PlaceholderScreen(state.section)
            }
        }
    }
}
