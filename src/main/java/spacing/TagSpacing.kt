package spacing

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// Which tags change a component's spacing is a guess from the tags' names: a takeover child
// continues the takeover above it, and a component with compact gutter spacing sits tight on the
// one below.

/** The space above a component with these [tags], [top] being its own. */
fun topSpacing(tags: List<*>, top: Dp): Dp = if ("style:takeoverChild" in tags) 0.dp else top

/** The space below a component with these [tags], [bottom] being its own. */
fun bottomSpacing(tags: List<*>, bottom: Dp): Dp = if ("decoration:compactGutterSpacing" in tags) 0.dp else bottom
