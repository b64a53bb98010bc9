/*
 * A fixed x, y, z position, read from an entity's three-element Pos list and written back as three
 * float tags; toString gives "(1.0, 64.0, -3.5)".
 */
package com.sj4399.mcpetool.mcsdk.editor.item;

import java.io.Serializable;

public class Vector3f implements Serializable {

    private float x;
    private float y;
    private float z;

    public Vector3f(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getZ() {
        return z;
    }

    @Override
    public String toString() {
        return "(" + x + ", " + y + ", " + z + ")";
    }
}
