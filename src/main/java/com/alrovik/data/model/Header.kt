package com.alrovik.data.model

/** A header row of the help list with its badge count. */
data class Header(val name: String, val addonId: Int, val count: Int)
