/*
 * Gives SingletonHolder an extension that returns SettingsManager.getInstance() and does not read
 * the receiver.
 */
package app.instance

fun SingletonHolder.toInstance(): SettingsManager = SettingsManager.getInstance()
