package oe

/**
 * Represents a sequence providing efficient `drop` operation.
 */
internal interface DropTakeSequence<T> : Sequence<T> {
    /**
     * Returns a sequence which contains all elements of this sequence except first [n] elements.
     *
     * The operation is _intermediate_ and _stateless_.
     */
    fun drop(n: Int): Sequence<T>
}
