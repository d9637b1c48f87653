/*
 * Answers the SDK's media capability queries with fixed values, except the HDCP and Widevine
 * levels, which are read from the repository on each call and not stored here.
 */
package com.evtetec.dmp.internal.sdk

import com.evtetec.dmp.internal.DrmRepository
import com.jalnovo.sdk.internal.configuration.WidevineSecurityLevel
import com.jalnovo.sdk.media.HdcpSecurityLevel
import com.jalnovo.sdk.media.HdrType
import com.jalnovo.sdk.media.MediaCapabilitiesProvider
import com.jalnovo.sdk.media.SlugDuration
import com.jalnovo.sdk.media.SupportedCodec

/**
 * Provides media capabilities, taking the security levels from the [DrmRepository].
 */
internal class DmpMediaCapabilitiesProvider(private val drmRepository: DrmRepository) : MediaCapabilitiesProvider {
    /**
     * Hard-coded false; no device check is made for multi-codec variants, DTS:X or Atmos.
     */
    override fun supportsMultiCodecMultiVariant(): Boolean = false
    override fun supportsDTSX(): Boolean = false
    override fun supportsAtmos(): Boolean = false
    override fun getHdcpSecurityLevel(): HdcpSecurityLevel = drmRepository.securityLevel
    override fun getWidevineSecurityLevel(): WidevineSecurityLevel = drmRepository.widevineSecurityLevel
    /**
     * Fixed at the 500 ms slug whatever the device.
     */
    override fun getSlugDuration(): SlugDuration = SlugDuration.SLUG_500_MS
    override fun getSupportedCodecs(): List<SupportedCodec> = emptyList()
    override fun getSupportedHdrTypes(): List<HdrType> = emptyList()
}
