/*
 * Maps the media plugin's insertion point placement onto the SGAI plugin's own InsertionPointType,
 * one for one; a bumper stays a bumper here rather than becoming a preroll.
 */
package com.evtetec.dmp.sgai.ext

import com.evtetec.dmp.sgai.model.InsertionPointType
import com.disneystreaming.androidmediaplugin.playio.InsertionPointPlacement

internal fun InsertionPointPlacement.toInsertionPointType(): InsertionPointType = when (this) {
    InsertionPointPlacement.Bumper -> InsertionPointType.BUMPER
    InsertionPointPlacement.Preroll -> InsertionPointType.PRE_ROLL
    InsertionPointPlacement.Midroll -> InsertionPointType.MID_ROLL
    InsertionPointPlacement.Postroll -> InsertionPointType.POST_ROLL
}
