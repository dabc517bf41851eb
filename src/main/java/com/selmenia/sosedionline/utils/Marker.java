/*
 * Empty interface with no members, used only to tag types.
 */
package com.selmenia.sosedionline.utils;

public interface Marker {
}
