package com.jalnovo.sdk.internal.eventedge.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The event edge's store on the device: the envelopes (events) waiting to be sent and the
 * event-edge sessions they refer to.
 */
class EventEdgeDatabase(context: Context) : SQLiteOpenHelper(context, NAME, null, VERSION) {
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE envelope (id TEXT PRIMARY KEY, session_id TEXT, payload TEXT NOT NULL, created_at INTEGER NOT NULL)")
        db.execSQL("CREATE TABLE session_reference (session_id TEXT PRIMARY KEY, reference TEXT NOT NULL, updated_at INTEGER NOT NULL)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL("DROP TABLE IF EXISTS envelope")
        db.execSQL("DROP TABLE IF EXISTS session_reference")
        onCreate(db)
    }

    private companion object {
        const val NAME = "event_edge.db"
        const val VERSION = 1
    }
}

/** The envelopes table of [database]. */
class EnvelopeDao(private val database: EventEdgeDatabase)

/** The session references table of [database]. */
class SessionReferenceDao(private val database: EventEdgeDatabase)

/** Provides the event edge's database and its tables. */
object DBModule {
    @JvmStatic
    fun provideSessionReferenceDB(context: Context): EventEdgeDatabase = EventEdgeDatabase(context.applicationContext)

    @JvmStatic
    fun provideEnvelopeDao(database: EventEdgeDatabase): EnvelopeDao = EnvelopeDao(database)

    @JvmStatic
    fun provideSessionReferenceDao(database: EventEdgeDatabase): SessionReferenceDao = SessionReferenceDao(database)
}
