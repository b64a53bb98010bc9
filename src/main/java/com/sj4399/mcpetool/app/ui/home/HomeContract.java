/*
 * Declares the home screen's two roles: a presenter that loads banners and the message count, and
 * a view that receives the banner list to show.
 */
package com.sj4399.mcpetool.app.ui.home;

import com.sj4399.mcpetool.data.source.entities.BannerEntity;

import java.util.List;

public interface HomeContract {



    interface HomeView {

        /**
         * 返回广告
         */
        void showBanners(List<BannerEntity> bannerList);

    }

    interface Presenter {

        /**
         * 加载banner
         */
        void loadBanners();

        /**
         * 加载站内信息
         */
        void loadMessageCount();

    }


}
