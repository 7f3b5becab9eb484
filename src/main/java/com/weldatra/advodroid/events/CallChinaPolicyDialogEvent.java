package com.weldatra.advodroid.events;

/**
 * Asks the screen in front to open the policies in the app's own dialog (a tap on the terms where
 * China's policy applies).
 */
public class CallChinaPolicyDialogEvent {
}
