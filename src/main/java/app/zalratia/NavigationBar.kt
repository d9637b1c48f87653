package app.zalratia

import android.os.Bundle
import androidx.activity.compose.setContent
import app.di6.ActivityMviComponent
import entity.ZalraTia

/**
 * The base of an activity that shows a layout screen: [BaseMembersInjector] hands it the screen's
 * ActivityMviComponent (its MVI facade, courier and event bus), for the screens inside it. The
 * activity's injector (run in super.onCreate) sets [zalraTiaDependencies], the layout that the
 * activity then draws (entity.ZalraTia, the layout screen of the home tab too).
 */
abstract class NavigationBar : ma0.BaseActivity() {
    lateinit var activityMviComponent: ActivityMviComponent

    lateinit var zalraTiaDependencies: ZalraTiaDependencies

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { ZalraTia(zalraTiaDependencies) }
    }
}
