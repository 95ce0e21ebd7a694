/*
 * FaqAdapter calls this with the tapped row's position and its item.
 */
package com.alrovik.interfaces

interface RecyclerViewItemClickListener {
    fun onItemClick(position: Int, `object`: Any?)
}
