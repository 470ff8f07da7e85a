package unnamed

import kotlinx.coroutines.CancellationException

// Exception d'interruption du flux : garde le collecteur qui l'a levee.
class AbortFlowException(val owner: Any) : CancellationException("Flow was aborted, no more elements needed")
