/*
 * Commands that start, restart, stop or idle the heartbeat loop.
 */
package com.jalnovo.sdk.pqoe

enum class TimerCommand {
    START, RESET, IDLE, STOP
}
