/*
 * Lets the user browse external storage to export files to a folder, import selected files, or
 * pick one file to upload, for maps, skins or scripts. Extras set the mode (viewType) and the
 * content kind (fileViewType), and may also list the files to export. initViews then picks a start
 * folder, hands this activity to the header and list as their callback, creates the presenter and
 * shows the first folder. The FileActionListener callbacks and the back key all funnel into
 * showDirectory, which keeps currentPath, the header, the list and the select button in step. The
 * select button passes the selection or the pending files to the presenter, which answers through
 * the progress, warning and reset callbacks.
 */
package com.sj4399.mcpetool.app.ui.activity;

import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sj4399.comm.library.bus.EventBus;
import com.sj4399.comm.library.utils.PreferenceUtils;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.analytics.ViewClickUtils;
import com.sj4399.mcpetool.app.contract.FileTransferContract;
import com.sj4399.mcpetool.app.presenter.impl.FileTransferPresenter;
import com.sj4399.mcpetool.app.view.ActionView;
import com.sj4399.mcpetool.app.ui.base.BaseActivity;
import com.sj4399.mcpetool.libs.widget.dialog.ConfirmDialog;
import com.sj4399.mcpetool.libs.widget.filemanager.FileManagerHeadView;
import com.sj4399.mcpetool.libs.widget.filemanager.FileManagerListView;
import com.sj4399.mcpetool.libs.widget.filemanager.callback.FileActionListener;
import com.sj4399.mcpetool.libs.widget.filemanager.fileref.FileNode;
import com.sj4399.mcpetool.libs.widget.filemanager.fileref.FileRef;

import java.io.File;
import java.util.ArrayList;

import rx.functions.Action1;

public class FileManagerActivity extends BaseActivity implements ActionView, FileActionListener {
    @Bind(R.id.filemanager_emtpy)
    TextView filemanagerEmtpy;
    @Bind(R.id.filemanager_head)
    FileManagerHeadView filemanagerHead;
    @Bind(R.id.filemanager_list)
    FileManagerListView filemanagerList;
    @Bind(R.id.filemanager_bottom)
    LinearLayout bottomLayout;
    @Bind(R.id.filemanager_select_btn)
    Button filemanagerSelectBtn;

    /**
     * Back navigation stops here. onBackPressed closes the screen when currentPath equals this
     * root or has no parent folder.
     */
    private final String rootPath = Environment.getExternalStorageDirectory().getPath();
    /**
     * The folder now on screen. Export uses it as the destination, and a successful import click
     * stores it in preferences so the next import or upload opens here.
     */
    private String currentPath;
    /**
     * Besides the two listed values, 2 means upload in onInitToolbar and initSelectButton.
     * updateSelectButton treats every non-zero value as import or upload.
     */
    private int viewType;//0=导出，1=导入
    /**
     * Chooses which presenter method the select button calls, and in upload mode which event type
     * is posted.
     */
    private int fileViewType;//0=Map，1=皮肤，2=脚本
    /**
     * Raw list of File objects built from the extras. It is read only by the export branch of the
     * select button.
     */
    private ArrayList pendingFiles = new ArrayList();
    private FileTransferContract presenter;
    /**
     * Set by showImportProgress or showProgress. reset only closes the screen when this is
     * non-null, and the warning dialog's OK button dismisses it if present.
     */
    private ConfirmDialog progressDialog;
    /**
     * Stays null until a progress dialog has been inflated, so progress callbacks that arrive
     * earlier are dropped.
     */
    private ProgressBar progressBar;

    @Override
    protected void handleExtras(Bundle extras) {
        // Bundle.getInt returns 0 for a missing key, so absent extras mean exporting maps.
        viewType = extras.getInt("extra_file_manager_view_type");
        fileViewType = extras.getInt("extra_file_manager_file_view_type");
        // The key is used exactly as spelled. Each string becomes a File, and a missing array
        // leaves pendingFiles empty.
        String[] exportPathList = extras.getStringArray("extra_file_manager_wxport_list");
        if (exportPathList != null) {
            for (String str : exportPathList) {
                pendingFiles.add(new File(str));
            }
        }
    }

