package com.selmenia.sosedionline.data.event;

/**
 * Has no fields; the type alone is the signal: the intercom list changed, so the home screen
 * reloads it.
 */
public class IntercomsUpdateEvent {}
