package com.sj4399.mcpetool.mcsdk.editor;

import com.flowpowered.nbt.CompoundTag;
import com.sj4399.mcpetool.mcsdk.editor.item.entity.Player;

/**
 * A world's level.dat: its NBT compound, kept whole so that saving writes back the fields this
 * editor does not know, and the fields it edits.
 */
public class Level {

    private CompoundTag tag;
    private String levelName;
    private int gameType;
    private Player player;
    private byte[] header;

    public CompoundTag getTag() {
        return tag;
    }

    public void setTag(CompoundTag tag) {
        this.tag = tag;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    /** 0 survival, 1 creative. */
    public int getGameType() {
        return gameType;
    }

    public void setGameType(int gameType) {
        this.gameType = gameType;
    }

    public Player getPlayer() {
        return player;
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    /** The storage version level.dat was read with, written back unchanged. */
    public byte[] getHeader() {
        return header;
    }

    public void setHeader(byte[] header) {
        this.header = header;
    }

    @Override
    public String toString() {
        return "Level{levelName=" + levelName + ", gameType=" + gameType + ", player=" + player + "}";
    }
}
