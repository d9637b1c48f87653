package mparticle.receiver

/** Options the analytics SDK is started with. */
data class MParticleConfiguration(val trackLocation: Boolean)
