package app.util

import java.io.Serializable

/**
 * Any value that is not a Failure counts as a success, so exceptionOrNull gives null for it,
 * including null itself.
 */
class Result<T> : Serializable {

    companion object {

        /**
         * Returns the exception held by [value] if it is a [Failure], or `null` otherwise.
         */
        @JvmStatic
        fun exceptionOrNull(value: Any?): Throwable? =
            if (value is Failure) value.exception else null
    }

    /**
     * Represents the failure of the computation with the encapsulated [exception].
     */
    class Failure(
        @JvmField
        val exception: Throwable
    ) : Serializable {
        /**
         * Equality delegates to the exception's equals, which for a plain Throwable is identity,
         * so two failures with separate but identical exceptions are unequal.
         */
        override fun equals(other: Any?): Boolean = other is Failure && exception == other.exception
        override fun hashCode(): Int = exception.hashCode()
        override fun toString(): String = "Failure($exception)"
    }
}
