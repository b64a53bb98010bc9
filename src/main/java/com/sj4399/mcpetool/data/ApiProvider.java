/*
 * Gives each data-layer interface one shared implementation, built on the first request and reused
 * afterwards. Every getter follows the same steps: take the class-wide lock, construct the
 * concrete repository only if its static field is still null, then return that field, so callers
 * never create these objects themselves. All twenty-four getters synchronize on one monitor, so
 * calls from different threads run one at a time, even for unrelated interfaces and even after
 * every instance exists. No method clears a field, so an instance, once built, stays for as long
 * as the class is loaded.
 */
package com.sj4399.mcpetool.data;

import com.sj4399.mcpetool.data.api.BannerApi;
import com.sj4399.mcpetool.data.api.CommentApi;
import com.sj4399.mcpetool.data.api.DressupPortraitApi;
import com.sj4399.mcpetool.data.api.ExchangeApi;
import com.sj4399.mcpetool.data.api.ForumApi;
import com.sj4399.mcpetool.data.api.ForumHomeApi;
import com.sj4399.mcpetool.data.api.GamesRecommendApi;
import com.sj4399.mcpetool.data.api.JsApi;
import com.sj4399.mcpetool.data.api.MapApi;
import com.sj4399.mcpetool.data.api.MessageApi;
import com.sj4399.mcpetool.data.api.NavMenuApi;
import com.sj4399.mcpetool.data.api.NewsApi;
import com.sj4399.mcpetool.data.api.PostApi;
import com.sj4399.mcpetool.data.api.ProfileApi;
import com.sj4399.mcpetool.data.api.ReportApi;
import com.sj4399.mcpetool.data.api.ReportService;
import com.sj4399.mcpetool.data.api.ResourceDetailApi;
import com.sj4399.mcpetool.data.api.ResourceListApi;
import com.sj4399.mcpetool.data.api.ResourceService;
import com.sj4399.mcpetool.data.api.SearchApi;
import com.sj4399.mcpetool.data.api.ServerApi;
import com.sj4399.mcpetool.data.api.SkinService;
import com.sj4399.mcpetool.data.api.UserCenterApi;
import com.sj4399.mcpetool.data.api.VideoApi;
import com.sj4399.mcpetool.data.api.repository.AccountRepository;
import com.sj4399.mcpetool.data.api.repository.CommentRepository;
import com.sj4399.mcpetool.data.api.repository.DressupRepository;
import com.sj4399.mcpetool.data.api.repository.FeedbackApi;
import com.sj4399.mcpetool.data.api.repository.IncomeRepository;
import com.sj4399.mcpetool.data.api.repository.ItemRepository;
import com.sj4399.mcpetool.data.api.repository.JsResourceApi;
import com.sj4399.mcpetool.data.api.repository.MapResourceApi;
import com.sj4399.mcpetool.data.api.repository.OfferChannelRepository;
import com.sj4399.mcpetool.data.api.repository.ResourceIdsApi;
import com.sj4399.mcpetool.data.api.repository.SearchRepository;
import com.sj4399.mcpetool.data.api.repository.ServerRepository;
import com.sj4399.mcpetool.data.api.repository.SkinRepository;
import com.sj4399.mcpetool.data.api.repository.StatRepository;
import com.sj4399.mcpetool.data.api.repository.VersionRepository;
import com.sj4399.mcpetool.data.api.repository.VideoRepository;
import com.sj4399.mcpetool.data.api.repository.WorkshopRepository;
import com.sj4399.mcpetool.data.api.repository.WorldStatReporter;

/**
 * Holds only static state and static getters, so callers use the class directly instead of
 * creating an instance.
 */
public class ApiProvider {

    /**
     * Cached instances, one per interface, each null until its getter first runs and written only
     * inside that getter while holding lock. The declared type, not the field name, is what
     * callers receive: configApi holds a SkinService, dressupApi a ReportService and settingsApi a
     * ResourceService.
     */
    private static BannerApi bannerApi;
    private static NewsApi newsApi;
    private static MapApi mapApi;
    private static VideoApi videoApi;
    private static SkinService configApi;
    private static JsApi jsApi;
    private static ReportApi reportApi;
    private static GamesRecommendApi gamesRecommendApi;
    private static SearchApi searchApi;
    private static NavMenuApi navMenuApi;
    private static ResourceListApi resourceListApi;
    private static PostApi postApi;
    private static ServerApi serverApi;
    private static ReportService dressupApi;
    private static ResourceService settingsApi;
    private static ProfileApi profileApi;
    private static ExchangeApi exchangeApi;
    private static ForumApi forumApi;
    private static UserCenterApi userCenterApi;
    private static ForumHomeApi forumHomeApi;
    private static CommentApi commentApi;
    private static MessageApi messageApi;
    private static ResourceDetailApi resourceDetailApi;
    private static DressupPortraitApi dressupPortraitApi;

    /**
     * One monitor shared by every getter. Both the null check and the assignment happen while
     * holding it, so two threads asking for the same interface at once cannot each build an
     * instance and hand out different ones.
     */
    private final static Object lock = new Object();

    /**
     * The first call builds the repository-package NewsApi; every later call sees the field
     * already set and returns the same object.
     */
    public static NewsApi getNewsApi() {
        synchronized (lock) {
            if (newsApi == null) {
                // Fully qualified because the NewsApi interface imported above has the same simple
                // name.
                newsApi = new com.sj4399.mcpetool.data.api.repository.NewsApi();
            }
        }
        // Read after the lock is released, but this still yields the stored instance: this thread
        // has just checked or set the field under the lock, and nothing in this class sets it back
        // to null.
        return newsApi;
    }

