package app.zalratia

import app.di6.ActivityMviComponent

/**
 * The base of an activity that shows a layout screen: [BaseMembersInjector] hands it the screen's
 * ActivityMviComponent (its MVI facade, courier and event bus), for the screens inside it.
 */
abstract class NavigationBar : ma0.BaseActivity() {
    lateinit var activityMviComponent: ActivityMviComponent
}
