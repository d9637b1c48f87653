package filtermenu

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.DialogFragment
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * An option menu of a feed, shown as a dialog: [result] emits what the user chose, and
 * [dismissed] when the dialog is cancelled.
 */
abstract class MenuDialogFragment<R : Any> : DialogFragment() {

    private val results = PublishSubject.create<R>()

    fun result(): Observable<R> = results

    protected abstract val dismissed: R

    @Composable
    protected abstract fun Menu()

    /** Hands on [result] and closes the menu. */
    protected fun emit(result: R) {
        results.onNext(result)
        dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent { MaterialTheme { Surface { Menu() } } }
        }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        results.onNext(dismissed)
    }

    /** One option of the menu: its [label], marked when [selected]; a tap calls [onClick]. */
    @Composable
    protected fun OptionRow(label: String, selected: Boolean, onClick: () -> Unit) {
        Row(
            modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            RadioButton(selected = selected, onClick = onClick)
            Text(label, style = MaterialTheme.typography.bodyLarge)
        }
    }
}
