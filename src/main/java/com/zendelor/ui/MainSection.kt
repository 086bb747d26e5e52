/*
 * The app's main sections with titles, where available defaults to true and only COACH sets it
 * false.
 */
package com.zendelor.ui

enum class MainSection(val title: String, val available: Boolean = true) {
    TODAY("Today"),
    COACH("Coach", available = false),
    PACKS("Packs"),
    PROGRESS("Progress"),
    LIBRARY("Library"),
    HISTORY("History"),
    SETTINGS("Settings"),
}
