/*
 * Wraps a (T) -> Unit function as a LiveData Observer that calls it with each new value. Through
 * FunctionAdapter, equality and hash use the wrapped function, so two wrappers of the same
 * function instance count as one observer.
 */
package elroro

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Adapts a function to a LiveData observer; equality follows the wrapped function.
internal class LiveDataFunctionForwarder<T>(private val `function`: (T) -> Unit) : Observer<T>, FunctionAdapter {
  override fun getFunctionDelegate(): Function<*> {
    return function
  }

  public override fun onChanged(value: T) {
    function.invoke(value)
  }

  public override fun equals(other: Any?): Boolean {
    var result: Boolean = false
    // Any object that is both an Observer and a FunctionAdapter is compared by its delegate. For
    // example, this equals a LiveDataFunctionObserver wrapping the same function.
    if (other !is Observer<*> || other !is FunctionAdapter) {
      result = false
    } else {
      result = this.getFunctionDelegate() == (other as FunctionAdapter).getFunctionDelegate()
    }
    return result
  }

  public override fun hashCode(): Int {
    // The hash comes from the same delegate, so objects that are equal always hash alike.
    return this.getFunctionDelegate().hashCode()
  }
}
