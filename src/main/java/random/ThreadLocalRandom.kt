/*
 * implBase calls implStorage.get() on every read instead of caching the result.
 */
package random

import java.util.Random

class ThreadLocalRandom : PlatformRandom() {
    val implStorage = ThreadLocalRandomStorage()
    override val implBase: Random get() = implStorage.get()
}
