/*
 * Renders the workout history from AppState: with no completed workouts it shows a centred
 * empty-state message, otherwise a lazy list with an optional 12-week activity strip followed by
 * one block per week. Week grouping and bar data come from HistoryModel and are memoized against
 * the completed list, and also against the unit setting for the weeks. Each week block draws a
 * header, then one clickable session row per workout that opens it through state.openWorkout. Rows
 * take their date text from HistoryModel's formatters and their name and counts from sessionLabel
 * and plural.
 */
package com.zendelor.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zendelor.domain.MuscleGroup
import com.zendelor.domain.Workout
import com.zendelor.ui.components.MuscleChip
import com.zendelor.ui.components.muscleTint
import com.zendelor.ui.theme.BalanceSpace

import java.util.Date

/**
 * The main History screen: an at-a-glance 12-week activity strip plus the
 * week-grouped session list. Grouping/bucketing logic lives in [HistoryModel];
 * this file is purely presentation.
 */
@Composable
fun HistoryScreen(state: AppState) {
    val completed = state.completedWorkouts()
    if (completed.isEmpty()) {
        EmptyHistory()
        return
    }
    val metric = state.settings.usesMetric
    // remember compares its keys by equality, so the weeks are regrouped only when the completed
    // list or the unit setting changes; the bars depend on the list alone, so toggling units
    // leaves them cached.
    val weeks = remember(completed, metric) { HistoryModel.weeks(completed, metric) }
    val bars = remember(completed) { HistoryModel.last12Weeks(completed) }

    LazyColumn(
        modifier = Modifier.fillMaxSize().padding(horizontal = BalanceSpace.md),
        contentPadding = PaddingValues(vertical = BalanceSpace.md),
        verticalArrangement = Arrangement.spacedBy(BalanceSpace.md),
    ) {
        // The strip needs at least three completed workouts; with one or two, only the week blocks
        // are listed.
        if (completed.size >= 3) item { ActivityStrip(bars) }
        // Each week is a single lazy item holding its header and every session row, so a week
        // scrolls and recomposes as one unit, keyed by the Week's hashCode.
        items(weeks, key = { it.hashCode() }) { week ->
            WeekHeader(week)
            week.workouts.forEach { workout ->
                SessionRow(
                    workout = workout,
                    metric = metric,
                    onClick = { state.openWorkout(workout) },
                )
            }
        }
    }
}

