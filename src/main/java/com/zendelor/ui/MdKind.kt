/*
 * Block kinds for parsed markdown: two heading levels, bullets and paragraphs.
 */
package com.zendelor.ui

internal enum class MdKind { H1, H2, BULLET, PARA }
