package app.login

/**
 * What the Application tells the screens after a sign-in change has been processed (session and
 * billing refreshed).
 */
sealed class LoginChangeAction {
    object AuthorizationChanges : LoginChangeAction()
}
