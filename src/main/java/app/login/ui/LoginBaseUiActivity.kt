package app.login.ui

import base.AuthorizationContext

/**
 * Base of the sign-in screens whose content is composed (the bootstrap screen): an app screen
 * that sets its content with setContent instead of a layout.
 */
abstract class LoginBaseUiActivity : AuthorizationContext()
