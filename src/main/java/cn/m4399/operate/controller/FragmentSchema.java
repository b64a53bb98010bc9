package cn.m4399.operate.controller;

import cn.m4399.common.controller.Schema;

/**
 * The schema needed by a fragment launching.
 */
public class FragmentSchema implements Schema {

    /**
     * Fixed at construction; BaseActivity uses type 4 when offline.
     */
    private int type;

    public FragmentSchema(int type){
        this.type = type;
    }

    @Override
    public final int getType() {
        return type;
    }

}
