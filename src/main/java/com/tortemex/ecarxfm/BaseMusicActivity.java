/*
 * Binds an activity to FmMusicService for its whole life and passes player events on to
 * subclasses. initData starts the binding and subscribes to "PLAYER_INFO_CHANGE" messages on
 * rxManager. Once the binder arrives, musicService is filled and onServiceReady runs, so
 * subclasses should use musicService only from that call on. onDestroy unbinds if bound is set.
 */
package com.tortemex.ecarxfm;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.fm.common.base.BaseActivity;
import com.fm.common.basebean.Message;
import com.tortemex.ecarxfm.mediaplayer.IMediaSource;
import com.tortemex.ecarxfm.service.FmMusicService;

public abstract class BaseMusicActivity extends BaseActivity{

    public FmMusicService musicService;

    public boolean bound;

    //定义服务连接接口ServiceConnection
    public ServiceConnection serviceConnection=new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // A null binder leaves musicService unset, so onServiceReady is not called; onDestroy
            // still unbinds.
            if (service==null){
                return ;
            }
            // The cast assumes the binder is FmMusicService's own ServiceBinder, as it is when the
            // service runs in this process.
            FmMusicService.ServiceBinder binder = (FmMusicService.ServiceBinder) service;
            musicService = binder.getService();
            bound=true;
            onServiceReady();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // The binding stays registered until onDestroy unbinds it.
        }
    };

    public abstract void onServiceReady();

    @Override
    public void initData() {
        // bound takes the return value of bindService, so it is true once the request is accepted,
        // before onServiceConnected fires; onDestroy relies on it to decide whether to unbind.
        bound = bindService(new Intent(this,FmMusicService.class), serviceConnection, Context.BIND_AUTO_CREATE);
        rxManager.on("PLAYER_INFO_CHANGE", (Message message) -> {
            // 8：媒体源切换，9：播放状态变化
            switch (message.getWhat()) {
                case 8:
                    // Each cast needs the payload to match its code, an IMediaSource for 8 and an
                    // Integer for 9; any other payload type throws ClassCastException inside the
                    // subscriber.
                    onMediaSourceChanged((IMediaSource) message.getObj());
                    break;
                case 9:
                    onPlayStateChanged((Integer) message.getObj());
                    break;
                default:
                    break;
            }
        });
        Log.e("FMV", "1.0.2---chebizhuang");
    }

    public abstract void onPlayStateChanged(Integer state);

    public abstract void onMediaSourceChanged(IMediaSource mediaSource);

    @Override
    public void onDestroy() {
        if(bound)
        {
            unbindService(serviceConnection);
            bound=false;
        }
        super.onDestroy();
    }
}
