package oe

/**
 * A sequence which returns the results of applying the given [transformer] function
 * to the values in the underlying [sequence].
 */
internal class TransformingSequence<T, R>
constructor(private val sequence: Sequence<T>, private val transformer: (T) -> R) : Sequence<R> {
    override fun iterator(): Iterator<R> = object : Iterator<R> {
        private val iterator = sequence.iterator()
        // transformer runs lazily, once per next(). hasNext() never calls it.
        override fun next(): R {
            return transformer(iterator.next())
        }

        override fun hasNext(): Boolean {
            return iterator.hasNext()
        }
    }
}
