/*
 * Holds the two configuration endpoints that ConfigManager.getUrl chooses between, the test one
 * when debug is set, plus fixed addresses of the policy, terms and number lease pages.
 */
@file:JvmName("ConstantsKt")

package com.tz.android.businessline.core.config

const val GET_CONFIG_URL = "http://config-gateway.example/config/client"
const val GET_CONFIG_URL_DN1 = "http://config-gateway-test.example:9230/config/client"
const val URL_PRIVACY_POLICY = "https://www.app-site.example/business-line_privacy.html"
const val URL_TERM_OF_USE = "https://www.app-site.example/business-line_terms.html"
const val URL_NUMBER_LEASE = "https://www.app-site.example/business-line_number_lease.html"
