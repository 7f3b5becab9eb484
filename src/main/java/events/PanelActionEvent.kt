package events

import com.weldatra.advodroid.AppConstants

/**
 * Asks the share and overflow panels to close or dismiss their dialog.
 */
class PanelActionEvent(val action: AppConstants.PanelAction)
