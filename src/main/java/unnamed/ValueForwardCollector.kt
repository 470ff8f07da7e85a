package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

// Collecteur : memorise la valeur puis interrompt le flux, ou relaie les valeurs non nulles.
class ValueForwardCollector(
    private val kind: Byte,
    private val target: Any
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind.toInt()) {
            0 -> {
                (target as Ref.ObjectRef<Any?>).element = value
                // Throwing aborts collection right after the first value is stored.
                throw AbortFlowException(this)
            }

            else -> {
                // Null values are dropped and never forwarded.
                value?.let { (target as FlowCollector<Any?>).emit(it) }
            }
        }
    }
}
