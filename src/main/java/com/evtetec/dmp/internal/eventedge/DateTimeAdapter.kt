/*
 * Lets Moshi read Joda DateTime values from strings with DateTime.parse and write them back with
 * toString().
 */
package com.evtetec.dmp.internal.eventedge

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

import org.joda.time.DateTime

internal class DateTimeAdapter {
  @FromJson
  fun fromJson(value: String): DateTime {
    return DateTime.parse(value)
  }

  @ToJson
  fun toJson(value: DateTime): String {
    return value.toString()
  }
}
