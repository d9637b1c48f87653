/*
 * Shows a scrolling list of open source artifacts and their licences, read from a JSON asset named
 * in the launching intent. launch packs the title and file name into extras. onCreate reads them,
 * parses the whole asset into Artifact rows before setting content, and passes the rows to
 * SoftwareLicenses. SoftwareLicenses draws a title item, then one block and divider per artifact.
 * The asset is parsed again on every onCreate, including each recreation.
 */
package ui.license

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import app.resources.R.string as StringRes
import navigation.NavigationAction
import org.json.JSONArray

/**
 * The software licences screen that the settings' licences row opens: the open source artifacts
 * the app is built with, read from the JSON file in the app's assets that the row names (each
 * artifact's name, its group, id and version, and its licences), under the row's title.
 */
class SoftwareLicensesActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // launch may put a null title. getStringExtra then returns null, and the string resource
        // is used instead.
        val screenTitle = intent.getStringExtra(EXTRA_TITLE) ?: getString(StringRes.legal_software_licenses)
        // requireNotNull throws if the file name extra is missing. Parsing runs synchronously
        // here, before setContent.
        val artifacts = readArtifacts(requireNotNull(intent.getStringExtra(EXTRA_FILE_NAME)))
        title = screenTitle
        setContent {
            MaterialTheme {
                SoftwareLicenses(screenTitle, artifacts)
            }
        }
    }

    private fun readArtifacts(fileName: String): List<Artifact> {
        // The asset must hold a JSON array at top level, or JSONArray throws. The whole file is
        // read into memory first.
        val json = JSONArray(assets.open(fileName).bufferedReader().use { it.readText() })
        return (0 until json.length()).map { index ->
            val artifact = json.getJSONObject(index)
            // optString yields "" for missing keys. For example, groupId "a", artifactId "b" and
            // no version give "a:b:".
            val coordinates = listOf("groupId", "artifactId", "version").joinToString(":") { artifact.optString(it) }
            val licenses = listOf("spdxLicenses", "unknownLicenses").flatMap { key ->
                val list = artifact.optJSONArray(key) ?: JSONArray()
                (0 until list.length()).map { list.getJSONObject(it).optString("name") }
            }
            // A missing or empty name falls back to the coordinates. Licences join as "Apache-2.0,
            // MIT". With none, the text is empty.
            Artifact(artifact.optString("name").ifEmpty { coordinates }, coordinates, licenses.joinToString(", "))
        }
    }

    private data class Artifact(val name: String, val coordinates: String, val licenses: String)

    @Composable
    private fun SoftwareLicenses(title: String, artifacts: List<Artifact>) {
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            item {
                // The title is the list's first item, so it scrolls away with the rows.
                Text(title, style = MaterialTheme.typography.titleLarge, modifier = Modifier.padding(16.dp))
            }
            items(artifacts) { artifact ->
                Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
                    Text(artifact.name, style = MaterialTheme.typography.titleSmall)
                    Text(artifact.coordinates, style = MaterialTheme.typography.bodySmall)
                    Text(artifact.licenses, style = MaterialTheme.typography.bodySmall)
                }
                // A divider follows every artifact, including the last.
                HorizontalDivider()
            }
        }
    }

    companion object {
        /**
         * Both keys are private, so launch is the only way to build a valid intent.
         */
        private const val EXTRA_TITLE = "software_licenses_title"
        private const val EXTRA_FILE_NAME = "software_licenses_file_name"

        /** Opens the screen on the licences listed in the asset [fileName], under [title]. */
        fun launch(title: String?, fileName: String): NavigationAction.Launch =
            NavigationAction.Launch(
                SoftwareLicensesActivity::class.java,
                bundleOf(EXTRA_TITLE to title, EXTRA_FILE_NAME to fileName),
            )
    }
}
