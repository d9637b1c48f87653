/*
 * Extension builders that put a StackContent or a view configuration into a ContentWrapper, each
 * choosing the matching Content case.
 */
package ui.stack

import app.config.ViewConfigItem as Configuration
import layout.Alignment2
import practical.Distribution as ConsentValue

/**
 * By default the nested stack sits at TOP_START with ConsentValue.Default distribution.
 */
fun StackContent.wrapStack(
    position: Alignment2 = Alignment2.TOP_START,
    distribution: ConsentValue = ConsentValue.Default
): ContentWrapper = ContentWrapper(
    position = position,
    distribution = distribution,
    content = ContentWrapper.Content.NestedStack(this)
)

/**
 * Uses the same defaults as wrapStack; only the Content case differs.
 */
fun Configuration.wrapConfiguration(
    position: Alignment2 = Alignment2.TOP_START,
    distribution: ConsentValue = ConsentValue.Default
): ContentWrapper = ContentWrapper(
    position = position,
    distribution = distribution,
    content = ContentWrapper.Content.Configuration(this)
)
