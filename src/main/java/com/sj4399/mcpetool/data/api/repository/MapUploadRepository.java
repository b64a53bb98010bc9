/*
 * Reads a user's submitted maps, skins and JS scripts and a resource's submission config through a
 * V2 UserResourceApi proxy. Uploads go through a separate UploadApi proxy built by the default
 * factory. The three upload methods differ only in the type string and game-version value they
 * pass to uploadMultipart. That method builds one multipart form with text fields plus the file in
 * the "zip" part.
 */
package com.sj4399.mcpetool.data.api.repository;

import com.sj4399.mcpetool.app.analytics.MinecraftPackages;
import com.sj4399.mcpetool.data.api.MapService;
import com.sj4399.mcpetool.data.api.ServiceFactory;
import com.sj4399.mcpetool.data.source.api.UploadApi;
import com.sj4399.mcpetool.data.source.api.UserResourceApi;
import com.sj4399.mcpetool.data.source.entities.JsListEntity;
import com.sj4399.mcpetool.data.source.entities.MapListEntity;
import com.sj4399.mcpetool.data.source.entities.SkinListEntity;
import com.sj4399.mcpetool.data.source.entities.SubmissionConfigsEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponseEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.Observable;

public class MapUploadRepository implements MapService {
    private UserResourceApi mapService = ServiceFactory.createV2Service(UserResourceApi.class);
    /**
     * Built with createDefaultService, not the V2 factory that the read calls use.
     */
    private UploadApi mapUploadService = ServiceFactory.createDefaultService(UploadApi.class);

    @Override
    public Observable<ResponseEntity<SubmissionConfigsEntity>> getMapDetail(String id) {
        return mapService.loadResourceConfig(id);
    }

    @Override
    public Observable<BaseResponseEntity> uploadMap(String title, String cateId, String description, File file) {
        // The game version comes from the installed Minecraft package. If no package is found, an
        // empty string is sent, so the gameVersions field is still present. getMinecraftPackage is
        // called twice: once for the null check and once to read versionName.
        return uploadMultipart(title, cateId, "1", description, MinecraftPackages.getMinecraftPackage() != null ? MinecraftPackages.getMinecraftPackage().versionName : "", file);
    }

    @Override
    public Observable<BaseResponseEntity> uploadSkin(String title, String cateId, String description, File file) {
        // Passing null for gameVersions makes uploadMultipart leave that form field out entirely,
        // unlike uploadMap's empty-string fallback.
        return uploadMultipart(title, cateId, "2", description, null, file);
    }

    @Override
    public Observable<BaseResponseEntity> uploadMapWithCover(String title, String cateId, String description, String versionName, File file) {
        return uploadMultipart(title, cateId, "3", description, versionName, file);
    }

    private Observable<BaseResponseEntity> uploadMultipart(String title, String cateId, String type, String description, String gameVersions, File file) {
        MultipartBody.Builder partB = new MultipartBody.Builder();
        partB.addFormDataPart("title", title);
        partB.addFormDataPart("cateId", cateId);
        partB.addFormDataPart("type", type);
        partB.addFormDataPart("description", description);
        // Only null removes the part. An empty string still sends a gameVersions field with no
        // value.
        if (gameVersions != null) {
            partB.addFormDataPart("gameVersions", gameVersions);
        }
        // The file is sent as a raw binary body. The title is reused as the file name of the "zip"
        // part.
        RequestBody fbody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        partB.addFormDataPart("zip", title, fbody);
        // FORM sets the body's content type to multipart/form-data.
        partB.setType(MultipartBody.FORM);
        return mapUploadService.uploadResource(partB.build());
    }

    @Override
    public Observable<ResponseEntity<MapListEntity>> getMapList(String userId, int page) {
        return mapService.loadUserMaps(userId, page);
    }

    @Override
    public Observable<ResponseEntity<SkinListEntity>> getSkinListByCategory(String userId, int page) {
        return mapService.loadUserSkins(userId, page);
    }

    @Override
    public Observable<ResponseEntity<JsListEntity>> getJsList(String userId, int page) {
        return mapService.loadUserJsScripts(userId, page);
    }
}
