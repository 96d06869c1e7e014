package oe

/**
 * Returns a [Sequence] over the given iterator that can be iterated only once.
 */
public fun <T> Iterator<T>.asSequence(): Sequence<T> =
    SequenceBuilders.asSequence(this)

/**
 * Returns an [Iterable] over the elements of the sequence.
 */
fun <T> Sequence<T>.asIterable(): Iterable<T> {
    // Each function here forwards its arguments to j_2 unchanged.
    return j_2.c(this)
}

/**
 * Returns a sequence containing all elements except first [n] elements.
 */
public fun <T> Sequence<T>.drop(n: Int): Sequence<T> {
    return j_2.d(this, n)
}

/**
 * Joins the elements into a string; the bits of [defaultMask] mark the arguments
 * for which the default value is used.
 */
public fun <T> Sequence<T>.joinToString(separator: CharSequence?, prefix: CharSequence?, postfix: CharSequence?, limit: Int, truncated: CharSequence?, transform: ((T) -> CharSequence)?, defaultMask: Int, marker: Any?): String {
    // defaultMask and marker are passed through untouched along with the other arguments.
    return j_2.g(this, separator, prefix, postfix, limit, truncated, transform, defaultMask, marker)
}

/**
 * Returns a sequence containing the results of applying the given [transform] function
 * to each element in the original sequence.
 */
public fun <T, R> Sequence<T>.map(transform: (T) -> R): Sequence<R> {
    return j_2.h(this, transform)
}

/**
 * Collects the elements of the sequence into a list.
 */
fun <T> Sequence<T>.toList(): List<T> {
    return j_2.j(this)
}
