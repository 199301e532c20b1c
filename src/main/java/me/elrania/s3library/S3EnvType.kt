package me.elrania.s3library

/**
 * Server environment the buckets belong to: DN1 is the test environment, PN1 production.
 */
enum class S3EnvType {
    DN1,
    PN1
}
