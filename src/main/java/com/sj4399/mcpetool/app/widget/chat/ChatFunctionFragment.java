/*
 * Chat menu fragment that lets the user attach up to three images from the gallery or the camera,
 * and shows them in a single-row grid. imagePaths is the shared state. It holds the real paths
 * and, while fewer than three are chosen, one empty-string placeholder at the end. Clicks and
 * adapter callbacks open GalleryFinal, and photoCallback inserts the results before the last
 * entry. updateLayout then restores the placeholder rule, reports the real paths to the
 * ChatMenuListener and resizes the grid. initWidget calls initGallery, so GalleryFinal is
 * configured before any picker can be opened from a click.
 */
package com.sj4399.mcpetool.app.widget.chat;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.sj4399.comm.library.utils.LogUtils;
import com.sj4399.libs.widget.galleryfinal.CoreConfig;
import com.sj4399.libs.widget.galleryfinal.FunctionConfig;
import com.sj4399.libs.widget.galleryfinal.GalleryFinal;
import com.sj4399.libs.widget.galleryfinal.ThemeConfig;
import com.sj4399.libs.widget.galleryfinal.model.PhotoInfo;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.widget.chat.adapter.ChatMenuAdapter;
import com.sj4399.mcpetool.core.gallery.GalleryGlideImageLoader;
import com.sj4399.mcpetool.core.gallery.glide.GlideRequestController;

import java.util.ArrayList;
import java.util.List;

import org.kymjs.kjframe.ui.SupportFragment;

public class ChatFunctionFragment extends SupportFragment implements ChatMenuAdapter.ChatMenuAdapterListener {

    private LinearLayout imagesLayout;
    private LinearLayout photoLayout;
    private GridView gridView;

    private ChatMenuAdapter adapter;

    /**
     * Holds at most three real paths, followed by a "" placeholder while fewer than three are
     * held.
     */
    private List<String> imagePaths = new ArrayList<>();

