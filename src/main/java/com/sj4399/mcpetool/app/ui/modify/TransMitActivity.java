/*
 * Lets the user save, list, delete and jump to stored teleport points for the world given by the
 * launching intent. handleExtras stores that point as currentPoint, and initViews wires the list
 * and the save button. showLoading3 then shows the current coordinates and loads the saved points
 * with the same path from the database into transmitPoints, which the adapter displays. The
 * options menu item toggles edit mode through hideLoading2: entering it makes rows selectable, and
 * leaving it deletes the selected rows and reloads. Tapping a row outside edit mode posts the
 * point on the event bus and makes it the new currentPoint.
 */
package com.sj4399.mcpetool.app.ui.modify;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.raizlabs.android.dbflow.sql.language.Select;
import com.sj4399.comm.library.bus.EventBus;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.comm.library.recycler.BaseRecyclerAdapter;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.MinecraftPackages;
import com.sj4399.mcpetool.app.analytics.ViewClickUtils;
import com.sj4399.mcpetool.app.ui.adapter.TransmitPointAdapter;
import com.sj4399.mcpetool.app.ui.base.BaseActivity;
import com.sj4399.mcpetool.event.TransmitPointHolder;
import com.sj4399.mcpetool.data.source.entities.TransmitPointEntity;
import com.sj4399.mcpetool.data.source.entities.TransmitPointProperties;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import rx.functions.Action1;

public class TransMitActivity extends BaseActivity {

    @Bind(R.id.position_now_text)
    TextView mPositionNow;

    @Bind(R.id.tp_submit)
    Button tpSubmit;

    @Bind(R.id.rv_transmit_point)
    RecyclerView rvTransmitPoint;
    @Bind(R.id.text_transmit_empty)
    TextView textTransmitEmpty;

