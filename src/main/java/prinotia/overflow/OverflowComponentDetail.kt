/*
 * Describes one actionable entry as a parcelable value. It holds an id, the Uri to act on, a
 * string-resource title and an icon, plus optional tags, an enabled flag, a text colour override,
 * a context map and updates, with the overrides coming from Placeholder.
 */
package prinotia.overflow

import android.net.Uri
import android.os.Parcelable
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.cards2.ContentBlock.Block.Placeholder2 as Placeholder
import app.content.Updates2 as Updates
import kotlinx.parcelize.Parcelize

@Parcelize
data class OverflowComponentDetail(
	override val id: String,
	val uri: Uri,
	@StringRes val titleResourceId: Int,
	val icon: Icon,
	override val tags: List<String> = emptyList(),
	val enabled: Boolean = true,
	@ColorInt val textColorOverride: Int? = null,
	override val context: Map<String, String> = emptyMap(),
	override val updates: Updates? = null) : Placeholder(), Parcelable {
	/**
	 * An entry's icon is either a plain drawable or a drawable shown with a progress bar. The
	 * factory uses the progress-bar form for its downloading entry.
	 */
	sealed class Icon : Parcelable {
		@Parcelize data class Drawable(@DrawableRes val resourceId: Int) : Icon()

		@Parcelize data class DrawableWithProgressBar(@DrawableRes val resourceId: Int) : Icon()
	}
}
