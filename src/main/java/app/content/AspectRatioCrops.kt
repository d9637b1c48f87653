package app.content

class AspectRatioCrops(crops: Set<Crop2>) : Mapper {

    /**
     * associateBy keeps the last crop for a duplicated ratio, so later entries in the set win.
     */
    private val cropsByRatio: Map<AspectRatio, Crop2> = crops.associateBy { it.aspectRatio }

    override fun map(aspectRatio: AspectRatio): Crop2? {
        return cropsByRatio[aspectRatio]
    }

    // Falls back to the default ratio's crop when no crop matches.
    fun cropOrDefault(aspectRatio: AspectRatio): Crop2? =
        map(aspectRatio) ?: map(AspectRatio.Default)
}
