package com.evtetec.dmp.media3.extractor

import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.hls.DefaultHlsExtractorFactory
import androidx.media3.exoplayer.hls.HlsExtractorFactory
import androidx.media3.extractor.ts.DefaultTsPayloadReaderFactory

/** The HLS segments' extractors: Media3's, with the DTS audio streams of transport streams read too. */
@UnstableApi
internal class ExoHlsExtractorFactory : HlsExtractorFactory by DefaultHlsExtractorFactory(
    DefaultTsPayloadReaderFactory.FLAG_ENABLE_HDMV_DTS_AUDIO_STREAMS,
    true,
)
