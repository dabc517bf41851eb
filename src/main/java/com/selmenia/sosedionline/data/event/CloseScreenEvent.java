package com.selmenia.sosedionline.data.event;

/**
 * Asks the host to close the current screen. Has no fields; the type alone is the signal.
 */
public class CloseScreenEvent {}