@Composable
private fun EmptyHistory() {
    // Fills the screen and centres both lines vertically and horizontally.
    Column(
        modifier = Modifier.fillMaxSize().padding(BalanceSpace.xl),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text("No workouts yet", fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleLarge)
        Spacer(Modifier.height(BalanceSpace.sm))
        Text(
            "Finish a session on Today and it will show up here.",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

/** A 12-week mini bar chart — a glance at training rhythm. */
@Composable
private fun ActivityStrip(bars: List<HistoryModel.WeekBar>) {
    val total = bars.sumOf { it.sessions }
    // Floored at 1 so the height division below never divides by zero, even when every bar has
    // zero sessions or the list is empty.
    val peak = maxOf(1, bars.maxOfOrNull { it.sessions } ?: 1)
    Column {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text("Last 12 weeks", fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.bodyMedium)
            Text(
                "$total ${plural(total, "session")}",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        Spacer(Modifier.height(BalanceSpace.sm))
        Row(
            modifier = Modifier.fillMaxWidth().height(44.dp),
            horizontalArrangement = Arrangement.spacedBy(5.dp),
            verticalAlignment = Alignment.Bottom,
        ) {
            // A zero week gets a flat 3dp stub; otherwise the height is 10 + 34 × sessions / peak,
            // so the busiest week reaches 44dp and fills the row. With peak 4, a 2-session week is
            // 10 + 17 = 27dp and a 1-session week is 18.5dp.
            bars.forEach { bar ->
                val h = if (bar.sessions == 0) 3.dp
                        else (10 + (34f * bar.sessions / peak)).dp
                // The zero check comes first, so a current week without sessions is still drawn in
                // surfaceVariant rather than full primary.
                val color = when {
                    bar.sessions == 0 -> MaterialTheme.colorScheme.surfaceVariant
                    bar.isCurrent -> MaterialTheme.colorScheme.primary
                    else -> MaterialTheme.colorScheme.primary.copy(alpha = 0.55f)
                }
                // Equal weights split the row width evenly across all bars after the 5dp gaps.
                Box(
                    Modifier
                        .weight(1f)
                        .height(h)
                        .clip(RoundedCornerShape(3.dp))
                        .background(color)
                )
            }
        }
    }
}

@Composable
private fun WeekHeader(week: HistoryModel.Week) {
    Column {
        // The month banner is drawn above the title only when the week carries one.
        week.monthBanner?.let {
            Text(
                it,
                modifier = Modifier.padding(bottom = 6.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.7f),
                style = MaterialTheme.typography.labelSmall.copy(letterSpacing = 0.5.sp),
            )
        }
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            Text(week.title, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.bodyMedium)
            Text(
                week.summary,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}

@Composable
private fun SessionRow(workout: Workout, metric: Boolean, onClick: () -> Unit) {
    val tint = MaterialTheme.colorScheme.primary
    // clip comes before clickable so the press ripple follows the rounded corners, and padding
    // comes after it so the padded area is still part of the touch target.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .clickable { onClick() }
            .padding(vertical = 5.dp),
        horizontalArrangement = Arrangement.spacedBy(BalanceSpace.md),
        verticalAlignment = Alignment.Top,
    ) {
        // A workout with no completedAt is dated at epoch zero rather than skipped.
        val date = Date(workout.completedAt ?: 0L)
        Column(
            modifier = Modifier
                .size(46.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(tint.copy(alpha = 0.15f)),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The tile stacks the day from dayFmt over the upper-cased weekday from weekdayFmt,
            // both in the primary tint.
            Text(HistoryModel.dayFmt.format(date), color = tint, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.SemiBold)
            Text(HistoryModel.weekdayFmt.format(date).uppercase(), color = tint, style = DayLabelStyle)
        }
        Column(Modifier.weight(1f)) {
            Text(sessionLabel(workout), fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.bodyMedium)
            Spacer(Modifier.height(4.dp))
            val parts = mutableListOf<String>()
            parts += "${workout.completedSetCount} ${plural(workout.completedSetCount, "set")}"
            // Volume is appended only when positive, so a session with no tonnage shows just its
            // set count; tonnage gets kilograms plus the unit flag.
            if (workout.totalVolumeKg > 0) parts += Format.tonnage(workout.totalVolumeKg, metric)
            Text(
                parts.joinToString("  ·  "),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
            // Up to three of the session's top muscles, each shown as a tinted chip.
            val top = workout.topMuscles(3)
            if (top.isNotEmpty()) {
                Spacer(Modifier.height(4.dp))
                Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.Top) {
                    // Each chip gets the muscle's display name and its own tint from muscleTint.
                    top.forEach { MuscleChip(it.displayName, muscleTint(it)) }
                }
            }
        }
    }
}

/** A readable session name keyed off the dominant muscle region; "Session" when there is no top muscle. */
private fun sessionLabel(workout: Workout): String {
    val topRegion = workout.topMuscles(1).firstOrNull()?.region ?: return "Session"
    // This when is used as a value and has no else branch, so it must cover every Region; a new
    // region would stop it compiling until a label is added here.
    return when (topRegion) {
        MuscleGroup.Region.LEGS -> "Legs session"
        MuscleGroup.Region.PUSH -> "Push session"
        MuscleGroup.Region.PULL -> "Pull session"
        MuscleGroup.Region.CORE -> "Core session"
    }
}

/**
 * Small bold style for the weekday abbreviation under the day number in the date tile.
 */
private val DayLabelStyle = TextStyle(
    fontSize = 10.sp,
    fontWeight = FontWeight.SemiBold,
    letterSpacing = 0.4.sp,
)

/**
 * Only exactly 1 stays singular, so 0 gives "sessions"; the plural is formed by appending "s",
 * which only suits regular words such as "set" and "session".
 */
internal fun plural(n: Int, word: String) = if (n == 1) word else "${word}s"
