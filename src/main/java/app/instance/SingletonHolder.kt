/*
 * Declares an empty stateless singleton object; InstanceExt hangs toInstance off it.
 */
package app.instance

object SingletonHolder
