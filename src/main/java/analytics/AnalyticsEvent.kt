package analytics

import com.weldatra.advodroid.AppConstants.PanelAction

/**
 * Wraps a single PanelAction as an event.
 */
class AnalyticsEvent(val eventType: PanelAction)
