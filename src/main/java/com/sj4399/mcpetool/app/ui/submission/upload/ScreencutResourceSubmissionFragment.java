/*
 * Adds a thumbnail picker and a grid of up to five screenshots to the resource submission form,
 * using the GalleryFinal picker. A single result callback tells the two pickers apart by request
 * code: 1001 for the cropped thumbnail and 1002 for the screenshots. Screenshot results replace
 * screencutPhotos, and refreshGrid rebuilds gridPhotos from them, adding the placeholder add tile
 * while there is room. Tapping a screenshot opens a preview, and the preview's removal events come
 * back over the EventBus to shrink the list again.
 */
package com.sj4399.mcpetool.app.ui.submission.upload;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;

import com.sj4399.comm.library.bus.EventBus;
import com.sj4399.comm.library.utils.DensityUtils;
import com.sj4399.comm.library.utils.LogUtils;
import com.sj4399.comm.library.widgets.grid.BaseGridAdapter;
import com.sj4399.comm.library.widgets.grid.NestedGridView;
import com.sj4399.libs.widget.galleryfinal.CoreConfig;
import com.sj4399.libs.widget.galleryfinal.FunctionConfig;
import com.sj4399.libs.widget.galleryfinal.GalleryFinal;
import com.sj4399.libs.widget.galleryfinal.ThemeConfig;
import com.sj4399.libs.widget.galleryfinal.model.PhotoInfo;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ViewClickUtils;
import com.sj4399.mcpetool.app.ui.submission.ImagePreviewActivity;
import com.sj4399.mcpetool.app.widget.McCatalogTitleView;
import com.sj4399.mcpetool.core.gallery.GalleryGlideImageLoader;
import com.sj4399.mcpetool.core.gallery.glide.GlideRequestController;
import com.sj4399.mcpetool.core.image.ImageLoaderFactory;
import com.sj4399.mcpetool.event.PhotoEntry;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public abstract class ScreencutResourceSubmissionFragment extends ResourceSubmissionFragment {
    /**
     * Holds the current thumbnail choice. It is passed back to the picker as preselected and
     * emptied before each new result is stored.
     */
    protected ArrayList<PhotoInfo> selectedThumbPhotos = new ArrayList<>();
    protected FunctionConfig galleryConfig;
    /**
     * Backs the grid adapter: the screenshots, then the add tile while fewer than five are chosen.
     */
    protected ArrayList<PhotoInfo> gridPhotos = new ArrayList<>();
    /**
     * A single placeholder instance, so grid clicks can recognise the add tile by equality.
     */
    protected PhotoInfo addPhoto;
    /**
     * The chosen screenshots themselves, excluding the add tile. They are sent to the preview and
     * removed from on delete events.
     */
    protected ArrayList<PhotoInfo> screencutPhotos = new ArrayList<>();

    @Bind(R.id.catalog_submission_thumbnail)
    protected McCatalogTitleView mThumbTitleView;

    @Bind(R.id.image_submission_thumbnail)
    protected ImageView mThumbnailImage;


    @Bind(R.id.catalog_submission_screencut)
    protected McCatalogTitleView mScreenCutTitleView;


    @Bind(R.id.ngv_submission_screencut)
    protected NestedGridView mScreenCutGrid;

    /**
     * The gallery is configured before the grid and listeners, so no picker can be opened without
     * a global config.
     */
    @Override
    protected void initViews(View view) {
        super.initViews(view);
        initGallery();
        initGrid();
        bindListeners();

    }

    protected void bindListeners() {
        ViewClickUtils.setClickListener(mThumbnailImage, new Action1() {
            @Override
            public void call(Object o) {
                // The thumbnail picker forces a 200x125 crop and reuses request code 1001, which
                // the callback routes to the thumbnail branch.
                GalleryFinal.openGallerySingle(1001, new FunctionConfig.Builder()
                        .setEnableEdit(true)
                        .setCropSquare(false)
                        .setEnableCrop(true)
                        .setForceCrop(true)
                        .setCropWidth(200)
                        .setCropHeight(125)
                        .setSelected(selectedThumbPhotos)
                        .build(), galleryCallback);
            }
        });

        ViewClickUtils.setClickListener(uploadBtn, new Action1() {
            @Override
            public void call(Object o) {
                submit();
            }
        });
    }


    /**
     * Shared by both pickers. The request code decides whether the result becomes the thumbnail or
     * the screenshot list.
     */
    protected GalleryFinal.OnHanlderResultCallback galleryCallback = new GalleryFinal.OnHanlderResultCallback() {

        @Override
        public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
            switch (requestCode) {
                case 1001:
                    if (resultList != null) {
                        selectedThumbPhotos.clear();
                        selectedThumbPhotos.addAll(resultList);
                        // Only the first result is shown, because the thumbnail picker is
                        // single-select.
                        ImageLoaderFactory.create(getContext()).displayNoCache(mThumbnailImage, selectedThumbPhotos.get(0).getPhotoPath(), null);
                        LogUtils.log("ScreencutResourceSubmissionFragment", "single=" + selectedThumbPhotos.toString());
                    }
                    break;
                case 1002:
                    if (resultList != null) {
                        // The list is replaced rather than appended to, since the picker was given
                        // the previous selection as preselected.
                        screencutPhotos.clear();
                        screencutPhotos.addAll(resultList);
                        refreshGrid();
                    }
                    break;
                default:
                    break;
            }

        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            LogUtils.log("ScreencutResourceSubmissionFragment", errorMsg);
        }
    };

    /**
     * Sets the process-wide GalleryFinal configuration with a five-photo multi-select limit, a
     * Glide-backed loader and a scroll listener.
     */
    protected void initGallery() {
        ThemeConfig themeConfig = ThemeConfig.CYAN;
        galleryConfig = new FunctionConfig.Builder()
                .setMutiSelectMaxSize(5)
                .build();
        GalleryGlideImageLoader imageLoader = new GalleryGlideImageLoader();
        GlideRequestController pauseOnScrollListener = new GlideRequestController(false, true);
        GalleryFinal.init(new CoreConfig
                .Builder(getActivity(), imageLoader, themeConfig)
                .setPauseOnScrollListener(pauseOnScrollListener)
                .setFunctionConfig(galleryConfig)
                .build());
    }

    /**
     * Inflates one image per cell. It shows the add icon for the placeholder and otherwise loads
     * the photo path without cache.
     */
    protected BaseGridAdapter<PhotoInfo> gridAdapter = new BaseGridAdapter<PhotoInfo>() {
        @Override
        public View createView(LayoutInflater layoutInflater, int i) {
            ImageView itemView = (ImageView) layoutInflater.inflate(R.layout.mc4399_grid_screencut_item, null);
            PhotoInfo photoInfo = getItem(i);
            // the "default" entry is the add button placeholder
            if (photoInfo.getPhotoPath().equals("default")) {
                ImageLoaderFactory.create(getActivity()).displayResource(itemView, R.drawable.icon_submission_add, null);
            } else {
                ImageLoaderFactory.create(getActivity()).displayNoCache(itemView, getItem(i).getPhotoPath(), null);
            }
            return itemView;
        }
    };

    /**
     * Seeds the grid with only the add tile and sizes the cells from the screen width. The
     * thumbnail is then given the same size.
     */
    protected void initGrid() {
        addPhoto = new PhotoInfo();
        addPhoto.setPhotoPath("default");
        gridPhotos.add(addPhoto);

        int spacing = DensityUtils.dpToPx(getActivity(), 15);
        int sideMarginSize = DensityUtils.dpToPx(getActivity(), 15);
        // Four columns share the width left after one spacing and 80dp. For example, 1080px at
        // density 3 gives (1080 - 45 - 240) / 4 = 198 after integer division.
        int itemSize = (DensityUtils.getScreenWidth(getActivity()) - spacing - DensityUtils.dpToPx(getActivity(), 80)) / 4;
        LogUtils.log("ScreencutResourceSubmissionFragment", "xxxxxxx size=" + itemSize + ",width=" + DensityUtils.getScreenWidth(getActivity()));
        // Gives the thumbnail the same square size as a grid cell.
        ViewGroup.LayoutParams layoutParams = mThumbnailImage.getLayoutParams();
        layoutParams.width = itemSize;
        layoutParams.height = itemSize;
        mThumbnailImage.setLayoutParams(layoutParams);

        gridAdapter.setSpacing(spacing, sideMarginSize);
        gridAdapter.setItemSize(itemSize, itemSize);
        gridAdapter.setColumnCount(4);
        mScreenCutGrid.setAdapter(gridAdapter);
        mScreenCutGrid.setOnItemClickListener(new NestedGridView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                PhotoInfo photoInfo = gridPhotos.get(position);
                // The add tile opens the multi-select picker with a 640x400 crop, preselecting the
                // current screenshots.
                if (photoInfo != null && photoInfo.equals(addPhoto)) {
                    FunctionConfig.Builder builder = new FunctionConfig.Builder();
                    FunctionConfig temGalleryConfig = builder.setMutiSelectMaxSize(5)
                            .setSelected(screencutPhotos)
                            .setCropSquare(false)
                            .setCropWidth(640)
                            .setCropHeight(400)
                            .build();
                    GalleryFinal.openGalleryMuti(1002, temGalleryConfig, galleryCallback);
                } else {
                    // Any other tile opens the preview. The grid position matches the screenshot
                    // index because the add tile is always last.
                    Intent intent = new Intent(getActivity(), ImagePreviewActivity.class);
                    intent.putExtra("photo_list", screencutPhotos);
                    intent.putExtra("photo_position", position);
                    intent.putExtra("photo_type", 1002);
                    intent.putExtra("photo_submission_type", getSubmissionType());
                    startActivity(intent);
                }

            }
        });
        gridAdapter.setItems(gridPhotos);
    }


    /**
     * Copies the screenshots and appends the add tile only while fewer than five are chosen. With
     * five, the grid holds just the photos.
     */
    protected void refreshGrid() {
        List<PhotoInfo> fileNodes1 = new ArrayList<>(screencutPhotos);
        if (fileNodes1.size() < 5) {
            fileNodes1.add(addPhoto);
        }
        gridPhotos.clear();
        gridPhotos.addAll(fileNodes1);
        gridAdapter.setItems(gridPhotos);
    }


    @Override
    protected void initData() {
        super.initData();
        // Listens for PhotoEntry events from the preview. A 1002 event whose path equals this
        // form's submission type removes that photo and rebuilds the grid.
        subscriptions.add(EventBus.getInstance().subscribe(PhotoEntry.class, new Action1<PhotoEntry>() {
            @Override
            public void call(final PhotoEntry event) {
                switch (event.index) {
                    case 1002:
                        if (event != null && event.path.equals(getSubmissionType())) {
                            screencutPhotos.remove(event.photo);
                            refreshGrid();
                        }
                        break;
                    default:
                        break;
                }

            }
        }));

    }
}
