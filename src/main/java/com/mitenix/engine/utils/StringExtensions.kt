/*
 * Decomposes accented letters and keeps only ASCII letters, digits and whitespace; past the limit
 * it cuts the text and appends "...".
 */
package com.mitenix.engine.utils

import java.text.Normalizer

// Modified deburr
fun String.deburr(limit: Int? = null): String {
    var output = Normalizer.normalize(this, Normalizer.Form.NFD).replace("[^A-Za-z0-9\\s]".toRegex(), "")

    if (limit != null && output.length > limit) {
        output = output.take(limit) + "..."
    }

    return output
}
