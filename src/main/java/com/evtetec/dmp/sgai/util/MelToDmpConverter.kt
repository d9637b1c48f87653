/*
 * Maps internal assets to the outward Asset model, numbering each by its list position and copying
 * its visual entries into BreakContentVisualInfo with the type's enum name.
 */
package com.evtetec.dmp.sgai.util

import com.evtetec.dmp.BreakContentVisualInfo
import com.evtetec.dmp.sgai.amp.Asset
import com.evtetec.dmp.sgai.model.InternalAsset

internal object MelToDmpConverter {

  fun convertToDmpAsset(list: List<InternalAsset>): List<Asset> {
    return list.mapIndexed { index, asset ->
      asset.index = index
      Asset(
        id = asset.guid,
        stream = asset.uri,
        type = asset.type,
        subType = asset.subType,
        format = null,
        index = index,
        slotNumber = asset.slotNumber,
        clickUrl = asset.clickUrl,
        durationMs = asset.duration,
        playoutRequired = asset.playoutRequired,
        openMeasurementVendors = asset.openMeasurements.orEmpty(),
        visuals = asset.visuals?.map {
          BreakContentVisualInfo(
            type = it.type.name,
            resourceKey = it.resourceKey,
            dictionaryKey = it.dictionaryKey,
            text = it.text,
            imageId = it.imageId,
          )
        },
        interactiveAd = asset.interactive,
      )
    }
  }
}
