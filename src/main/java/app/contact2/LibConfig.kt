package app.contact2

/**
 * Library-wide settings; getEasyContactLibName/getTzGroupLibName in CommonHelper read the name
 * provider from the shared instance.
 */
class LibConfig {
    var libNameProvider: LibNameProvider? = null

    interface LibNameProvider {
        fun getEasyContactLibName(): String
        fun getTzGroupLibName(): String
    }

    companion object Factory {
        private val instance = LibConfig()

        fun get(): LibConfig = instance
    }
}
