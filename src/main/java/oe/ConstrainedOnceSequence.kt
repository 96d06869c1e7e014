package oe

import java.util.concurrent.atomic.AtomicReference

/**
 * Wraps a sequence so that it can be iterated only once.
 */
internal class ConstrainedOnceSequence<T>(sequence: Sequence<T>) : Sequence<T> {
    private val sequenceRef = AtomicReference<Sequence<T>?>(sequence)

    override fun iterator(): Iterator<T> {
        // getAndSet hands the sequence out exactly once, even when iterator() is called
        // concurrently.
        val sequence = sequenceRef.getAndSet(null)
                ?: throw IllegalStateException("This sequence can be consumed only once.")
        return sequence.iterator()
    }
}
