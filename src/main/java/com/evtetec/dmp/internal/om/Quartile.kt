/*
 * Quartile stages, each with an upper bound as a fraction from 0.0 to 1.0.
 */
package com.evtetec.dmp.internal.om

internal enum class Quartile(val upperBoundPercent: Double) {

  UNKNOWN(0.0),
  START(upperBoundPercent = 0.25),
  FIRST(upperBoundPercent = 0.50),
  SECOND(upperBoundPercent = 0.75),
  THIRD(upperBoundPercent = 1.0),
}
