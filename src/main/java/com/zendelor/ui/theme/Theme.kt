/*
 * Builds the app's Material 3 theme from the BalanceColors tokens: two colour schemes and one type
 * scale, which ZendeLorTheme passes into MaterialTheme around its content. The light or dark
 * scheme is picked by a flag that defaults to the system setting, so callers pass it only to force
 * a mode. Both schemes share the same typography and the same error colour.
 */
package com.zendelor.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Material roles not named here keep the lightColorScheme defaults, and onPrimary is plain white
 * rather than a token.
 */
private val LightColors = lightColorScheme(
    primary = BalanceColors.accentLight,
    onPrimary = Color.White,
    secondary = BalanceColors.arcGreen,
    background = BalanceColors.bgLight,
    onBackground = BalanceColors.textPrimaryLight,
    surface = BalanceColors.cardLight,
    onSurface = BalanceColors.textPrimaryLight,
    surfaceVariant = BalanceColors.fillLight,
    onSurfaceVariant = BalanceColors.textSecondaryLight,
    error = BalanceColors.safety
)

/**
 * Mirrors LightColors role for role with the dark tokens, while error stays BalanceColors.safety
 * in both modes.
 */
private val DarkColors = darkColorScheme(
    primary = BalanceColors.accentDark,
    onPrimary = Color.White,
    secondary = BalanceColors.arcGreenBright,
    background = BalanceColors.bgDark,
    onBackground = BalanceColors.textPrimaryDark,
    surface = BalanceColors.cardDark,
    onSurface = BalanceColors.textPrimaryDark,
    surfaceVariant = BalanceColors.fillDark,
    onSurfaceVariant = BalanceColors.textSecondaryDark,
    error = BalanceColors.safety
)

/**
 * Type scale on the system font. Roles not set here fall back to the Material defaults.
 */
private val BalanceType = Typography(
    headlineMedium = TextStyle(fontSize = 28.sp, fontWeight = FontWeight.Bold, lineHeight = 34.sp),
    titleLarge = TextStyle(fontSize = 22.sp, fontWeight = FontWeight.SemiBold, lineHeight = 28.sp),
    titleMedium = TextStyle(fontSize = 17.sp, fontWeight = FontWeight.SemiBold, lineHeight = 22.sp),
    bodyLarge = TextStyle(fontSize = 17.sp, fontWeight = FontWeight.Normal, lineHeight = 22.sp),
    bodyMedium = TextStyle(fontSize = 15.sp, fontWeight = FontWeight.Normal, lineHeight = 20.sp),
    bodySmall = TextStyle(fontSize = 13.sp, fontWeight = FontWeight.Normal, lineHeight = 18.sp),
    labelLarge = TextStyle(fontSize = 17.sp, fontWeight = FontWeight.SemiBold, lineHeight = 22.sp),
    labelSmall = TextStyle(fontSize = 11.sp, fontWeight = FontWeight.SemiBold, lineHeight = 14.sp)
)

/**
 * darkTheme defaults to isSystemInDarkTheme(), so a caller only passes a value to override the
 * system mode.
 */
@Composable
fun ZendeLorTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    // Only colorScheme and typography are supplied, so shapes stay at the Material defaults; true
    // selects DarkColors and false selects LightColors.
    MaterialTheme(
        colorScheme = if (darkTheme) DarkColors else LightColors,
        typography = BalanceType,
        content = content
    )
}
