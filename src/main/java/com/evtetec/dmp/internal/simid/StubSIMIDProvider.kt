/*
 * Offers inert SIMID support: sent messages are discarded, and every subscription is this same
 * object.
 */
package com.evtetec.dmp.internal.simid

import simid.SimidListener
import simid.message.SimidProvider
import simid.SimidSubscription

class StubSIMIDProvider : SimidProvider, SimidSubscription {
    override fun sendSIMID(message: String) {}

    override fun subscribeSIMID(listener: SimidListener): SimidSubscription = this
}
