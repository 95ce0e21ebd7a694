/*
 * The three stages a Resource reports for one server call.
 */
package com.alrovik.data.local.data_source

enum class Status {
    LOADING,
    SUCCESS,
    ERROR
}
