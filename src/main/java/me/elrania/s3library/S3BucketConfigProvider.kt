/*
 * Chooses the S3 bucket configuration for an upload from the app type, region, environment and
 * object life-cycle type, using fixed per-app lists kept in this object. findBucketConfig first
 * searches the list from getBucketConfigList for an entry matching region, life cycle and
 * environment exactly. If none matches, it runs findCandidateBucketConfig's fallback chain, and
 * then falls back to the PN1 US_WEST_1 temp bucket. The optional is3BucketConfigProvider hook can
 * replace both the list and the chosen config, so it must be set before lookups for its overrides
 * to apply.
 */
package me.elrania.s3library

import com.amazonaws.regions.Regions

object S3BucketConfigProvider {
    /**
     * Override hook for the built-in tables. Each method gets the built-in result and may return a
     * replacement; returning null or an equal value keeps the built-in choice.
     */
    interface IS3BucketConfigProvider {
        fun getBucketConfigList(
            appType: JuAWSAppType,
            configList: MutableList<S3BucketConfig>?
        ): MutableList<S3BucketConfig>?

        fun findBucketConfig(uploadConfig: UploadConfig, config: S3BucketConfig): S3BucketConfig?
    }

    /**
     * Shared, mutable hook; while it is null, only the built-in lists and fallbacks decide the
     * result.
     */
    var is3BucketConfigProvider: IS3BucketConfigProvider? = null


    /**
     * Never returns null: every path ends with a non-null config, because defaultS3BucketConfig is
     * non-null and the hook's replacement is only taken inside let when non-null.
     */
    fun findBucketConfig(uploadConfig: UploadConfig): S3BucketConfig {
        S3LibLogger.i("S3Util.findConfig", "uploadConfig: $uploadConfig")

        // App type and environment are read from S3Util, so they apply to every upload; only
        // region and life cycle come from the upload config.
        val appType = S3Util.appType
        val region = uploadConfig.regionType
        val lifeCircleType = uploadConfig.lifeCircleType
        val envType = S3Util.envType

        val bucketConfigList = getBucketConfigList(appType, region)

        // find returns the first matching entry, so the order of entries in each list decides
        // ties. For example, Elrania in US_WEST_1 with PN1 and a temp type reaches
        // defaultS3BucketConfig, the third Elrania entry, if its contains accepts that type.
        var findConfig = bucketConfigList?.find {
            it.region == region
                    && it.contains(lifeCircleType)
                    && envType == it.envType
        }

        // Exact matching fails for any region with no entry of its own. For example, Elrania with
        // EU_CENTRAL_1 has no entry for that region, so the candidate search maps it to EU_WEST_1.
        if (findConfig == null) {
            findConfig = findCandidateBucketConfig(appType, region, envType, lifeCircleType)
        }
        // The candidate search yields null for app types other than Elrania and EasyLine outside
        // China, and for China regions other than the two handled there. An unknown app type also
        // gives a null list above unless the hook supplies one.
        if (findConfig == null) {
            findConfig = defaultS3BucketConfig
        }

        // The replacement is taken only when it differs by equals, so an equal object returned by
        // the hook leaves the original instance in place.
        is3BucketConfigProvider?.findBucketConfig(uploadConfig, findConfig)?.let { configFixed ->
            if (configFixed != findConfig) {
                findConfig = configFixed
            }
        }
        return findConfig!!
    }

