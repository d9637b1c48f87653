package insertion

import com.disneystreaming.androidmediaplugin.playio.AdSession
import com.disneystreaming.androidmediaplugin.playio.InsertionMode
import com.disneystreaming.androidmediaplugin.playio.InsertionPoint
import com.evtetec.dmp.sgai.amp.data.InterstitialType
import recipes.InsertionRecipe

/** A stream's insertion recipe as its payload links it: the points, ad session and mode, and the live interstitial types. */
data class LinkedInsertionRecipe(
    override val insertionPoints: List<InsertionPoint>,
    override val adSession: AdSession?,
    override val mode: InsertionMode,
    val liveInterstitialTypes: List<InterstitialType>,
) : InsertionRecipe

/** Links a stream's insertion instructions into the recipe that the SGAI plugin plays them by. */
fun link(
    points: List<InsertionPoint>,
    dmpAdSession: AdSession?,
    dmpLiveInterstitialTypes: List<InterstitialType>,
    dmpInsertionMode: InsertionMode,
): InsertionRecipe = LinkedInsertionRecipe(points, dmpAdSession, dmpInsertionMode, dmpLiveInterstitialTypes)
