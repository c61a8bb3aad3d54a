/*
 * Adds destructuring operators to SimplePair and android.util.Pair, so `val (a, b) = pair` works
 * for both. Also converts between them and kotlin.Pair.
 */
package core.pair

import android.annotation.SuppressLint
import android.util.Pair

/**
 * 包名: core.pair
 * 类的简介: Pair conversion extensions
 */
@SuppressLint("UnknownNullness")
inline operator fun <F, S> SimplePair<F, S>.component1(): F = first

@SuppressLint("UnknownNullness")
inline operator fun <F, S> Pair<F, S>.component1(): F = first

@SuppressLint("UnknownNullness")
inline operator fun <F, S> SimplePair<F, S>.component2(): S = second

@SuppressLint("UnknownNullness")
inline operator fun <F, S> Pair<F, S>.component2(): S = second

/**
 * Each conversion builds a new pair object from the source's first and second.
 */
inline fun <F, S> kotlin.Pair<F, S>.toAndroidPair(): Pair<F, S> = Pair(first, second)

inline fun <F, S> kotlin.Pair<F, S>.toSimplePair(): SimplePair<F, S> = SimplePair<F, S>(first, second)

inline fun <F, S> SimplePair<F, S>.toPair(): kotlin.Pair<F, S> = kotlin.Pair(first, second)

inline fun <F, S> Pair<F, S>.toPair(): kotlin.Pair<F, S> = kotlin.Pair(first, second)