    // Each branch falls back in turn: region + life cycle + env, region + env, env only, then the region's PN1 bucket.
    fun findCandidateBucketConfig(
        appType: JuAWSAppType,
        region: Regions,
        envType: S3EnvType,
        lifeCircleType: S3ObjLifeCircleType
    ): S3BucketConfig? {
        val asiaSoutheast1 = Regions.AP_SOUTHEAST_1
        val euWest1 = Regions.EU_WEST_1
        val cnNorthwest1 = Regions.CN_NORTHWEST_1
        val usWest1 = Regions.US_WEST_1

        var candidateConfig: S3BucketConfig? = null
        // The China branch is taken before the app type is checked, so Elrania and EasyLine share
        // the same China search.
        if (Utils.isInChinaRegion(region)) {
            when (region) {
                // Both China regions are searched against CN_NORTHWEST_1, the only region in
                // chinaCfgList; any other region reported as China leaves the result null.
                Regions.CN_NORTH_1, Regions.CN_NORTHWEST_1 -> {
                    // For example, CN_NORTH_1 with DN1 gives "cn-dn1-bucket" at this step for a
                    // type that the notTempTypes entry accepts. A temp type falls through to the
                    // region-and-env step, which gives the same bucket.
                    candidateConfig = chinaCfgList.find {
                        it.region == cnNorthwest1
                                && it.contains(lifeCircleType)
                                && envType == it.envType
                    }
                    if (candidateConfig == null) {
                        candidateConfig = chinaCfgList.find {
                            it.region == cnNorthwest1
                                    && envType == it.envType
                        }
                    }
                    if (candidateConfig == null) {
                        candidateConfig = chinaCfgList.find {
                            envType == it.envType
                        }
                    }
                    if (candidateConfig == null) {
                        candidateConfig = chinaCfgList.find {
                            it.region == cnNorthwest1
                                    && S3EnvType.PN1 == it.envType
                        }
                    }
                }
                else -> {
                }
            }
        } else {
            // Any app type other than Elrania or EasyLine returns null.
            if (appType == JuAWSAppType.JuAWSAppTypeElrania) {
                // Elrania folds regions onto three hubs: the Americas and unlisted regions to
                // US_WEST_1, Europe to EU_WEST_1, and Asia-Pacific and China to AP_SOUTHEAST_1.
                when (region) {
                    Regions.US_EAST_1, Regions.US_EAST_2, Regions.US_WEST_1, Regions.US_WEST_2, Regions.SA_EAST_1 -> {
                        // For example, US_EAST_1 with PN1 and a non-temp type skips the PN1 temp
                        // default if its contains rejects that type, and picks "new-d1-bucket"
                        // here.
                        candidateConfig = elraniaCfgList.find {
                            it.region == usWest1
                                    && it.contains(lifeCircleType)
                                    && envType == it.envType
                        }
                        if (candidateConfig == null) {
                            candidateConfig = elraniaCfgList.find {
                                it.region == usWest1
                                        && envType == it.envType
                            }
                        }
                        // The env-only step ignores region and life cycle. For example, Elrania
                        // with EU_CENTRAL_1, DN1 and a temp type has no DN1 entry in EU_WEST_1, so
                        // it returns the first DN1 entry, "new-tests3-bucket" in US_WEST_1.
                        if (candidateConfig == null) {
                            candidateConfig = elraniaCfgList.find {
                                envType == it.envType
                            }
                        }
                        // The PN1 step is reached only when no entry in the list has the requested
                        // env type at all, because the env-only step above would have matched any
                        // such entry.
                        if (candidateConfig == null) {
                            candidateConfig = elraniaCfgList.find {
                                it.region == usWest1
                                        && S3EnvType.PN1 == it.envType
                            }
                        }
                    }

                    Regions.EU_WEST_1, Regions.EU_WEST_2, Regions.EU_CENTRAL_1, Regions.EU_NORTH_1 -> {
                        // EU_WEST_1 has only a PN1 non-temp entry. So PN1 with a temp type fails
                        // this step, if contains rejects it, and then gets "new-d7-bucket" from
                        // the region-and-env step below.
                        candidateConfig = elraniaCfgList.find {
                            it.region == euWest1
                                    && it.contains(lifeCircleType)
                                    && envType == it.envType
                        }
                        if (candidateConfig == null) {
                            candidateConfig = elraniaCfgList.find {
                                it.region == euWest1
                                        && envType == it.envType
                            }
                        }
                        if (candidateConfig == null) {
                            candidateConfig = elraniaCfgList.find {
                                envType == it.envType
                            }
                        }
                        // As in the other branches, this runs only if no entry has the requested
                        // env type, and then returns "new-d7-bucket".
                        if (candidateConfig == null) {
                            candidateConfig = elraniaCfgList.find {
                                it.region == euWest1
                                        && S3EnvType.PN1 == it.envType
                            }
                        }
                    }
                    Regions.AP_NORTHEAST_1,
                    Regions.AP_NORTHEAST_2,
                    Regions.AP_SOUTHEAST_1,
                    Regions.AP_SOUTHEAST_2,
                    Regions.CN_NORTH_1,
                    Regions.CN_NORTHWEST_1 -> {
                        // AP_SOUTHEAST_1 likewise holds only the PN1 non-temp "new-d6-bucket". DN1
                        // requests therefore always fall through to the env-only step, which
                        // returns the first DN1 entry in US_WEST_1.
                        candidateConfig = elraniaCfgList.find {
                            it.region == asiaSoutheast1
                                    && it.contains(lifeCircleType)
                                    && envType == it.envType
                        }
                        if (candidateConfig == null) {
                            candidateConfig = elraniaCfgList.find {
                                it.region == asiaSoutheast1
                                        && envType == it.envType
                            }
                        }
                        if (candidateConfig == null) {
                            candidateConfig = elraniaCfgList.find {
                                envType == it.envType
                            }
                        }
                        if (candidateConfig == null) {
                            candidateConfig = elraniaCfgList.find {
                                it.region == asiaSoutheast1
                                        && S3EnvType.PN1 == it.envType
                            }
                        }
                    }
                    else -> {
                        // Regions not listed above get the same US_WEST_1 search as the Americas
                        // branch.
                        candidateConfig = elraniaCfgList.find {
                            it.region == usWest1
                                    && it.contains(lifeCircleType)
                                    && envType == it.envType
                        }
                        if (candidateConfig == null) {
                            candidateConfig = elraniaCfgList.find {
                                it.region == usWest1
                                        && envType == it.envType
                            }
                        }
                        if (candidateConfig == null) {
                            candidateConfig = elraniaCfgList.find {
                                envType == it.envType
                            }
                        }
                        if (candidateConfig == null) {
                            candidateConfig = elraniaCfgList.find {
                                it.region == usWest1
                                        && S3EnvType.PN1 == it.envType
                            }
                        }
                    }
                }
                
            } else if (appType == JuAWSAppType.JuAWSAppTypeEasyLine) {
                // EasyLine ignores region and always looks in US_WEST_1.
                candidateConfig = easylineCfgList.find {
                    // Both EasyLine entries carry allTypes and name the same bucket,
                    // "pro-app-bucket". For DN1 or PN1 this first step matches whenever contains
                    // accepts all types, and the later steps matter only for other env types.
                    it.region == usWest1
                            && it.contains(lifeCircleType)
                            && envType == it.envType
                }
                if (candidateConfig == null) {
                    candidateConfig = easylineCfgList.find {
                        it.region == usWest1
                                && envType == it.envType
                    }
                }
                if (candidateConfig == null) {
                    candidateConfig = easylineCfgList.find {
                        envType == it.envType
                    }
                }
                if (candidateConfig == null) {
                    candidateConfig = easylineCfgList.find {
                        it.region == usWest1
                                && S3EnvType.PN1 == it.envType
                    }
                }
            }
        }
        return candidateConfig
    }

