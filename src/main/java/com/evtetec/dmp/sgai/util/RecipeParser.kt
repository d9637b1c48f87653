/*
 * Contract for turning an insertion recipe into insertion points keyed by id, filtered by the ad
 * and ISCP flags.
 */
package com.evtetec.dmp.sgai.util

import com.evtetec.dmp.sgai.model.InternalInsertionPoint

import recipes.InsertionRecipe

internal interface RecipeParser {
    fun parseToInsertionsMap(
        isAdDisabled: Boolean,
        isISCPEnabled: Boolean,
        recipe: InsertionRecipe,
    ): Map<String, InternalInsertionPoint>
}
