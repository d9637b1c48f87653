package com.evtetec.dmp.sgai.amp.data

/** Whether an asset of a break is a linear ad or the program's own content (a bumper, slug, promo ...). */
enum class AssetType {
    Content,
    LinearAd
}
