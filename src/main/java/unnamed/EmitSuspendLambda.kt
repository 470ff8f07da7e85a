/*
 * Calls a suspend function chosen by kind, either with the single argument or with elements
 * unpacked from an array, then emits its result to the collector and returns Unit.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

// Corps de lambda : applique la fonction a la valeur ou aux elements du tableau d'arguments, puis emet le resultat.
class EmitSuspendLambda(
    private val kind: Byte,
    private val function: Any,
    private val argument: Any?,
    private val collector: FlowCollector<Any?>
) {
    suspend fun invokeSuspend(): Any? {
        // Kind 0 passes argument whole, kind 1 unpacks three elements, and any other kind unpacks
        // two; an array shorter than that throws ArrayIndexOutOfBoundsException.
        when (kind.toInt()) {
            0 -> {
                val result = (function as suspend (Any?) -> Any?).invoke(argument)
                collector.emit(result)
            }

            1 -> {
                val args = argument as Array<*>
                val result =
                    (function as suspend (Any?, Any?, Any?) -> Any?).invoke(args[0], args[1], args[2])
                collector.emit(result)
            }

            else -> {
                val args = argument as Array<*>
                val result = (function as suspend (Any?, Any?) -> Any?).invoke(args[0], args[1])
                collector.emit(result)
            }
        }
        return Unit
    }
}
