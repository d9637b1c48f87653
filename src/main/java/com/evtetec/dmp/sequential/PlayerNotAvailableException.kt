package com.evtetec.dmp.sequential

/** No player of the pool became free in time for a session. */
class PlayerNotAvailableException : IllegalStateException("No player available")
