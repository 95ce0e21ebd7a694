package com.alrovik.data.model

/** The restaurant the customer is ordering from. */
data class RestaurantDetail(val id: Int = 0, val restaurant_name: String? = null)
