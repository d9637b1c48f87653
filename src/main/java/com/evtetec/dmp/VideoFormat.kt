package com.evtetec.dmp

/** Video codec and dynamic range of a rendition. */
enum class VideoFormat {
    H264Sdr,
    H265Sdr,
    H265Hdr10,
    H265DolbyVision,
    Av1Sdr,
    Av1Hdr10,
}
