package com.evtetec.dmp.internal.eventedge

/** An update that the event edge sent about a channel or an airing. */
internal sealed class EventEdgeEvent {
    data class ChannelUpdateEvent(val channelUpdate: ChannelUpdate) : EventEdgeEvent()

    data class AiringUpdateEvent(val airingUpdate: AiringUpdate) : EventEdgeEvent()
}
