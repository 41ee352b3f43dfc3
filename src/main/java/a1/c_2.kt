/*
 * Builds one Preferences DataStore per delegate the first time getValue runs, then returns that
 * cached instance. Creation passes the corruption handler, the migrations produced from the
 * application context, the scope, and a lambda that calls b_2.a with that context and the name.
 */
package a1

import android.content.Context
import b1.Preferences
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import nj.CoroutineScope
import y0.DataMigration
import y0.DataStore

/**
 * Creates the DataStore only once per delegate, on first access, using the application context.
 */
class c_2(
    name: String,
    corruptionHandler: z0.b_2<Preferences>?,
    produceMigrations: (Context) -> List<DataMigration<Preferences>>,
    scope: CoroutineScope
) : ReadOnlyProperty<Context, DataStore<Preferences>> {

    private val a: String = name
    private val b: z0.b_2<Preferences>? = corruptionHandler
    private val c: (Context) -> List<DataMigration<Preferences>> = produceMigrations
    private val d: CoroutineScope = scope

    private val e = Any()

    @Volatile
    private var f: DataStore<Preferences>? = null

    override fun getValue(thisRef: Context, property: KProperty<*>): DataStore<Preferences> {
        return f ?: synchronized(e) {
            // Checked again while holding e, because another thread may have set f between the
            // unlocked read and taking the lock.
            if (f == null) {
                val applicationContext = thisRef.applicationContext
                f = b1.c_2.a.a(b, c(applicationContext), d) {
                    b_2.a(applicationContext, a)
                }
            }
            return f!!
        }
    }

}
