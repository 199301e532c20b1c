/*
 * Abstract int source with a shared Default that delegates to a platform-created random.
 * Deserializing a DefaultRandom yields the shared Default instance again.
 */
package random

import platform.RandomProviders
import java.io.Serializable

public abstract class RandomBase {
    public abstract fun nextInt(): Int

    public class DefaultRandom : RandomBase(), Serializable {
        // Serialized as a holder that resolves back to the shared instance
        private fun writeReplace(): Any = DefaultRandomHolder

        override fun nextInt(): Int = platformRandom.nextInt()

        public object DefaultRandomHolder : Serializable {
            private fun readResolve(): Any = Default
        }
    }

    companion object {
        /**
         * platformRandom is declared before Default, so it is initialized first.
         */
        val platformRandom: RandomBase = RandomProviders.platform.create()

        val Default: DefaultRandom = DefaultRandom()
    }
}
