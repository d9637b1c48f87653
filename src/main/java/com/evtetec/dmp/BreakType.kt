/*
 * Separates breaks at a single point from breaks spanning a range.
 */
package com.evtetec.dmp

enum class BreakType {
    Point,
    Range,
}
