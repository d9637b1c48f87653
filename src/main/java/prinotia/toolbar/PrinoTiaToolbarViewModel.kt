package prinotia.toolbar

import app.di4.ScreenModule

/**
 * The screen component of [prinotia.PrinoTiaToolbarFragment]: it hands the fragment its MVI cycle,
 * its post-init action and its system-event relay (see ScreenModule).
 */
abstract class PrinoTiaToolbarViewModel : ScreenModule()
