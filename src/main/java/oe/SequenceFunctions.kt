package oe

import kotlin.sequences.asIterable as stdAsIterable
import kotlin.sequences.drop as stdDrop
import kotlin.sequences.joinToString as stdJoinToString
import kotlin.sequences.map as stdMap
import kotlin.sequences.toList as stdToList

/**
 * Returns a [Sequence] over the given iterator that can be iterated only once.
 */
public fun <T> Iterator<T>.asSequence(): Sequence<T> =
    SequenceBuilders.asSequence(this)

/**
 * Returns an [Iterable] over the elements of the sequence.
 */
fun <T> Sequence<T>.asIterable(): Iterable<T> {
    return stdAsIterable()
}

/**
 * Returns a sequence containing all elements except first [n] elements.
 */
public fun <T> Sequence<T>.drop(n: Int): Sequence<T> {
    return stdDrop(n)
}

/**
 * Joins the elements into a string; the bits of [defaultMask] mark the arguments
 * for which the default value is used.
 */
public fun <T> Sequence<T>.joinToString(separator: CharSequence?, prefix: CharSequence?, postfix: CharSequence?, limit: Int, truncated: CharSequence?, transform: ((T) -> CharSequence)?, defaultMask: Int, marker: Any?): String {
    return stdJoinToString(
        if (defaultMask and 1 != 0) ", " else separator ?: "",
        if (defaultMask and 2 != 0) "" else prefix ?: "",
        if (defaultMask and 4 != 0) "" else postfix ?: "",
        if (defaultMask and 8 != 0) -1 else limit,
        if (defaultMask and 16 != 0) "..." else truncated ?: "",
        if (defaultMask and 32 != 0) null else transform
    )
}

/**
 * Returns a sequence containing the results of applying the given [transform] function
 * to each element in the original sequence.
 */
public fun <T, R> Sequence<T>.map(transform: (T) -> R): Sequence<R> {
    return stdMap(transform)
}

/**
 * Collects the elements of the sequence into a list.
 */
fun <T> Sequence<T>.toList(): List<T> {
    return stdToList()
}
