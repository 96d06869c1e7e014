package com.pribevel.dataClasses.adsConfig

/**
 * The ads settings that remote config hands to the app.
 */
class AdsConfig
