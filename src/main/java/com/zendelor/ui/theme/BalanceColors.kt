package com.zendelor.ui.theme

import androidx.compose.ui.graphics.Color
import com.zendelor.domain.MuscleGroup

/**
 * ZendeLor colour tokens, kept in one place so a token change is a one-line edit.
 * Both light and dark values are defined; [ZendeLorTheme] picks by system preference.
 */
object BalanceColors {
    // --- Brand ---
    val accentLight = Color(0xFF2E7A66)        // single accent
    /**
     * Dark-mode accent is lighter than accentLight so it holds contrast on the black dark
     * background.
     */
    val accentDark = Color(0xFF49987A)
    val brandBackground = Color(0xFF14453A)
    val brandBackgroundDeep = Color(0xFF081F1A)

    // --- Semantic (Arc palette) ---
    val arcGreen = Color(0xFF2E9E7A)
    val arcGreenBright = Color(0xFF5CE0A8)
    val arcCoral = Color(0xFFE85A48)
    val arcCoralBright = Color(0xFFFF9678)
    val safety = Color(0xFFFF3B30)
    val caution = Color(0xFFFF9500)
    val celebration = Color(0xFFFFCC00)

    // --- Surfaces ---
    val bgLight = Color(0xFFF2F2F7)
    val cardLight = Color(0xFFFFFFFF)
    val textPrimaryLight = Color(0xFF1C1C1E)
    val textSecondaryLight = Color(0xFF8A8A8E)
    val fillLight = Color(0xFFE6E6EB)

    val bgDark = Color(0xFF000000)
    val cardDark = Color(0xFF1C1C1E)
    val textPrimaryDark = Color(0xFFEBEBF5)
    val textSecondaryDark = Color(0xFF8E8E93)
    val fillDark = Color(0xFF2C2C2E)

    /** Per-muscle-group tint; a group without an entry gets null from a lookup. */
    val muscleTint: Map<MuscleGroup, Color> = buildMap {
        put(MuscleGroup.CHEST, Color(0xFFF26B5C))
        put(MuscleGroup.BACK, Color(0xFF4D99EB))
        put(MuscleGroup.SHOULDERS, Color(0xFFFAAD3D))
        put(MuscleGroup.BICEPS, Color(0xFF8C73EB))
        put(MuscleGroup.TRICEPS, Color(0xFF6BB8D9))
        put(MuscleGroup.QUADS, Color(0xFF47BF8C))
        put(MuscleGroup.HAMSTRINGS, arcGreen)
        put(MuscleGroup.GLUTES, Color(0xFFE07AAD))
        put(MuscleGroup.CALVES, Color(0xFF9EA8B8))
        put(MuscleGroup.CORE, Color(0xFFEBC759))
        put(MuscleGroup.TRAPS, Color(0xFF7FA38C))
        put(MuscleGroup.FOREARMS, Color(0xFFBD8C6B))
    }
}