    /**
     * True while tapping a row toggles its selection instead of teleporting; only hideLoading2
     * flips it.
     */
    private boolean editMode = false;
    /**
     * Point from the launching extras, later replaced by each teleport target; its path chooses
     * which saved points are listed, and its coordinates are shown and copied into new points.
     */
    private TransmitPointEntity currentPoint;
    private InputMethodManager inputMethodManager;
    private TransmitPointAdapter adapter;
    /**
     * Rows shown by the adapter; replaced by a fresh query result each time showLoading3 runs with
     * a non-null currentPoint.
     */
    private List<TransmitPointEntity> transmitPoints = new ArrayList<TransmitPointEntity>();

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_localresource, menu);
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so Minecraft processes are ended whenever this screen comes back
        // to the foreground.
        MinecraftPackages.killMinecraftProcesses(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any selected menu item toggles edit mode first, so the title set next reflects the new
        // mode: the delete label while editing, the edit label after leaving.
        hideLoading2();
        item.setTitle(editMode ? getString(R.string.menu_delete) : getString(R.string.menu_edit));
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void handleExtras(Bundle extras) {
        // getSerializable returns null when the key is missing, which leaves currentPoint null;
        // showLoading3 then skips the query and gives the adapter the initially empty list.
        currentPoint = (TransmitPointEntity) extras.getSerializable("extra_modify_transmit");
    }


    @Override
    protected int getLayoutId() {
        return R.layout.mc4399_activity_transmit;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onInitToolbar() {

    }

    @Override
    protected void initViews() {
        // 初始化recycleview
        rvTransmitPoint.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TransmitPointAdapter(rvTransmitPoint, TransMitActivity.this);
        rvTransmitPoint.setAdapter(adapter);
        adapter.setOnChildClickListener(new BaseRecyclerAdapter.OnItemChildClickListener<TransmitPointEntity>() {
            @Override
            public void onItemChildClick(View view, TransmitPointEntity data, int position, int viewType) {
                if (editMode) {
                    // position indexes transmitPoints directly, which matches the adapter rows
                    // because showLoading3 passes this list to the adapter.
                    transmitPoints.get(position).setSelected(!transmitPoints.get(position).isSelected());
                    adapter.notifyDataSetChanged();
                } else {
                    teleportTo(data);
                }
            }
        });
        ViewClickUtils.setClickListener(tpSubmit, new Action1() {
            @Override
            public void call(Object o) {
                showSaveDialog();
            }
        });
        showLoading3();
    }

    private void showLoading3() {
        if (currentPoint != null) {
            // Casting truncates toward zero, so a coordinate of -3.7 is shown as -3.
            String positionText = String.format("玩家当前坐标x:%d,y:%d,z:%d", (int) currentPoint.getPosx(), (int) currentPoint.getPosy(), (int) currentPoint.getPosz());
            mPositionNow.setText(positionText);
            transmitPoints = new Select()
                    .from(TransmitPointEntity.class)
                    .where(TransmitPointProperties.path.eq(currentPoint.getPath()))
                    .orderBy(TransmitPointProperties.id, false)
                    .queryList();
            // Reapplies the current edit flag to the freshly loaded entities and updates the
            // empty-text visibility.
            refreshEditState();
        }
        adapter.setData(transmitPoints);
    }

    private void hideLoading2() {
        editMode = !editMode;
        if (editMode) {
           refreshEditState();
        } else {
            // Leaving edit mode deletes each selected point from the database before showLoading3
            // reloads, so the deleted rows disappear from the list.
            for (TransmitPointEntity point : transmitPoints) {
                if (point.isSelected()) {
                    point.delete();
                }
            }
            showLoading3();
        }

    }

    private void refreshEditState() {
        for (TransmitPointEntity point : transmitPoints) {
            point.setEdit(editMode);
        }
        adapter.notifyDataSetChanged();
        textTransmitEmpty.setVisibility(transmitPoints.size() == 0 ? View.VISIBLE : View.GONE);
    }

    private void teleportTo(TransmitPointEntity point) {
        // The point is posted on the event bus, then becomes currentPoint so the header shows its
        // coordinates and the list is reloaded for its path.
        EventBus.getInstance().post(new TransmitPointHolder().setTransmitPoint(point));
        this.currentPoint = point;
        showLoading3();
        ToastUtils.show(TransMitActivity.this, "传送成功");
    }

    private void showSaveDialog() {
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        }
        final AlertDialog dialog = new AlertDialog.Builder(TransMitActivity.this).create();
        dialog.show();
        Window _window = dialog.getWindow();
        dialog.setCancelable(false);
        // AlertDialog can keep the soft keyboard away through FLAG_ALT_FOCUSABLE_IM; clearing it
        // lets the name field receive the input method.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        _window.setContentView(R.layout.mc4399_view_save_transmit);
        TextView position_dia = (TextView) _window.findViewById(R.id.tv_position_dia);
        position_dia.setText(String.format("x:%d , y:%d , z:%d", (int) currentPoint.getPosx(), (int) currentPoint.getPosy(), (int) currentPoint.getPosz()));
        Button cancle = (Button) _window.findViewById(R.id.btn_transmit_save_cancel);
        final EditText editText = (EditText) _window.findViewById(R.id.ed_transmit_name);
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();

        // Opens the keyboard 500 ms after the dialog appears, then cancels the timer so its thread
        // ends after one run.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
                timer.cancel();
            }
        }, 500);

        ViewClickUtils.setClickListener(cancle, new Action1() {
            @Override
            public void call(Object o) {
                // Cancel saves nothing; it hides the keyboard using the dialog window's token
                // before dismissing.
                editText.clearFocus();
                inputMethodManager.hideSoftInputFromWindow(dialog.getWindow().getDecorView().getWindowToken(), 0); //隐藏键盘
                dialog.dismiss();
            }
        });
        Button confirm = (Button) _window.findViewById(R.id.btn_transmit_save_ok);

        ViewClickUtils.setClickListener(confirm, new Action1() {
            @Override
            public void call(Object o) {
                String title = editText.getText().toString();
                TransmitPointEntity point = new TransmitPointEntity();

                // An empty name gets the default title with the smallest free number: with
                // existing titles 未命名 and 未命名(1), the first pass renames to 未命名(1), the second to
                // 未命名(2), and the third finds no match and ends.
                if (title.isEmpty()) {
                    int i = 1;
                    title = "未命名";
                    boolean find;
                    do {
                        find = false;
                        for (TransmitPointEntity transmitPoint : transmitPoints) {
                            if (transmitPoint.getTitle().equals(title)) {
                                title = "未命名(" + i + ")";
                                find = true;
                                break;
                            }
                        }
                        i++;
                    } while (find);

                } else if (title.length() > 10) {
                    // Non-empty names longer than ten characters are rejected, and the dialog
                    // stays open for another try.
                    ToastUtils.show(TransMitActivity.this, "坐标名称不能超过十个字");
                    return;
                }

                // The new point copies path, level name and coordinates from currentPoint, so it
                // matches the query that showLoading3 runs right after the save.
                point.setTitle(title);
                point.setPath(currentPoint.getPath());
                point.setLevelName(currentPoint.getLevelName());
                point.setPosx(currentPoint.getPosx());
                point.setPosy(currentPoint.getPosy());
                point.setPosz(currentPoint.getPosz());
                point.save();
                showLoading3();
                editText.clearFocus();
                inputMethodManager.hideSoftInputFromWindow(dialog.getWindow().getDecorView().getWindowToken(), 0); //隐藏键盘
                dialog.dismiss();
            }
        });
    }
}
