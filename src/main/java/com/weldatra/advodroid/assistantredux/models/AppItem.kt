package com.weldatra.advodroid.assistantredux.models

import cards.CardItem

/**
 * One entry of the assistant's explore cards (a service app or a group of quick actions).
 */
open class AppItem : CardItem
