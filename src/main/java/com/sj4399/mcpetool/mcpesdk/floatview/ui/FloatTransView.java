/*
 * Shows a floating panel with the player's current position and four saved teleport slots. Each
 * save button writes the current coordinates as an "x:.. y:.. z:.." string to the "playerloc"
 * preferences, keyed by world name, and to the matching shared FloatSetting field. Each back
 * button parses that field and moves the player entity there through ScriptManager. The widgets
 * are bound in initView, so updateVew, refreshTPList, setPlayerlocnow and onClick all need
 * initView to have run with a non-null view. Coordinates are only read from FloatSetting here;
 * this panel never asks the game for them.
 */
package com.sj4399.mcpetool.mcpesdk.floatview.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sj4399.mcpetool.mcpesdk.floatview.util.FloatSetting;
import com.sj4399.mcpetool.mcpesdk.mcpelauncher.R;
import com.sj4399.mcpetool.mcpesdk.mcpelauncher.ScriptManager;

/**
 * FloatBaseView的子类,实现传送
 */
public class FloatTransView extends FloatBaseView implements View.OnClickListener {

    /**
     * Label for the live position, written in the same string format the slots use.
     */
    private TextView playerlocnow;
    /**
     * One label per slot, each showing that slot's cached string from FloatSetting.
     */
    private TextView save_pt_tv1, save_pt_tv2, save_pt_tv3, save_pt_tv4;
    /**
     * Opened in initView; onClick writes each saved point through it.
     */
    private SharedPreferences mySharedPreferences;
    /**
     * Scratch state for the last back-button click: the split tokens and the parsed x, y, z, used
     * only inside onClick.
     */
    private String[] pos;
    private float x, y, z;

