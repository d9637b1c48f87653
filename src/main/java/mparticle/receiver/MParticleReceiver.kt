package mparticle.receiver

import events.EventReceiver

/** The analytics receiver that the telemetry root routes events to, as its handlers see it. */
interface MParticleReceiver : TelxReceiver, EventReceiver
