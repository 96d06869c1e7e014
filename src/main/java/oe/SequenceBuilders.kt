package oe

internal object SequenceBuilders {
    /**
     * Returns a [Sequence] over the given iterator that can be iterated only once.
     */
    fun <T> asSequence(iterator: Iterator<T>): Sequence<T> {
        return constrainOnce(object : Sequence<T> {
            // The same iterator is returned on every call, which is why the sequence has to be
            // constrained.
            override fun iterator() = iterator
        })
    }

    /**
     * Returns a wrapper sequence that provides values of the underlying sequence,
     * but ensures it can be iterated only one time.
     *
     * @see ConstrainedOnceSequence
     */
    internal fun <T> constrainOnce(sequence: Sequence<T>): Sequence<T> {
        // Already constrained sequences are returned as they are, to avoid wrapping twice.
        return if (sequence is ConstrainedOnceSequence<T>) sequence else ConstrainedOnceSequence<T>(
            sequence
        )
    }
}
