/*
 * Driver-mode hook with no-op defaults; isActive reports false unless an implementation overrides
 * it.
 */
package com.tortemex.ecarxfm.sdkprovider

interface CarDriverMode {
    fun init() {}
    fun isActive(): Boolean{return false}
    fun start() {}
    fun stop() {}
    fun setCallback(callback: CarDriverCallback?){}
    interface CarDriverCallback {
        fun onDriverModeChanged();
    }
}
