/*
 * A MessageHandler that shows a List of UserActiveEntity and a single ShopEntity in detail. It
 * declares both a no-argument showLoading and a setLoading that takes a boolean.
 */
package com.sj4399.mcpetool.app.view;

import com.sj4399.comm.library.base.MessageHandler;
import com.sj4399.mcpetool.data.source.entities.ShopEntity;
import com.sj4399.mcpetool.data.source.entities.UserActiveEntity;

import java.util.List;

public interface ShopView extends MessageHandler {


    void showShopItems(List<UserActiveEntity> entities);

    void showLoading();

    void setLoading(boolean b);

    void showShopDetail(ShopEntity entity);
}
