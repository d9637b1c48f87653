package com.evtetec.dmp.sgai.util

import com.evtetec.dmp.BreakContentVisualInfo
import com.evtetec.dmp.sgai.amp.Asset
import com.evtetec.dmp.sgai.model.InternalAsset
import com.disneystreaming.androidmediaplugin.playio.InsertionPointVisualElementType

internal object MelToDmpConverter {

  fun convertToDmpAsset(list: List<InternalAsset>): List<Asset> {
    return list.mapIndexed { index, asset ->
      asset.index = index
      Asset(
        mediaID = asset.mediaID,
        stream = asset.uri,
        type = asset.type,
        subType = asset.subType,
        index = index,
        slotNumber = asset.slotNumber,
        clickUrl = asset.clickUrl,
        duration = asset.duration,
        playoutRequired = asset.playoutRequired,
        openMeasurement = asset.openMeasurement?.map { it.toDmpMeasurement() }.orEmpty(),
        visuals = asset.visuals?.map {
          BreakContentVisualInfo(
            type = InsertionPointVisualElementType.from(it.type),
            resourceKey = it.resourceKey,
            dictionaryKey = it.dictionaryKey,
            defaultText = it.text,
            imageId = it.imageId,
          )
        },
        vastMacros = null,
        interactiveAd = asset.interactiveAd,
      )
    }
  }
}