    private ChatMenuListener listener;

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return View.inflate(getActivity(), R.layout.mc4399_widget_chat_item_menu, null);
    }

    @Override
    protected void initData() {
        super.initData();
        // The placeholder is appended only when fewer than three paths were passed, so two paths
        // become [p1, p2, ""] and three stay as they are.
        ArrayList<String> datas = getArguments().getStringArrayList("image_data_key");
        if (datas != null && datas.size() > 0) {
            imagePaths.addAll(datas);
            if (imagePaths.size() < 3) {
                imagePaths.add("");
            }
        }
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        imagesLayout = (LinearLayout) root.findViewById(R.id.chat_menu_images);
        photoLayout = (LinearLayout) root.findViewById(R.id.chat_menu_photo);
        gridView = (GridView) root.findViewById(R.id.grid);

        // With no prefilled paths the list is just the placeholder, which gives a single column.
        if (imagePaths.size() <= 0) {
            imagePaths.add("");
        }
        adapter = new ChatMenuAdapter(gridView, imagePaths);
        adapter.setContext(getContext());
        adapter.setListener(this);

        // Runs before setAdapter, so the grid's width and column count already match imagePaths
        // when the adapter is attached.
        updateLayout();
        gridView.setHorizontalSpacing(5);
        gridView.setStretchMode(GridView.NO_STRETCH);
        gridView.setAdapter(adapter);

        imagesLayout.setOnClickListener(this);
        photoLayout.setOnClickListener(this);

        initGallery();
    }

    protected void initGallery() {
        //设置主题
        ThemeConfig theme = ThemeConfig.CYAN;
        //配置imageloader
        GalleryGlideImageLoader imageLoader = new GalleryGlideImageLoader();
        GlideRequestController requestController = new GlideRequestController(false, true);

        //配置功能
        CoreConfig cnfBuilder = new CoreConfig.Builder(getActivity(), imageLoader, theme)
                .setPauseOnScrollListener(requestController)
                .build();
        GalleryFinal.init(cnfBuilder);
    }

    public void setListener(ChatMenuListener listener) {
        this.listener = listener;
    }

    @Override
    protected void widgetClick(View view) {
        super.widgetClick(view);
        // The album button reports menu 0 and opens the picker with its camera option off. The
        // photo button reports menu 1 and opens the camera directly.
        if (view == imagesLayout) {
            //调用相册
            notifySelected(0);
            pickImages(false);
        } else if (view == photoLayout) {
            //调用相机
            notifySelected(1);
            takePhoto();
        }
    }

    /**
     * 调用相册
     */
    private void pickImages(boolean isCamera) {
        // The list is full when three entries are held and the last one is not the placeholder.
        if (imagePaths.size() >= 3 && !imagePaths.get(imagePaths.size() - 1).equals("")) {
            Toast.makeText(getContext(), "最多只能3张图片", Toast.LENGTH_SHORT).show();
            return;
        }
        // The placeholder takes one entry, so the room left is 3 - (size - 1). For example, [p1,
        // ""] gives 4 - 2 = 2 more, and the lone placeholder gives 3.
        int selectionLimit = 4 - imagePaths.size();
        FunctionConfig.Builder builder = new FunctionConfig.Builder().setEnableCamera(isCamera);
        FunctionConfig config = builder.setMutiSelectMaxSize(selectionLimit).build();
        // Request code 2 identifies gallery results in photoCallback.
        GalleryFinal.openGalleryMuti(2, config, photoCallback);
    }

    /**
     * 调用相机
     */
    private void takePhoto() {
        if (imagePaths.size() >= 3 && !imagePaths.get(imagePaths.size() - 1).equals("")) {
            Toast.makeText(getContext(), "最多只能3张图片", Toast.LENGTH_SHORT).show();
            return;
        }
        FunctionConfig.Builder builder = new FunctionConfig.Builder().setEnableCamera(true);
        FunctionConfig config = builder.build();
        // Request code 100 identifies camera results, which photoCallback handles the same way as
        // code 2.
        GalleryFinal.openCamera(100, config, photoCallback);
    }

    /**
     * 选择菜单
     */
    private void notifySelected(int index) {
        if (listener != null) {
            listener.onMenuSelected(index);
        }
    }

    @Override
    public void onAddClicked() {
        // Picking through the adapter also offers the camera inside the gallery, unlike the album
        // button.
        pickImages(true);
    }

    @Override
    public void onItemDeleted(int position) {
        // A removal can leave the list without a placeholder, for example [a, b, c] minus a gives
        // [b, c]. updateLayout then appends one.
        imagePaths.remove(position);
        updateLayout();
    }

    /**
     * Reports only the real paths. At size 2 it appends a missing placeholder and sends every
     * entry but the last. Above 3 it drops a trailing placeholder and sends the whole list. At
     * exactly 3 it leaves out the last entry only if that entry is the placeholder. The partial
     * lists are subList views backed by imagePaths.
     */
    public void updateLayout() {
        // With a single entry (the placeholder), onImagesChanged gets an empty list.
        if (imagePaths.size() > 1) {
            if (imagePaths.size() < 3) {
                if (!imagePaths.get(imagePaths.size() - 1).equals(
                        "")) {
                    imagePaths.add("");
                }
                if (listener != null) {
                    listener.onImagesChanged(imagePaths.subList(0, imagePaths.size() - 1));
                }
            } else if (imagePaths.size() > 3) {
                if (imagePaths.get(imagePaths.size() - 1).equals(
                        "")) {
                    imagePaths.remove(imagePaths.size() - 1);
                }
                if (listener != null) {
                    listener.onImagesChanged(imagePaths);
                }
            } else {
                if (imagePaths.get(imagePaths.size() - 1).equals(
                        "")) {
                    if (listener != null) {
                        listener.onImagesChanged(imagePaths.subList(0, imagePaths.size() - 1));
                    }
                } else {
                    if (listener != null) {
                        listener.onImagesChanged(imagePaths);
                    }
                }
            }
        } else if (listener != null) {
            listener.onImagesChanged(new ArrayList<String>());
        }
        // The width and column count include the placeholder entry. With density 2.0 and 3
        // entries, each column is 100 px and the grid is 324 px wide.
        int size = imagePaths.size();

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;// 屏幕密度（像素比例：0.75/1.0/1.5/2.0）
        int columnWidth = (int) (50 * density);// item宽度
        adapter.setItemWidth(columnWidth);
        int gridviewWidth = (int) (size * 54 * density);// gridview的宽度
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                gridviewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        gridView.setLayoutParams(params);
        gridView.setColumnWidth(columnWidth);// 设置列表项宽
        gridView.setNumColumns(size);// 设置列数量=列表集合数
        adapter.notifyDataSetChanged();
    }

    /**
     * Serves both pickers. Each returned path is inserted before the last entry, which keeps a
     * trailing placeholder at the end. For example, [p1, ""] plus two results becomes [p1, q1, q2,
     * ""], and updateLayout then drops the placeholder.
     */
    protected GalleryFinal.OnHanlderResultCallback photoCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            switch (reqeustCode) {
                case 2:
                case 100:
                    //选中列表
                    for (PhotoInfo info : resultList) {
                        imagePaths.add(imagePaths.size() - 1, info.getPhotoPath());

                        LogUtils.debug("ChatFunctionFragment", "getPhotoPath:" + info.getPhotoPath());
                        LogUtils.debug("ChatFunctionFragment", "PhotoInfo:" + info.toString());
                    }
                    updateLayout();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            LogUtils.error("ChatFunctionFragment", errorMsg);
        }
    };

    @Override
    public void onDestroy() {
        // Releases the views, the adapter and the listener, and clears the adapter's callback to
        // this fragment, before the base class teardown runs.
        imagesLayout.removeAllViews();
        imagesLayout = null;
        photoLayout.removeAllViews();
        photoLayout = null;
        gridView.setAdapter(null);
        gridView = null;
        adapter.setListener(null);
        adapter = null;
        listener = null;
        super.onDestroy();
    }
}
