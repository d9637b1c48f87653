package recipes

import com.disneystreaming.androidmediaplugin.playio.AdSession
import com.disneystreaming.androidmediaplugin.playio.InsertionMode
import com.disneystreaming.androidmediaplugin.playio.InsertionPoint

/** A stream's insertion recipe: the instructions, handed over before the stream loads, for where and how ads go into it. */
interface InsertionRecipe {
    val insertionPoints: List<InsertionPoint>
    val adSession: AdSession?
    val mode: InsertionMode
}
