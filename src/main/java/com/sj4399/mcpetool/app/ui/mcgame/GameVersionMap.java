/*
 * Keeps one process-wide game id in a lazily created singleton, which other code sets, clears and
 * compares against.
 */
package com.sj4399.mcpetool.app.ui.mcgame;

import com.sj4399.comm.library.utils.LogUtils;

public class GameVersionMap {
    private static class SingletonHolder {
        public static final GameVersionMap instance = new GameVersionMap();
    }


    public static GameVersionMap getInstance() {
        return SingletonHolder.instance;
    }

    private int currentGameId = 0;

    public synchronized void setCurrentGameId(int game) {
        currentGameId = game;
    }

    public synchronized void reset() {
        currentGameId = 0;
    }

    public boolean isDifferentGame(int game) {
        LogUtils.debug("McVersionMap", "curent game=" + currentGameId + "--" + game);
        // An id of 0 means none is set, so before any setCurrentGameId call, or after reset, every
        // game counts as the same one.
        if (currentGameId != 0 && currentGameId != game) {
            return true;
        }
        return false;
    }
}
