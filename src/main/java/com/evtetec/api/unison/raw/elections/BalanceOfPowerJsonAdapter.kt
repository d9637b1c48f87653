/*
 * Reads and writes BalanceOfPower as a flat JSON object, one property per field. At construction
 * the given Moshi supplies one delegate adapter per distinct field type. fromJson then walks the
 * object's names, sends each known one to its delegate by index and skips the rest. toJson writes
 * all eleven names in a fixed order. Apart from these delegates the adapter keeps no state between
 * calls.
 */
package com.evtetec.api.unison.raw.elections

import com.evtetec.api.unison.raw.HexColor
import com.evtetec.api.unison.raw.Image
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * ```
 * "id": <String>,
 * "componentHeader": <Header>,
 * "barTitle": <Paragraph>,
 * "interestTag": <InterestTag>,
 * "stackedBar": <StackedBar>,
 * "leadingParagraphs": [
 *   <Paragraph>
 * ],
 * "centerParagraphs": [
 *   <Paragraph>
 * ],
 * "trailingParagraphs": [
 *   <Paragraph>
 * ],
 * "leadingImage": <Image>,
 * "trailingImage": <Image>,
 * "backgroundColor": <HexColor>
 * ```
 */
class BalanceOfPowerJsonAdapter(moshi: Moshi) : JsonAdapter<BalanceOfPower>() {
    /**
     * Name order here is the contract with fromJson. selectName returns the position in this list,
     * so index 0 is id and 10 is backgroundColor. Inserting or reordering a name without
     * renumbering the when branches assigns values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "componentHeader", "barTitle",
            "interestTag", "stackedBar", "leadingParagraphs", "centerParagraphs", "trailingParagraphs", "leadingImage",
            "trailingImage", "backgroundColor")

    private val idAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

    private val componentHeaderAdapter: JsonAdapter<Header?> = moshi.adapter(Header::class.java, emptySet(),
            "componentHeader")

    private val barTitleAdapter: JsonAdapter<Paragraph?> = moshi.adapter(Paragraph::class.java, emptySet(), "barTitle")

    private val interestTagAdapter: JsonAdapter<InterestTag?> = moshi.adapter(InterestTag::class.java, emptySet(),
            "interestTag")

    private val stackedBarAdapter: JsonAdapter<StackedBar?> = moshi.adapter(StackedBar::class.java, emptySet(),
            "stackedBar")

    /**
     * One list adapter serves leadingParagraphs, centerParagraphs and trailingParagraphs, since
     * all three are List<Paragraph> with no annotations; the field name passed is just the first
     * of them.
     */
    private val paragraphListAdapter: JsonAdapter<List<Paragraph>?> = moshi.adapter(Types.newParameterizedType(
            List::class.java, Paragraph::class.java), emptySet(), "leadingParagraphs")

    /**
     * Shared by leadingImage and trailingImage for the same reason.
     */
    private val imageAdapter: JsonAdapter<Image?> = moshi.adapter(Image::class.java, emptySet(), "leadingImage")

    private val backgroundColorAdapter: JsonAdapter<HexColor?> = moshi.adapter(HexColor::class.java, emptySet(),
            "backgroundColor")

    /**
     * Expects the reader to sit at the start of an object; beginObject fails otherwise. Fields
     * start null, so a key absent from the JSON stays null in the result. A key that appears twice
     * keeps its last value because each branch simply reassigns.
     */
    override fun fromJson(reader: JsonReader): BalanceOfPower? {
        reader.beginObject()
        var id: String? = null
        var componentHeader: Header? = null
        var barTitle: Paragraph? = null
        var interestTag: InterestTag? = null
        var stackedBar: StackedBar? = null
        var leadingParagraphs: List<Paragraph>? = null
        var centerParagraphs: List<Paragraph>? = null
        var trailingParagraphs: List<Paragraph>? = null
        var leadingImage: Image? = null
        var trailingImage: Image? = null
        var backgroundColor: HexColor? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = idAdapter.fromJson(reader)

                1 -> componentHeader = componentHeaderAdapter.fromJson(reader)

                2 -> barTitle = barTitleAdapter.fromJson(reader)

                3 -> interestTag = interestTagAdapter.fromJson(reader)

                4 -> stackedBar = stackedBarAdapter.fromJson(reader)

                5 -> leadingParagraphs = paragraphListAdapter.fromJson(reader)

                6 -> centerParagraphs = paragraphListAdapter.fromJson(reader)

                7 -> trailingParagraphs = paragraphListAdapter.fromJson(reader)

                8 -> leadingImage = imageAdapter.fromJson(reader)

                9 -> trailingImage = imageAdapter.fromJson(reader)

                10 -> backgroundColor = backgroundColorAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // -1 means the name is not in options. skipName must come before skipValue so
                    // the reader moves past both the key and its whole value, nested objects
                    // included.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so the caller's reader is positioned just after this object.
        reader.endObject()
        return BalanceOfPower(id, componentHeader, barTitle, interestTag, stackedBar, leadingParagraphs,
                centerParagraphs, trailingParagraphs, leadingImage, trailingImage, backgroundColor)
    }

    /**
     * Rejects a null value outright; callers that need null written must wrap this adapter with
     * nullSafe. Otherwise all eleven names are written in options order, and each field's value,
     * null or not, is handed to its delegate.
     */
    override fun toJson(writer: JsonWriter, value: BalanceOfPower?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value?.id)
        writer.name("componentHeader")
        componentHeaderAdapter.toJson(writer, value?.componentHeader)
        writer.name("barTitle")
        barTitleAdapter.toJson(writer, value?.barTitle)
        writer.name("interestTag")
        interestTagAdapter.toJson(writer, value?.interestTag)
        writer.name("stackedBar")
        stackedBarAdapter.toJson(writer, value?.stackedBar)
        writer.name("leadingParagraphs")
        paragraphListAdapter.toJson(writer, value?.leadingParagraphs)
        writer.name("centerParagraphs")
        paragraphListAdapter.toJson(writer, value?.centerParagraphs)
        writer.name("trailingParagraphs")
        paragraphListAdapter.toJson(writer, value?.trailingParagraphs)
        writer.name("leadingImage")
        imageAdapter.toJson(writer, value?.leadingImage)
        writer.name("trailingImage")
        imageAdapter.toJson(writer, value?.trailingImage)
        writer.name("backgroundColor")
        backgroundColorAdapter.toJson(writer, value?.backgroundColor)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 36 is the exact length: 21 characters for the prefix, 14 for BalanceOfPower and
        // 1 for the parenthesis.
        val builder = StringBuilder(36)
        builder.append("GeneratedJsonAdapter(").append("BalanceOfPower").append(')')
        return builder.toString()
    }
}
