/*
 * Mirrors the data part of the configuration response so Gson can fill it by reflection. Every
 * field is nullable or has an initial value, so keys absent from the JSON leave null or that
 * value.
 */
package com.tz.android.businessline.core.config

class ServerConfig {
    var config: Config? = null

    override fun toString(): String {
        return "ServerConfig(config=$config)"
    }

    class Config {
        var upgrade: Upgrade? = null
        var portInEntryState: Int? = null
        var questionnaireUrl: String? = null
        var tollFree: List<String>? = null
        var subscribeSuccessInAppReview: Int? = null

        override fun toString(): String {
            // portInEntryState is printed under the label portInEntryDisplay, and the
            // questionnaire, toll-free and review fields are left out.
            return "Config(upgrade=$upgrade, portInEntryDisplay=$portInEntryState)"
        }

        class Upgrade {
            var force: Int = 0
            var version: String = ""
            var desc: String = ""

            override fun toString(): String {
                return "Upgrade(force=$force, version='$version', desc='$desc')"
            }
        }
    }
}
