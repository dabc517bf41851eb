/*
 * Declares no fields or methods, so an instance carries nothing beyond its type.
 */
package com.selmenia.sosedionline.data.event;

public class DistributionPushEvent {}
