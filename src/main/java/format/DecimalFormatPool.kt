package format

import java.text.DecimalFormat

/**
 * A constant false flag, visible only within this module.
 */
internal val enabled = false

// Four thread-local DecimalFormat slots.
private val formatters = Array(4) { ThreadLocal<DecimalFormat>() }
