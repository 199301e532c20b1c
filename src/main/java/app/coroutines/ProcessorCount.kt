package app.coroutines

// Number of processors available to the runtime, read once.
@JvmField
internal val PROCESSOR_COUNT: Int = Runtime.getRuntime().availableProcessors()
