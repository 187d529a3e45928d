/*
 * Records one answered question, with selected left null when it was skipped.
 */
package com.lordaza.adhyayan.data

data class Resp(val key: String, val selected: Int?, val answer: Int)
