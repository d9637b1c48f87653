/*
 * Builds the action entries for one component. observeDetails waits for the entitlement check, and
 * then buildDetailList runs the builders that apply in a fixed order: share, view details, and,
 * when entitlements exist, library, download and read state. Each builder reads the component's
 * state and returns an entry or null. Ids are numbered before any builder runs, so a null entry
 * still uses up its number and stays in the returned list.
 */
package prinotia.overflow

import action.DetailUris
import android.net.Uri
import app.cards2.ComponentData
import app.cards2.contentOf as contentReference
import cards.isShareable
import cards.queryState
import app.resource.DrawableResources as IconRes
import prinotia.StringIds
import app.content.DownloadStatus2 as DownloadStatus
import app.content.toTargetOrNull
import app.services.ServiceSourceProvider
import io.reactivex.Single
import routing.ContentUriFactory
import state.DownloadStateFilter
import state.DownloadStateResult.DownloadStateValue.Absent
import state.DownloadStateResult.DownloadStateValue.Present
import state.DownloadStateResult.DownloadStateValue.Success
import state.DownloadStateResult.DownloadStateValue.Unknown
import state.LibraryStateFilter
import state.ReadStateFilter

internal class OverflowComponentFactory(
	private val contentUriFactory: ContentUriFactory,
	private val entitlementRepository: ServiceSourceProvider) : OverflowComponentDetailList {
	/**
	 * Emits a single list. The entitlement source is reduced to whether it is empty, and that flag
	 * decides which builders are included.
	 */
	override fun observeDetails(componentData: ComponentData): Single<List<OverflowComponentDetail?>> {
		return entitlementRepository.entitlements().isEmpty().map { noEntitlement -> buildDetailList(componentData, noEntitlement) }
	}

	// Each detail's id is its position among the actions that apply.
	private fun buildDetailList(componentData: ComponentData, noEntitlement: Boolean): List<OverflowComponentDetail?> {
		// The list holds function references, not results, so a null here drops a whole action.
		// For example, with noEntitlement true only share and view details remain, with ids "0"
		// and "1". With entitlements, read state gets id "4" even if share returns null.
		val detailFunctions = sequenceOf(
			::overflowComponentDetailShareOrNull,
			::overflowComponentDetailViewDetailOrNull,
			if (noEntitlement) null else ::overflowComponentDetailBookmarkOrNull,
			if (noEntitlement) null else ::overflowComponentDetailDownloadOrNull,
			if (!noEntitlement) ::overflowComponentDetailProgressCompletedOrNull else null)
			.filterNotNull()
			.mapIndexed { index, createDetailFunction ->
				createDetailFunction.detailFor(
					componentData,
					index)
			}
		// The sequence is lazy, so the builders actually run here. Null entries produced by
		// builders are kept in the result.
		return detailFunctions.toList()
	}

	/**
	 * Turns the index into the string id that every builder expects.
	 */
	private fun ((ComponentData, String) -> OverflowComponentDetail?).detailFor(componentData: ComponentData, index: Int): OverflowComponentDetail? {
		return this(componentData, index.toString())
	}

	/**
	 * Absent offers adding and Present offers removing without reading a value. Success decides
	 * from isInLibrary, and Unknown or any other state gives no entry.
	 */
	private fun overflowComponentDetailBookmarkOrNull(componentData: ComponentData, id: String): OverflowComponentDetail? {
		return when (val state = componentData.queryState(LibraryStateFilter)) {
			is Absent -> addToLibraryDetail(id)
			is Present -> removeFromLibraryDetail(id)
			is Success -> if (state.value.isInLibrary) {
				removeFromLibraryDetail(id)
			} else {
				addToLibraryDetail(id)
			}

			is Unknown -> null
			else -> null
		}
	}

	private fun overflowComponentDetailDownloadOrNull(componentData: ComponentData, id: String): OverflowComponentDetail? {
		// Absent and paused both offer a plain download. Present, queued and executing show
		// progress. A completed download can be removed, and an error offers a retry.
		return when (val state = componentData.queryState(DownloadStateFilter)) {
			is Absent -> downloadIssueDetail(id)
			is Present -> downloadingDetail(id)
			is Success -> when (state.value) {
				DownloadStatus.COMPLETE_SUCCESS -> removeDownloadDetail(id)
				DownloadStatus.INCOMPLETE_EXECUTING,
				DownloadStatus.QUEUED -> downloadingDetail(id)

				DownloadStatus.INCOMPLETE_PAUSED -> downloadIssueDetail(id)
				DownloadStatus.COMPLETE_ERROR -> downloadFailedDetail(id)
			}

			is Unknown -> null
			else -> null
		}
	}

	private fun overflowComponentDetailProgressCompletedOrNull(componentData: ComponentData, id: String): OverflowComponentDetail? {
		// Follows the same rule as the library builder, but uses read state. A read item offers
		// mark as unread, and anything else offers mark as read.
		return when (val state = componentData.queryState(ReadStateFilter)) {
			is Absent -> markAsReadDetail(id)
			is Present -> markAsUnreadDetail(id)
			is Success -> if (state.value.isRead) {
				markAsUnreadDetail(id)
			} else {
				markAsReadDetail(id)
			}

			is Unknown -> null
			else -> null
		}
	}

	private fun overflowComponentDetailShareOrNull(componentData: ComponentData, id: String): OverflowComponentDetail? {
		return if (componentData.isShareable()) {
			OverflowComponentDetail(
				id,
				DetailUris.share(),
				titleResourceId = StringIds.share_issue_title,
				OverflowComponentDetail.Icon.Drawable(IconRes.icon_share))
		} else {
			null
		}
	}

	private fun overflowComponentDetailViewDetailOrNull(componentData: ComponentData, id: String): OverflowComponentDetail? {
		// Returns no entry when the component has no content reference, or when that reference
		// can't be turned into a target.
		return componentData.detailsUri()?.let { detailUri ->
			OverflowComponentDetail(
				id,
				detailUri,
				StringIds.view_issue_details,
				OverflowComponentDetail.Icon.Drawable(IconRes.icon_info_circle))
		}
	}

	/**
	 * The Uri is built from the target's Kotlin class and id through contentUriFactory.
	 */
	private fun ComponentData.detailsUri(): Uri? {
		return contentReference()?.toTargetOrNull()?.let { target ->
			contentUriFactory.create(target.type.kotlin, target.id)
		}
	}

	private fun addToLibraryDetail(id: String): OverflowComponentDetail {
		return OverflowComponentDetail(
			id,
			DetailUris.addToLibrary(),
			StringIds.add_to_library,
			OverflowComponentDetail.Icon.Drawable(IconRes.icon_bookmark))
	}

	private fun removeFromLibraryDetail(id: String): OverflowComponentDetail {
		return OverflowComponentDetail(
			id,
			DetailUris.removeFromLibrary(),
			StringIds.remove_from_library,
			OverflowComponentDetail.Icon.Drawable(IconRes.icon_bookmarked))
	}

	private fun downloadingDetail(id: String): OverflowComponentDetail {
		return OverflowComponentDetail(
			id,
			DetailUris.downloading(),
			StringIds.downloading,
			OverflowComponentDetail.Icon.DrawableWithProgressBar(IconRes.icon_download_progress))
	}

	/**
	 * Uses the same download Uri as downloadIssueDetail, so a retry triggers the same action with
	 * only a different title and icon.
	 */
	private fun downloadFailedDetail(id: String): OverflowComponentDetail {
		return OverflowComponentDetail(
			id,
			DetailUris.download(),
			StringIds.download_failed,
			OverflowComponentDetail.Icon.Drawable(IconRes.icon_retry))
	}

	private fun downloadIssueDetail(id: String): OverflowComponentDetail {
		return OverflowComponentDetail(
			id,
			DetailUris.download(),
			StringIds.download_issue,
			OverflowComponentDetail.Icon.Drawable(IconRes.icon_download))
	}

	private fun removeDownloadDetail(id: String): OverflowComponentDetail {
		return OverflowComponentDetail(
			id,
			DetailUris.removeDownload(),
			StringIds.remove_download,
			OverflowComponentDetail.Icon.Drawable(IconRes.icon_download_cancel))
	}

	/**
	 * The active and resting success icons tell the unread and read offers apart.
	 */
	private fun markAsUnreadDetail(id: String): OverflowComponentDetail {
		return OverflowComponentDetail(
			id,
			DetailUris.markAsUnread(),
			StringIds.mark_as_unread,
			OverflowComponentDetail.Icon.Drawable(IconRes.icon_success_active))
	}

	private fun markAsReadDetail(id: String): OverflowComponentDetail {
		return OverflowComponentDetail(
			id,
			DetailUris.markAsRead(),
			StringIds.mark_as_read,
			OverflowComponentDetail.Icon.Drawable(IconRes.icon_success_resting))
	}
}
