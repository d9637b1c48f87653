package endpoint

/*
 * The configuration component (app.di2.AppComponent) hands its endpoint repository out under
 * these types too; nothing reads members through them.
 */

interface CoroutineScopeHolder

interface Logger

interface Storage

interface Timer

interface SessionScope
