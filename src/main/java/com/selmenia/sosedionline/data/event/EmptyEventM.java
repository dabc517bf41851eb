/*
 * Empty class whose instances hold no data beyond their type.
 */
package com.selmenia.sosedionline.data.event;

public class EmptyEventM {
}
