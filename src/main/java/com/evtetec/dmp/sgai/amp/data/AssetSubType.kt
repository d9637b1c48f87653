package com.evtetec.dmp.sgai.amp.data

/** The kind of content asset a recipe's insertion point plays. */
enum class AssetSubType {
    BrandBumper,
    Slug,
    ContentPromo,
    NoahCard,
    TuneInCard
}
