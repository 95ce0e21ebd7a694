/*
 * Chat and order-help counts from the server; missing fields stay null.
 */
package com.alrovik.data.model

data class ChatCount(val chat_count: Int? = null, val order_help_count: Int? = null)
