// Stand-in for the maker's media plugin SDK (com.disneystreaming.androidmediaplugin), which no registry serves: only the members the app calls.
package com.disneystreaming.androidmediaplugin.playio

/** Where a stream's inserted assets are fetched from: the [base] url their relative paths sit under, and the query they carry. */
data class InsertionUrlInfo(
    val base: String?,
    val queryParams: String?,
)
