package com.evtetec.dmp.sgai.util

import com.disneystreaming.androidmediaplugin.playio.InsertionUrlInfo
import com.evtetec.dmp.sgai.amp.Asset

/** Turns the assets' stream paths into full urls under the stream's insertion url ([clip]). */
interface AssetUrlConverter {
    fun convertToFullURL(clip: InsertionUrlInfo?, assets: List<Asset>): List<Asset>
}
