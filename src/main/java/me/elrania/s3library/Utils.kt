/*
 * Converts between the library's region enum and AWS Regions by matching region name strings. It
 * also answers environment and China-region questions from the shared S3Util state.
 */
package me.elrania.s3library

import com.amazonaws.regions.Regions

class Utils {
    companion object {
        fun JuAWSRegionTypeOrdinal2AwsRegions(_juAWSRegionOrdinal: Int): Regions {
            return try {
                // An ordinal outside the enum throws here, and the exception is printed and
                // rethrown.
                val awsRegionName = JuAWSRegionType.values()[_juAWSRegionOrdinal].awsRegionsName
                var result: Regions? = null
                // Scans every Regions entry and keeps the last one whose name matches. With no
                // match, result!! throws.
                for (index in Regions.values().indices) {
                    if (Regions.values()[index].getName() == awsRegionName) {
                        result = Regions.values()[index]
                    }
                }
                result!!
            } catch (e: Throwable) {
                e.printStackTrace()
                throw e
            }
        }

        fun AwsRegions2JuAWSRegionType(region: Regions): JuAWSRegionType {
            return try {
                for (index in JuAWSRegionType.values().indices) {
                    if (JuAWSRegionType.values()[index].awsRegionsName.contentEquals(region.getName())) {
                        return JuAWSRegionType.values()[index]
                    }
                }
                // Returned when no enum entry's awsRegionsName equals the region's name.
                JuAWSRegionType.JuAWSRegionUnknown
            } catch (e: Throwable) {
                e.printStackTrace()
                throw e
            }
        }

        fun isPN1(): Boolean {
            return S3Util.envType == S3EnvType.PN1
        }

        fun isDN1(): Boolean {
            return S3Util.envType == S3EnvType.DN1
        }

        fun isInChinaRegion(region: Regions): Boolean {
            // A case-insensitive substring test, so any region name containing cn counts.
            return region.getName().uppercase().contains("CN")
        }
    }
}
