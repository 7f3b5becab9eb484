package com.weldatra.advodroid.submitcontent.cards;

/**
 * The submission stats card of the submit screen, shown in one titled text view.
 */
public class SubmissionStatsCardDataModel {
}
