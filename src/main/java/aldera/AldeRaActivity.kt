package aldera

import app.mvi.MviActivity

/**
 * The home alert's screen (the activity that ObbeRaActionProcessor finishes when the alert can't
 * be shown): it loads the alert of the type in its extra `extra_home_alert_type` ("push" or
 * "location", AldeRaModule), draws it with app.obbera.ObbeRaView and asks for the permission the
 * alert offers. Its screen is the DaggerAldeRaComponent that the application's injector binds in
 * onCreate (app.di.InjectorModule); home opens it through the link that its alert status
 * repository gives (AldeRaDeepLinkHandler).
 */
class AldeRaActivity : MviActivity()
