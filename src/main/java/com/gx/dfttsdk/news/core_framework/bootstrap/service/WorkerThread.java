/*
 * Background thread with its own Looper that accepts Runnables at any time: those posted before
 * run() creates the Handler wait in pending, and run() replays them onto the Handler once the
 * looper is prepared.
 */
package com.gx.dfttsdk.news.core_framework.bootstrap.service;

import android.os.Handler;
import android.os.Looper;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

class WorkerThread extends Thread {

    private Queue<Runnable> pending = new LinkedBlockingQueue<>();

    private Handler handler;
    /**
     * Posting the quit lets tasks already queued run first; call it only after run() has created
     * the handler.
     */
    void quit2() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Looper.myLooper().quit();
            }
        });
    }

    void post(Runnable runnable){
        Handler handler = this.handler;
        if(handler == null){
            pending.offer(runnable);
        }else {
            handler.post(runnable);
        }
    }

    @Override
    public void run(){
        Looper.prepare();
        handler = new Handler();
        for(Runnable runnable:pending){
            handler.post(runnable);
        }
        Looper.loop();
    }
}
