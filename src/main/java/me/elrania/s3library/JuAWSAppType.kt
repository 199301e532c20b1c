/*
 * Enumerates four app variants, each a bare constant with no data attached.
 */
package me.elrania.s3library

enum class JuAWSAppType {
    JuAWSAppTypeElrania,
    JuAWSAppTypeCoverMe,
    JuAWSAppTypeCallRecord,
    JuAWSAppTypeEasyLine,
}
