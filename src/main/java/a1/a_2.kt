@file:JvmName("a_2")

package a1

import android.content.Context
import b1.Preferences
import kotlin.properties.ReadOnlyProperty
import nj.CoroutineScope
import nj.Dispatchers
import nj.SupervisorJob
import y0.DataMigration
import y0.DataStore

/**
 * Creates a property delegate that holds a single [DataStore] of [Preferences] per [name],
 * built on first access from the application context.
 *
 * @param corruptionHandler handler passed on when the DataStore is created, or null for none.
 * @param produceMigrations returns the [DataMigration]s to use, called with the application context.
 * @param scope the scope the DataStore is bound to.
 */
fun a(
    name: String,
    corruptionHandler: z0.b_2<Preferences>? = null,
    produceMigrations: (Context) -> List<DataMigration<Preferences>> = { emptyList() },
    scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
  ): ReadOnlyProperty<Context, DataStore<Preferences>> = c_2(name, corruptionHandler, produceMigrations, scope)
