/*
 * Maps each download state emitted for a fixed action into a single-entry
 * PersonalizationUpdateResult, the success-path counterpart to ErrorMapper.
 */
package brivetia

import gv.DownloadStateResult.DownloadStateValue
import app.action.ComponentAction

class UpdateMapper(
    private val action: ComponentAction
) : (DownloadStateValue) -> PersonalizationResult {

    override fun invoke(newState: DownloadStateValue) = toUpdate(newState)

    private fun toUpdate(newState: DownloadStateValue): PersonalizationResult {
        return PersonalizationResult.PersonalizationUpdateResult(action, newState)
    }
}