    public static MapApi getMapApi() {
        synchronized (lock) {
            if (mapApi == null) {
                mapApi = new MapResourceApi();
            }
        }
        return mapApi;
    }

    public static VideoApi getVideoApi() {
        synchronized (lock) {
            if (videoApi == null) {
                videoApi = new VideoRepository();
            }
        }
        return videoApi;
    }

    public static JsApi getJsApi() {
        synchronized (lock) {
            if (jsApi == null) {
                jsApi = new JsResourceApi();
            }
        }
        return jsApi;
    }

    public static BannerApi getBannerApi() {
        synchronized (lock) {
            if (bannerApi == null) {
                // Fully qualified for the same name clash as in getNewsApi.
                bannerApi = new com.sj4399.mcpetool.data.api.repository.BannerApi();
            }
        }
        return bannerApi;
    }

    /**
     * The caller gets a SkinRepository, but only through the SkinService methods.
     */
    public static SkinService getConfigApi() {
        synchronized (lock) {
            if (configApi == null) {
                configApi = new SkinRepository();
            }
        }
        return configApi;
    }

    public static ReportApi getReportApi() {
        synchronized (lock) {
            if (reportApi == null) {
                reportApi = new VersionRepository();
            }
        }
        return reportApi;
    }

    public static NavMenuApi getNavMenuApi() {
        synchronized (lock) {
            if (navMenuApi == null) {
                // Fully qualified because the repository class shares its simple name with the
                // imported interface, as do the classes built in getGamesRecommendApi, getForumApi
                // and getForumHomeApi.
                navMenuApi = new com.sj4399.mcpetool.data.api.repository.NavMenuApi();
            }
        }
        return navMenuApi;
    }

    public static GamesRecommendApi getGamesRecommendApi() {
        synchronized (lock) {
            if (gamesRecommendApi == null) {
                gamesRecommendApi = new com.sj4399.mcpetool.data.api.repository.GamesRecommendApi();
            }
        }
        return gamesRecommendApi;
    }

    public static SearchApi getSearchApi() {
        synchronized (lock) {
            if (searchApi == null) {
                searchApi = new SearchRepository();
            }
        }
        return searchApi;
    }

    public static PostApi getPostApi() {
        synchronized (lock) {
            if (postApi == null) {
                postApi = new FeedbackApi();
            }
        }
        return postApi;
    }

    public static ResourceListApi getResourceListApi() {
        synchronized (lock){
            if (resourceListApi == null){
                resourceListApi = new WorkshopRepository();
            }
        }
        return resourceListApi;
    }

    public static ServerApi getServerApi() {
        synchronized (lock) {
            if (serverApi == null) {
                serverApi = new ServerRepository();
            }
        }
        return serverApi;
    }

    /**
     * The instance built here is a WorldStatReporter, stored in the field named dressupApi and
     * typed as ReportService.
     */
    public static ReportService getDressupApi() {
        synchronized (lock) {
            if (dressupApi == null) {
                dressupApi = new WorldStatReporter();
            }
        }
        return dressupApi;
    }


    /**
     * Builds a StatRepository and exposes it only as a ResourceService.
     */
    public static ResourceService getSettingsApi() {
        synchronized (lock) {
            if (settingsApi == null) {
                settingsApi = new StatRepository();
            }
        }
        return settingsApi;
    }

    public static ProfileApi getProfileApi() {
        synchronized (lock) {
            if (profileApi == null) {
                profileApi = new OfferChannelRepository();
            }
        }
        return profileApi;
    }

    public static ExchangeApi getExchangeApi() {
        synchronized (lock) {
            if (exchangeApi == null) {
                exchangeApi = new IncomeRepository();
            }
        }
        return exchangeApi;
    }

    public static ForumApi getForumApi() {
        synchronized (lock) {
            if (forumApi == null) {
                forumApi = new com.sj4399.mcpetool.data.api.repository.ForumApi();
            }
        }
        return forumApi;
    }

    /**
     * Builds a ResourceIdsApi and returns it typed as UserCenterApi.
     */
    public static UserCenterApi getUserCenterApi() {
        synchronized (lock) {
            if (userCenterApi == null) {
                userCenterApi = new ResourceIdsApi();
            }
        }
        return userCenterApi;
    }

    public static ForumHomeApi getForumHomeApi() {
        synchronized (lock) {
            if (forumHomeApi == null) {
                forumHomeApi = new com.sj4399.mcpetool.data.api.repository.ForumHomeApi();
            }
        }
        return forumHomeApi;
    }

    public static CommentApi getCommentApi() {
        synchronized (lock) {
            if (commentApi == null) {
                commentApi = new CommentRepository();
            }
        }
        return commentApi;
    }

    /**
     * Builds an AccountRepository, handed out as MessageApi.
     */
    public static MessageApi getMessageApi() {
        synchronized (lock) {
            if (messageApi == null) {
                messageApi = new AccountRepository();
            }
            // Returns while still holding the lock, unlike the getters above; callers get the same
            // stored instance either way.
            return messageApi;
        }
    }

    /**
     * Builds an ItemRepository, handed out as ResourceDetailApi, and like getMessageApi returns
     * from inside the synchronized block.
     */
    public static ResourceDetailApi getResourceDetailApi() {
        synchronized (lock) {
            if (resourceDetailApi == null) {
                resourceDetailApi = new ItemRepository();
            }
            return resourceDetailApi;
        }
    }

    /**
     * Same in-block return as the two getters above, backed by DressupRepository.
     */
    public static DressupPortraitApi getDressupPortraitApi() {
        synchronized (lock) {
            if (dressupPortraitApi == null) {
                dressupPortraitApi = new DressupRepository();
            }
            return dressupPortraitApi;
        }
    }

}
