/*
 * A single no-argument call that loads the offer wall.
 */
package com.sj4399.mcpetool.app.contract;

public interface OfferWallContract {
    void loadOfferWall();
}
