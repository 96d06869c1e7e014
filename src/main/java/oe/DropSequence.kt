/*
 * Skips leading elements lazily: each iterator discards them on its first hasNext or next call.
 * Chained drops merge into one count, unless the sum overflows and the new drop wraps this
 * sequence.
 */
package oe

/**
 * A sequence that skips the first [count] elements of [sequence].
 */
internal class DropSequence<T>(
    private val sequence: Sequence<T>,
    private val count: Int
) : DropTakeSequence<T> {
    init {
        require(count >= 0) { "count must be non-negative, but was $count." }
    }

    override fun drop(n: Int): Sequence<T> {
        val newCount = count + n // negative only when the sum overflows
        return if (newCount < 0) DropSequence<T>(this, n) else DropSequence<T>(sequence, newCount)
    }

    override fun iterator() = object : Iterator<T> {
        private val iterator = sequence.iterator()
        private var left = count

        private fun drop() {
            // Stops early on a short source, so dropping more than it holds yields an empty
            // iterator.
            while (left > 0 && iterator.hasNext()) {
                iterator.next()
                left--
            }
        }

        override fun hasNext(): Boolean {
            drop()
            return iterator.hasNext()
        }

        override fun next(): T {
            drop()
            return iterator.next()
        }
    }
}
