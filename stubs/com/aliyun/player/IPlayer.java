package com.aliyun.player;

/** Stand-in for the Aliyun VOD player's IPlayer: its state numbers and the listeners the player view takes. */
public interface IPlayer {
    int prepared = 2;
    int started = 3;
    int paused = 4;
    int stopped = 5;
    int completion = 6;

    interface OnStateChangedListener {
        void onStateChanged(int newState);
    }

    interface OnRenderingStartListener {
        void onRenderingStart();
    }
}
