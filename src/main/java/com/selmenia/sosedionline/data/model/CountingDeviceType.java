/*
 * Maps the numeric meter type codes 1, 3, 5, 6 and 7 to a units string resource and an icon
 * resource; get scans all values in turn and falls back to UNDEFINED, whose units are the empty
 * string resource and whose icon is a transparent color.
 */
package com.selmenia.sosedionline.data.model;

import com.selmenia.sosedionline.R;

/**
 * DTO тип прибора учета.
 */

public enum CountingDeviceType {

  /**
   * Cold and hot water share one units string and differ only in id and icon.
   */
  COLD_WATER(1, R.string.counter_units_water, R.drawable.ic_cold_water),
  HOT_WATER(3, R.string.counter_units_water, R.drawable.ic_hot_water),
  ELECTRICITY(5, R.string.counter_units_electricity, R.drawable.ic_electricity),
  HEATING(6, R.string.counter_units_heating, R.drawable.ic_heating),
  GAS(7, R.string.counter_units_gas, R.drawable.ic_gas),
  UNDEFINED(-1, R.string.empty, R.color.transparent);

  public final int unitsId;
  public final int iconId;
  public final int id;

  CountingDeviceType(int id, int unitsId, int iconId) {
    this.id = id;
    this.unitsId = unitsId;
    this.iconId = iconId;
  }

  public static CountingDeviceType get(int id) {
    for (CountingDeviceType type : CountingDeviceType.values()) {
      if (type.id == id) return type;
    }
    return UNDEFINED;
  }
}
