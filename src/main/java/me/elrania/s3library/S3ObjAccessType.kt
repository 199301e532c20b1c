package me.elrania.s3library

/**
 * PUBLIC objects are made public-read and get a plain URL; LIMIT objects get a presigned URL.
 */
enum class S3ObjAccessType {
    PUBLIC,
    LIMIT
}
