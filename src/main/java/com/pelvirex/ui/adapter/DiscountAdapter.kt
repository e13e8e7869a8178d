/*
 * Keeps a per-id price map beside the SmartAdapter it extends; getPrice yields 0.00 for an id
 * never stored, and putPrice overwrites any earlier price.
 */
package com.pelvirex.ui.adapter

import com.dbugstudio.frame.ui.adapter.SmartAdapter
import com.pelvirex.ui.model.DiscountItem

class DiscountAdapter(listener: Any) : SmartAdapter<DiscountItem>(listener) {


    val prices: MutableMap<Long, Double> = HashMap()

    fun getPrice(id: Long)=if (prices.containsKey(id))prices[id] else 0.00

    fun putPrice(id: Long , price: Double){
        prices[id] = price
    }
}
