/*
 * Playback SDK hook where every default body does nothing, so implementers override only what they
 * need.
 */
package com.tortemex.ecarxfm.sdkprovider

import com.tortemex.ecarxfm.mediaplayer.IMediaSource

interface SdkProvider {
    fun init() {}
    fun release() {}
    fun setVolume(volume: Int) {}
    fun playSource(source: IMediaSource?){}
}
