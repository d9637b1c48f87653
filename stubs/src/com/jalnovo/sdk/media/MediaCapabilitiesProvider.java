// Stand-in for the maker's client SDK (com.jalnovo.sdk), which no registry serves: only the members the app calls.
package com.jalnovo.sdk.media;

import com.jalnovo.sdk.internal.configuration.WidevineSecurityLevel;
import java.util.List;

/** What the device can play, asked by the media service's requests to pick the streams it gets. */
public interface MediaCapabilitiesProvider {
    boolean supportsMultiCodecMultiVariant();

    boolean supportsDTSX();

    boolean supportsAtmos();

    HdcpSecurityLevel getHdcpSecurityLevel();

    WidevineSecurityLevel getWidevineSecurityLevel();

    SlugDuration getSlugDuration();

    List<SupportedCodec> getSupportedCodecs();

    List<HdrType> getSupportedHdrTypes();
}