    /**
     * Copies the chosen list with toMutableList, so changes made by the hook or a caller do not
     * alter the stored tables. Any app type other than EasyLine and Elrania starts with null.
     */
    fun getBucketConfigList(appType: JuAWSAppType, regionType: Regions): MutableList<S3BucketConfig>? {
        var bucketList: MutableList<S3BucketConfig>? = null
        if (appType == JuAWSAppType.JuAWSAppTypeEasyLine) {
            // In a China region both apps use the shared China list; the app-specific lists are
            // used only outside China.
            bucketList = if (Utils.isInChinaRegion(regionType)) {
                chinaCfgList.toMutableList()
            } else {
                easylineCfgList.toMutableList()
            }
        } else if (appType == JuAWSAppType.JuAWSAppTypeElrania) {
            bucketList = if (Utils.isInChinaRegion(regionType)) {
                chinaCfgList.toMutableList()
            } else {
                elraniaCfgList.toMutableList()
            }
        }
        
        // The hook gets the copy, which may be null, and its result is kept only when it is not
        // equal element by element, so an equal list leaves the copy in place.
        is3BucketConfigProvider?.getBucketConfigList(appType, bucketList)?.let {
            if (it != bucketList) {
                bucketList = it
            }
        }

        return bucketList
    }

    /**
     * Kotlin runs object property initializers in textual order, so this must stay above
     * elraniaCfgList, which holds a reference to it; moved below, that list would get null in its
     * place.
     */
    private val defaultS3BucketConfig = run {
        // Serves both as the last fallback in findBucketConfig and as the third Elrania entry;
        // both paths use this same instance.
        val configTemps = S3BucketConfig(
            Regions.US_WEST_1, S3ObjLifeCircleType.tempTypes(), S3EnvType.PN1,
            "new-dl-bucket", "",
            "cdn-main.example", "ndl.files.example", null
        )

        configTemps
    }

