package com.selmenia.sosedionline.data.event;

/**
 * Posted when the user likes a news item (from its comments screen); the news and poll lists
 * redraw their rows on it. Has no fields; the type alone is the signal.
 */
public class LikeOrCommentEvent {}
