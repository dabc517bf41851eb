package com.selmenia.sosedionline.data.event;

/**
 * Posted when the user presses back, for a screen that handles back itself (the new-ticket
 * screen). Has no fields; the type alone is the signal.
 */
public class BackPressedEvent {}
