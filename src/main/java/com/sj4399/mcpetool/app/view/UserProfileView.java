/*
 * Extends no base view. It shows a NavMenuListEntity and a UserInfoEntitiy and sets a loading
 * flag.
 */
package com.sj4399.mcpetool.app.view;

import com.sj4399.mcpetool.data.source.entities.NavMenuListEntity;
import com.sj4399.mcpetool.data.source.entities.OfferChannelEntity;
import com.sj4399.mcpetool.data.source.entities.UserInfoEntitiy;

import java.util.ArrayList;

public interface UserProfileView {


    void showNavMenu(NavMenuListEntity navMenuListEntity);

    void showUserInfo(UserInfoEntitiy userInfoEntitiy);

    void setLoading(boolean b);

    /**
     * Takes the boolean b together with an ArrayList of OfferChannelEntity, the list type
     * OfferChannelView also receives.
     */
    void showOffers(boolean b, ArrayList<OfferChannelEntity> channels);
}