    /**
     * Only US_WEST_1 holds DN1 entries and temp-type entries. AP_SOUTHEAST_1 and EU_WEST_1 each
     * hold just a PN1 non-temp entry, and the fallback chain relies on that.
     */
    private val elraniaCfgList = run {
        val cfgList: MutableList<S3BucketConfig> = mutableListOf(
            S3BucketConfig(
                Regions.US_WEST_1, S3ObjLifeCircleType.tempTypes(), S3EnvType.DN1,
                "new-tests3-bucket", "",
                "cdn-test.example", "", null
            ),

            S3BucketConfig(
                Regions.US_WEST_1, S3ObjLifeCircleType.notTempTypes(), S3EnvType.DN1,
                "new-s3-test-demo", "d1/",
                "cdn-test.example", "", null
            ),
            
            defaultS3BucketConfig,
            
            S3BucketConfig(
                Regions.US_WEST_1,
                S3ObjLifeCircleType.notTempTypes(),
                S3EnvType.PN1,
                "new-d1-bucket",
                "d1/",
                "cdn-main.example",
                "ndl.files.example",
                null
            ),

            S3BucketConfig(
                Regions.AP_SOUTHEAST_1,
                S3ObjLifeCircleType.notTempTypes(),
                S3EnvType.PN1,
                "new-d6-bucket",
                "d6/",
                "cdn-main.example",
                "ndl.files.example",
                null
            ),

            S3BucketConfig(
                Regions.EU_WEST_1,
                S3ObjLifeCircleType.notTempTypes(),
                S3EnvType.PN1,
                "new-d7-bucket",
                "d7/",
                "cdn-main.example",
                "ndl.files.example",
                null
            )
        )

        cfgList
    }

    /**
     * Both China entries are in CN_NORTHWEST_1 and cover only non-temp types, one per environment.
     * Temp-type uploads therefore match only from the region-and-env step onward.
     */
    private val chinaCfgList = run {
        val configDings: MutableList<S3BucketConfig> = mutableListOf(
            S3BucketConfig(
                Regions.CN_NORTHWEST_1, S3ObjLifeCircleType.notTempTypes(), S3EnvType.DN1,
                "cn-dn1-bucket", "d1/",
                "cn-dn1-bucket.s3.cn-northwest-1.example", "dl.cn-files.example", null
            ),

            S3BucketConfig(
                Regions.CN_NORTHWEST_1, S3ObjLifeCircleType.notTempTypes(), S3EnvType.PN1,
                "cn-pn1-bucket", "d1/",
                "cn-pn1-bucket.s3.cn-northwest-1.example", "pl.cn-files.example", null
            )
        )
        configDings
    }

    /**
     * The two EasyLine entries differ only in env type and share one bucket and its hosts.
     */
    private val easylineCfgList = run {
        val configEasylines: MutableList<S3BucketConfig> = mutableListOf(
            S3BucketConfig(
                Regions.US_WEST_1, S3ObjLifeCircleType.allTypes(), S3EnvType.DN1,
                "pro-app-bucket", "d1/",
                "cdn-app.example", "s3.app-files.example", null
            ),
            
            S3BucketConfig(
                Regions.US_WEST_1, S3ObjLifeCircleType.allTypes(), S3EnvType.PN1,
                "pro-app-bucket", "d1/",
                "cdn-app.example", "s3.app-files.example", null
            )
        )

        configEasylines
    }
}
