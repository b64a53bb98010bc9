/*
 * Local script record that reuses every LocalMapEntity field, plus a localJs flag and a
 * game-versions string.
 */
package com.sj4399.mcpetool.data.source.entities;

public class LocalJsEntity extends LocalMapEntity {

    //是否是js脚本
    private boolean localJs;

    /**
     * Protected and unannotated, so subclasses can read it directly; it holds the version list as
     * a single String.
     */
    protected String gameVersions;   //版本列表


    public boolean isLocalJs() {
        return localJs;
    }

    public void setLocalJs(boolean localJs) {
        this.localJs = localJs;
    }


    public String getGameVersions() {
        return gameVersions;
    }

    public void setGameVersions(String gameVersions) {
        this.gameVersions = gameVersions;
    }

}
