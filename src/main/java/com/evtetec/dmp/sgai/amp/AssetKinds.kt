package com.evtetec.dmp.sgai.amp

import com.evtetec.dmp.sgai.amp.data.AssetSubType
import com.evtetec.dmp.sgai.amp.data.AssetType

/** A linear ad. */
val Asset.isAd: Boolean
    get() = type == AssetType.LinearAd

val Asset.isBrandBumper: Boolean
    get() = subType == AssetSubType.BrandBumper

val Asset.isSlug: Boolean
    get() = subType == AssetSubType.Slug

val Asset.isContentPromo: Boolean
    get() = subType == AssetSubType.ContentPromo

val Asset.isNoahCard: Boolean
    get() = subType == AssetSubType.NoahCard

val Asset.isTuneInCard: Boolean
    get() = subType == AssetSubType.TuneInCard
