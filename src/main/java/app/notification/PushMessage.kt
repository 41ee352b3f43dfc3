/*
 * Carries a push payload as string keys and values, read by key.
 */
package app.notification

class PushMessage(val data: Map<String, String>)
