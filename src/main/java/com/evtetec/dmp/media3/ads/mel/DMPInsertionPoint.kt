package com.evtetec.dmp.media3.ads.mel

import com.disneystreaming.androidmediaplugin.playio.InsertionPointPlacement
import com.disneystreaming.androidmediaplugin.playio.InsertionPoint
import com.disneystreaming.androidmediaplugin.playio.InsertionPointContent

/**
 * Implementation of [InsertionPoint] for DMP
 *
 * @property id A String identifier for this insertion point.
 * @property offset Long offset from zero (zero based) of the insertion point.
 * @property placement Placement of the insertion point.
 * @property content The content of this insertion point.
 *
 */
public class DMPInsertionPoint(
    override val id: String,
    override val offset: Long,
    override val placement: InsertionPointPlacement,
    override val content: List<InsertionPointContent>
) : InsertionPoint
