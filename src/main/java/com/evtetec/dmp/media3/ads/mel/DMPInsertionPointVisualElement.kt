/*
 * Holds one insertion point visual element for DMP as an immutable value.
 */
package com.evtetec.dmp.media3.ads.mel

import com.disneystreaming.androidmediaplugin.playio.InsertionPointVisualElementType
import com.disneystreaming.androidmediaplugin.playio.InsertionPointVisualElement

/**
 * Every field except type may be null, and values are stored as given without checks.
 */
public class DMPInsertionPointVisualElement(
    override val dictionaryKey: String?,
    override val resourceKey: String?,
    override val type: InsertionPointVisualElementType,
    override val imageId: String?,
    override val text: String?
) : InsertionPointVisualElement
