package com.sj4399.mcpetool.data.source.entities;

/**
 * @desc:游戏设置 (options.txt). GameOptions maps each field by reflection to the key of the
 * same name: it reads the keys through the setters and writes every getter back, so the fields
 * stay boxed and each has a getter and a setter.
 */
public class OptionEntity {
    private Integer old_game_version_major;
    private Integer old_game_version_minor;
    private String game_skintype;
    private String game_skintypefull;
    private String game_lastcustomskin;
    private String game_lastcustomskinnew;

    public Integer getOld_game_version_major() {
        return old_game_version_major;
    }

    public void setOld_game_version_major(Integer old_game_version_major) {
        this.old_game_version_major = old_game_version_major;
    }

    public Integer getOld_game_version_minor() {
        return old_game_version_minor;
    }

    public void setOld_game_version_minor(Integer old_game_version_minor) {
        this.old_game_version_minor = old_game_version_minor;
    }

    public String getGame_skintype() {
        return game_skintype;
    }

    public void setGame_skintype(String game_skintype) {
        this.game_skintype = game_skintype;
    }

    public String getGame_skintypefull() {
        return game_skintypefull;
    }

    public void setGame_skintypefull(String game_skintypefull) {
        this.game_skintypefull = game_skintypefull;
    }

    public String getGame_lastcustomskin() {
        return game_lastcustomskin;
    }

    public void setGame_lastcustomskin(String game_lastcustomskin) {
        this.game_lastcustomskin = game_lastcustomskin;
    }

    public String getGame_lastcustomskinnew() {
        return game_lastcustomskinnew;
    }

    public void setGame_lastcustomskinnew(String game_lastcustomskinnew) {
        this.game_lastcustomskinnew = game_lastcustomskinnew;
    }
}