    @Override
    protected void onInitToolbar() {
        String title;
        // The title is the action word followed by the content word. For example, viewType 1 with
        // fileViewType 2 gives the import string followed by the script string, and an unknown
        // value contributes an empty string.
        switch (viewType) {
            case 0:
                title = ResourceUtils.getString(R.string.file_export);
                break;
            case 1:
                title = ResourceUtils.getString(R.string.file_import);
                break;
            case 2:
                title = ResourceUtils.getString(R.string.action_menu_upload);
                break;
            default:
                title = "";
                break;
        }

        String fileType;
        switch (fileViewType) {
            case 0:
                fileType = ResourceUtils.getString(R.string.title_map);
                break;
            case 1:
                fileType = ResourceUtils.getString(R.string.title_skin);
                break;
            case 2:
                fileType = ResourceUtils.getString(R.string.title_js);
                break;
            default:
                fileType = "";
                break;
        }
        setTitle(title + fileType);
    }

    protected boolean shouldShowToolbar() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mc4399_activity_filemanager;
    }

    protected View createHeaderView() {
        return null;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViews() {
        // Export always starts at the storage root. Import and upload resume at the last folder
        // saved by an import click, and fall back to the root when nothing is stored.
        if (viewType == 0) {
            currentPath = rootPath;
        } else {
            currentPath = (String) PreferenceUtils.get(this, "pre_filemanager_path", rootPath);
        }
        filemanagerHead.setCallBack(this);
        filemanagerList.setCallBack(this);
        filemanagerList.setViewType(viewType);
        filemanagerList.setFileViewType(fileViewType);
        presenter = new FileTransferPresenter(this);
        initSelectButton();
        updateSelectButton();
        showDirectory(currentPath);
    }

    @Override
    protected void initData() {
    }

    /**
     * The argument is a folder path despite its name, and the list's selection simply navigates
     * into it.
     */
    @Override
    public void onItemSelected(String position) {
        showDirectory(position);
    }

    @Override
    public void onRefresh() {
        // Only recomputes the button label and colour, so the button follows the list's current
        // selection count.
        updateSelectButton();
    }

    @Override
    public void onItemLongPressed(String path) {
        // A long press navigates the same way as a normal selection.
        showDirectory(path);
    }

    @Override
    public void showDirectory(String result) {
        if (result != null) {
            currentPath = result;
            filemanagerList.loadDirectory(result);
            filemanagerHead.setPath(result);
            // An empty folder hides the list with INVISIBLE and shows the empty label; otherwise
            // the label is removed with GONE.
            if (filemanagerList.isEmptyDirectory(result)) {
                filemanagerList.setVisibility(View.INVISIBLE);
                filemanagerEmtpy.setVisibility(View.VISIBLE);
            } else {
                filemanagerList.setVisibility(View.VISIBLE);
                filemanagerEmtpy.setVisibility(View.GONE);
            }
            updateSelectButton();
        } else {
            showDirectory(currentPath);
        }
    }

    @Override
    public void showWarning(String msg) {
        // A null message falls back to the storage failure string. OK closes this dialog, reloads
        // the current folder and closes any progress dialog that is still open.
        String content = msg == null ? ResourceUtils.getString(R.string.filemanager_storage_fall) : msg;
        final ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setPositiveButton("好的", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                showDirectory(null);
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }

            }
        }).setMessage(content).show();
    }

    /**
     * Decides the action on click from viewType and the selection. Import needs at least one
     * selected entry and saves currentPath first. Export needs pendingFiles to be non-empty and
     * writes into currentPath. When neither condition holds, the click does nothing.
     */
    public void initSelectButton() {
        Button btn = ButterKnife.findById(this, R.id.filemanager_select_btn);
        ViewClickUtils.setClickListener(btn, new Action1() {
            @Override
            public void call(Object o) {
                // The import check runs before the export check, so viewType 1 with an empty
                // selection does nothing rather than falling through to export.
                if (viewType == 1 && filemanagerList.getSelectList().size() > 0) {
                    //导入
                    PreferenceUtils.put(FileManagerActivity.this, "pre_filemanager_path", currentPath);
                    if (fileViewType == 0) {
                        presenter.importFiles(filemanagerList.getSelectList());
                    } else if (fileViewType == 2) {
                        presenter.importJsFiles(filemanagerList.getSelectList());
                    } else if (fileViewType == 1) {
                        //皮肤
                        presenter.importSkinFiles(filemanagerList.getSelectList());
                    }
                } else if (viewType == 0 && pendingFiles.size() > 0) {
                    //导出
                    if (fileViewType == 0) {
                        // The destination is whatever folder is on screen at click time.
                        presenter.exportFiles(pendingFiles, currentPath);
                    } else if (fileViewType == 2) {
                        presenter.exportJsFiles(pendingFiles, currentPath);
                    } else if (fileViewType == 1) {
                        //皮肤
                        presenter.exportSkinFiles(pendingFiles, currentPath);
                    }
                } else if (viewType == 2) {
                    //上传
                    int selectedCount = filemanagerList.getSelectList().size();
                    // Upload allows exactly one entry: more than one shows a toast and stays on
                    // the screen, and zero does nothing.
                    if (selectedCount > 1) {
                        ToastUtils.show(FileManagerActivity.this, "一次只能选择一项");
                    } else if (selectedCount == 1) {
                        File file = (File) filemanagerList.getSelectList().get(0);
                        // Scripts are posted as FileRef and skins as FileNode; other content kinds
                        // post nothing. The screen still finishes in every case once one entry is
                        // chosen.
                        if (fileViewType == 2) {
                            EventBus.getInstance().post(new FileRef(file));
                        } else if (fileViewType == 1) {
                            EventBus.getInstance().post(new FileNode(file));
                        }
                        finish();
                    }
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binds the @Bind fields of this activity through its view binder.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onBackPressed() {
        // Back walks up one folder at a time. For example, from rootPath/games/maps it goes to
        // rootPath/games, then to rootPath, and the next back leaves the screen. A path outside
        // the root stops only at the filesystem top, where getParent returns null.
        if (rootPath.equals(currentPath) || new File(currentPath).getParent() == null) {
            super.onBackPressed();
        } else {
            currentPath = new File(currentPath).getParent();
            showDirectory(currentPath);
        }
    }

    private void updateSelectButton() {
        // Export always shows the export label and keeps its background. The other modes show a
        // grey empty label while nothing is selected, and a green import or upload label once
        // something is.
        if (viewType == 0) {
            filemanagerSelectBtn.setText(getResources().getString(R.string.filemanager_select_export));
        } else {
            if (filemanagerList.getSelectList().size() == 0) {
                filemanagerSelectBtn.setText(R.string.filemanager_select_empty);
                filemanagerSelectBtn.setBackgroundResource(R.drawable.bg_btn_gray_semi_circle_normal);
            } else {
                if (viewType == 1) {
                    filemanagerSelectBtn.setText(R.string.filemanager_select_import);
                    filemanagerSelectBtn.setBackgroundResource(R.drawable.bg_btn_green_semi_circle_normal);
                } else {
                    filemanagerSelectBtn.setText(R.string.filemanager_select_upload);
                    filemanagerSelectBtn.setBackgroundResource(R.drawable.bg_btn_green_semi_circle_normal);
                }
            }
        }
    }

    @Override
    public void showImportProgress() {//导入loading
        // Each call inflates a new dialog and replaces both progressDialog and progressBar, so
        // later progress goes to the newest dialog.
        View v = LayoutInflater.from(this).inflate(R.layout.mc4399_dialog_filemanager, null, false);
        progressDialog = new ConfirmDialog(this);
        progressDialog.setContentView(v).show();
        TextView info = (TextView) v.findViewById(R.id.tv_filemanager_dialog);
        info.setText(ResourceUtils.getString(R.string.filemanager_import_map));
        progressBar = (ProgressBar) v.findViewById(R.id.filemanager_unzip_pb);
    }

    @Override
    public void showProgress() {//导出loading
        // Same layout as the import loading dialog, differing only in the message text.
        View v = LayoutInflater.from(this).inflate(R.layout.mc4399_dialog_filemanager, null, false);
        progressDialog = new ConfirmDialog(this);
        progressDialog.setContentView(v).show();
        TextView info = (TextView) v.findViewById(R.id.tv_filemanager_dialog);
        info.setText(ResourceUtils.getString(R.string.filemanager_export_map));
        progressBar = (ProgressBar) v.findViewById(R.id.filemanager_unzip_pb);
    }

    @Override
    public void onItemSelected(int progress) {
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
    }

    @Override
    public void reset() {
        // Closing the progress dialog also closes the screen. If no progress dialog was ever
        // shown, reset has no effect.
        if (progressDialog != null) {
            progressDialog.dismiss();
            finish();
        }
    }
}
