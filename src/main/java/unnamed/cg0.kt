package unnamed

// Support de valeur : garde la valeur que le collecteur a recue avant d'interrompre le flux.
class cg0 {
    var b: Any? = null
}
