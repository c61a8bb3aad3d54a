package com.solsavio.common.bus

import java.io.Serializable

/** A pair of values carried by one bus event. */
data class Tuple2<A, B>(val a: A, val b: B) : Serializable