    public FloatTransView(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    public void initView(Context context) {
        // The base setup runs first because the inherited view checked next is only read after it.
        super.initView(context);
        // With a null view nothing is bound, so the text fields and preferences stay null and the
        // panel has no listeners.
        if (null != view) {

            playerlocnow = (TextView) view.findViewById(R.id.playerlocnow);

            save_pt_tv1 = (TextView) view.findViewById(R.id.save_pt_tv1);
            save_pt_tv2 = (TextView) view.findViewById(R.id.save_pt_tv2);
            save_pt_tv3 = (TextView) view.findViewById(R.id.save_pt_tv3);
            save_pt_tv4 = (TextView) view.findViewById(R.id.save_pt_tv4);

            // Buttons stay local because only their listeners matter; onClick tells them apart by
            // view id.
            Button save_pt_btn1 = (Button) view.findViewById(R.id.save_pt_btn1);
            Button save_pt_btn2 = (Button) view.findViewById(R.id.save_pt_btn2);
            Button save_pt_btn3 = (Button) view.findViewById(R.id.save_pt_btn3);
            Button save_pt_btn4 = (Button) view.findViewById(R.id.save_pt_btn4);

            Button back_pt_btn1 = (Button) view.findViewById(R.id.back_pt_btn1);
            Button back_pt_btn2 = (Button) view.findViewById(R.id.back_pt_btn2);
            Button back_pt_btn3 = (Button) view.findViewById(R.id.back_pt_btn3);
            Button back_pt_btn4 = (Button) view.findViewById(R.id.back_pt_btn4);

            // Private preferences file; onClick builds its keys as worldName + "#player_loc" +
            // slot number.
            mySharedPreferences = context.getSharedPreferences("playerloc", Context.MODE_PRIVATE);

            save_pt_btn1.setOnClickListener(this);
            save_pt_btn2.setOnClickListener(this);
            save_pt_btn3.setOnClickListener(this);
            save_pt_btn4.setOnClickListener(this);

            back_pt_btn1.setOnClickListener(this);
            back_pt_btn2.setOnClickListener(this);
            back_pt_btn3.setOnClickListener(this);
            back_pt_btn4.setOnClickListener(this);
        }
    }

    /**
     * Redraws the live position line and all four slot labels from FloatSetting; the two calls
     * read separate fields, so their order does not matter.
     */
    public void updateVew() {
        setPlayerlocnow();
        refreshTPList();
    }

    /**
     * 更新四个点的坐标,即刷新表单
     */
    public void refreshTPList() {
        // Reads the in-memory strings, not the preferences; an empty slot shows as a blank label.
        save_pt_tv1.setText(FloatSetting.playerloc1);
        save_pt_tv2.setText(FloatSetting.playerloc2);
        save_pt_tv3.setText(FloatSetting.playerloc3);
        save_pt_tv4.setText(FloatSetting.playerloc4);
    }

    /**
     * 更新当前坐标
     */
    public void setPlayerlocnow() {
        // Builds the string format that back-button parsing expects, e.g. x 10.5, y 64.0, z -3.25
        // gives "x:10.5 y:64.0 z:-3.25".
        playerlocnow.setText("x:" + FloatSetting.playerlocx + " y:" + FloatSetting.playerlocy +
                " z:" + FloatSetting.playerlocz);
    }

    @Override
    public void onClick(View v) {
        // An editor is made on every click, though only the save branches write through it.
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        int id = v.getId();
        if (id == R.id.save_pt_btn1) {
            // The key is scoped by world, so slot 1 in world "a" is stored as "a#player_loc1" and
            // does not clash with another world's slot 1.
            editor.putString(FloatSetting.worldName + "#player_loc1", "x:" + FloatSetting.playerlocx + " y:" + FloatSetting.playerlocy +
                    " z:" + FloatSetting.playerlocz);
            // commit writes synchronously, before the cache and label are updated.
            editor.commit();
            // Updating the in-memory copy lets the back button use the new point at once without
            // rereading preferences.
            FloatSetting.playerloc1 = "x:" + FloatSetting.playerlocx + " y:" + FloatSetting.playerlocy +
                    " z:" + FloatSetting.playerlocz;
            save_pt_tv1.setText(FloatSetting.playerloc1);
        } else if (id == R.id.save_pt_btn2) {
            // Same as slot 1, with key suffix "#player_loc2" and the second label.
            editor.putString(FloatSetting.worldName + "#player_loc2", "x:" + FloatSetting.playerlocx + " y:" + FloatSetting.playerlocy +
                    " z:" + FloatSetting.playerlocz);
            editor.commit();
            FloatSetting.playerloc2 = "x:" + FloatSetting.playerlocx + " y:" + FloatSetting.playerlocy +
                    " z:" + FloatSetting.playerlocz;
            save_pt_tv2.setText(FloatSetting.playerloc2);
        } else if (id == R.id.save_pt_btn3) {
            // Same as slot 1, for slot 3.
            editor.putString(FloatSetting.worldName + "#player_loc3", "x:" + FloatSetting.playerlocx + " y:" + FloatSetting.playerlocy +
                    " z:" + FloatSetting.playerlocz);
            editor.commit();
            FloatSetting.playerloc3 = "x:" + FloatSetting.playerlocx + " y:" + FloatSetting.playerlocy +
                    " z:" + FloatSetting.playerlocz;
            save_pt_tv3.setText(FloatSetting.playerloc3);
        } else if (id == R.id.save_pt_btn4) {
            // Same as slot 1, for slot 4.
            editor.putString(FloatSetting.worldName + "#player_loc4", "x:" + FloatSetting.playerlocx + " y:" + FloatSetting.playerlocy +
                    " z:" + FloatSetting.playerlocz);
            editor.commit();
            FloatSetting.playerloc4 = "x:" + FloatSetting.playerlocx + " y:" + FloatSetting.playerlocy +
                    " z:" + FloatSetting.playerlocz;
            save_pt_tv4.setText(FloatSetting.playerloc4);
        } else if (id == R.id.back_pt_btn1) {
            // An empty string means nothing was saved, so the click does nothing.
            if (!FloatSetting.playerloc1.equals("")) {
                // Trace: "x:10.5 y:64.0 z:-3.25" splits on spaces into three tokens, and
                // substring(2) drops each two-character prefix, giving 10.5, 64.0 and -3.25. Any
                // other shape throws from indexing or parseFloat, and nothing here catches it.
                pos = FloatSetting.playerloc1.split(" ");
                x = Float.parseFloat(pos[0].substring(2, pos[0].length()));
                y = Float.parseFloat(pos[1].substring(2, pos[1].length()));
                z = Float.parseFloat(pos[2].substring(2, pos[2].length()));

                // Moves the entity returned for the player to the parsed point.
                ScriptManager.nativeSetPosition(ScriptManager.nativeGetPlayerEnt(), x, y, z);
            }
        } else if (id == R.id.back_pt_btn2) {
            // Same parse and move as slot 1, using slot 2's string.
            if (!FloatSetting.playerloc2.equals("")) {
                pos = FloatSetting.playerloc2.split(" ");
                x = Float.parseFloat(pos[0].substring(2, pos[0].length()));
                y = Float.parseFloat(pos[1].substring(2, pos[1].length()));
                z = Float.parseFloat(pos[2].substring(2, pos[2].length()));

                ScriptManager.nativeSetPosition(ScriptManager.nativeGetPlayerEnt(), x, y, z);
            }
        } else if (id == R.id.back_pt_btn3) {
            // Same parse and move as slot 1, using slot 3's string.
            if (!FloatSetting.playerloc3.equals("")) {
                pos = FloatSetting.playerloc3.split(" ");
                x = Float.parseFloat(pos[0].substring(2, pos[0].length()));
                y = Float.parseFloat(pos[1].substring(2, pos[1].length()));
                z = Float.parseFloat(pos[2].substring(2, pos[2].length()));

                ScriptManager.nativeSetPosition(ScriptManager.nativeGetPlayerEnt(), x, y, z);
            }
        } else if (id == R.id.back_pt_btn4) {
            // Same parse and move as slot 1, using slot 4's string.
            if (!FloatSetting.playerloc4.equals("")) {
                pos = FloatSetting.playerloc4.split(" ");
                x = Float.parseFloat(pos[0].substring(2, pos[0].length()));
                y = Float.parseFloat(pos[1].substring(2, pos[1].length()));
                z = Float.parseFloat(pos[2].substring(2, pos[2].length()));

                ScriptManager.nativeSetPosition(ScriptManager.nativeGetPlayerEnt(), x, y, z);
            }
        }
    }
}
