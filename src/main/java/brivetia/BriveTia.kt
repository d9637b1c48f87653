package brivetia

/**
 * The layout screen's intents under the name that entity.layout.view.ZalraTiaView dispatches them:
 * its members are PersonalizationIntent's companion members.
 */
typealias BriveTia = PersonalizationIntent
