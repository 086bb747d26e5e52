/*
 * Pairs a credited name with what it was used for and its license.
 */
package com.zendelor.ui

internal data class Credit(val name: String, val usedFor: String, val license: String)
