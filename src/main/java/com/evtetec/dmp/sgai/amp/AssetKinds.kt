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

/** [isAd] as a call, the form the break-event processor asks it in. */
@JvmName("checkIsAd")
fun Asset.isAd(): Boolean = isAd

/** [isBrandBumper] as a call. */
@JvmName("checkIsBrandBumper")
fun Asset.isBrandBumper(): Boolean = isBrandBumper

/** [isContentPromo] as a call. */
@JvmName("checkIsContentPromo")
fun Asset.isContentPromo(): Boolean = isContentPromo
