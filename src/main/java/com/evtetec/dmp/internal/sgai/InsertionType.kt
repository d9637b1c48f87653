package com.evtetec.dmp.internal.sgai

/** What an inserted asset is: an ad, a bumper, a slug, a promo or card, a slate standing in for an invalid asset, or unknown. */
enum class InsertionType { AD, BRAND_BUMPER, SLUG, CONTENT_PROMO, NOAH_CARD, TUNE_IN_CARD, SLATE, UNKNOWN }
