package com.alrovik.data.model

import com.google.gson.JsonArray

/** A help category; its answers are handed on as JSON to the FAQ screen. */
data class FAQCategory(val name: String? = null, val account_answer: JsonArray? = null)
