package com.tz.common.entity;

/**
 * The bonus-sharing settings of a country, as parsed into CountryBonusSharedConfigList; no field
 * is read by the app.
 */
public class BonusSharedConfig {
}
