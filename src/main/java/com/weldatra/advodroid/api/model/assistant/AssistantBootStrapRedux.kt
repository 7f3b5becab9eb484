package com.weldatra.advodroid.api.model.assistant

/**
 * The assistant's start-up payload: its list, actions and deeplink routes.
 */
class AssistantBootStrapRedux
