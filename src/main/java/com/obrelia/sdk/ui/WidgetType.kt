/*
 * Enumerates six widget style variants, from default to title.
 */
package com.obrelia.sdk.ui

enum class WidgetType {
	DEFAULT,
	BORDER_ONLY,
	BORDER_LESS,
	WARNING,
	HINT,
	TITLE
}
