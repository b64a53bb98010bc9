/*
 * A floating panel that changes game options through ScriptManager native calls: game mode, day or
 * night, move speed, the die-no-fall flag, flying, and two InternalJS scripts, jsSmallMap and
 * jsShowBlood. initView has to run before any handler, because it binds the widgets, makes this
 * object their click listener, opens the "itemsave" preferences and calls InternalJS.init. Clicks
 * push changes into the game, and updateView pulls game state back into the widgets once the
 * enter-map flag is 2. The backpack helpers store inventory slots as text under
 * FloatSetting.worldName and add them back through nativeAddItemInventory.
 */
package com.sj4399.mcpetool.mcpesdk.floatview.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.Checkable;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ToggleButton;

import com.sj4399.mcpetool.mcpesdk.floatview.util.FloatSetting;
import com.sj4399.mcpetool.mcpesdk.floatview.util.FloatUtil;
import com.sj4399.mcpetool.mcpesdk.floatview.util.InternalJS;
import com.sj4399.mcpetool.mcpesdk.mcpelauncher.R;
import com.sj4399.mcpetool.mcpesdk.mcpelauncher.ScriptManager;
import com.sj4399.mcpetool.mcpesdk.utils.McLauncherStatUtil;

import java.io.File;
import java.io.IOException;

public class FloatOptionView extends FloatBaseView implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    private RadioGroup rgGameType;
    private RadioGroup rgGameTime;
    private RadioButton rbCreate;
    private RadioButton rbSurvive;
    private RadioButton rbTimeDay;
    private RadioButton rbTimeNight;
    private ToggleButton tgFastRun;
    private ToggleButton tgDieFall;
    private ToggleButton tgSmallMap;
    private ToggleButton tgShowBlood;
    private ToggleButton tgCanFly;
    /**
     * Kept so the click handlers can pass a context to McLauncherStatUtil.
     */
    private Context mContext;

    /**
     * Any game time at or above this value counts as night in getGameTime, and this is also the
     * time written when night is picked.
     */
    public final static long GAMEtIME_NIGHT_START = 13000;

    /**
     * This is the time written when day is picked, not a result code like GAMETIME_DAY.
     */
    public final static long GAMETIME_DAY_START = 1;

    /**
     * getGameTime returns these codes, and updateView compares its result with 0 directly.
     */
    public final static int GAMETIME_DAY = 0;

    public final static int GAMETIME_NIGHT = 1;

    /**
     * Passed to and compared with ScriptManager's game type, and updateView treats any value other
     * than GAMETYPE_CREATE as survival.
     */
    public final static int GAMETYPE_CREATE = 1;

    public final static int GAMETYPE_SURVIVE = 0;

    /**
     * The paths are built in initView under the private modscripts directory, and building a File
     * object does not create the file.
     */
    private File jsfile_fastrun;

    private File jsfile_dienofall;

    private File jsfile_showbloodp;

    private File jsfile_smallmap;
    /**
     * Holds one serialized inventory per world name and stays null until initView finds an
     * inflated view.
     */
    private SharedPreferences mySharedPreferences2;

    public final static String SCRIPTS_DIR = "modscripts";
    public final static String JS_FASTRUN_NAME = "1.js";
    public final static String JS_SHOWBLOOD_NAME = "2.js";
    public final static String JS_DIENOFALL_NAME = "3.js";
    public final static String JS_SMALLMAP_NAME = "4.js";

    /**
     * Only stores the context, so the widget fields stay null until initView runs with a non-null
     * view.
     */
    public FloatOptionView(Context context, int layoutId) {
        super(context, layoutId);
        this.mContext = context;

    }

    @Override
    public void initView(Context context) {
        super.initView(context);
        // All binding is skipped when the base class has no inflated view.
        if (view != null) {
            rgGameType = (RadioGroup) view.findViewById(R.id.float_gamemode_rg);
            rgGameTime = (RadioGroup) view.findViewById(R.id.float_time_rg);
            rbCreate = (RadioButton) view.findViewById(R.id.float_gamemode_create);
            rbSurvive = (RadioButton) view.findViewById(R.id.float_gamemode_survive);
            rbTimeDay = (RadioButton) view.findViewById(R.id.float_time_day);
            rbTimeNight = (RadioButton) view.findViewById(R.id.float_time_night);
            tgFastRun = (ToggleButton) view.findViewById(R.id.fastrun_tog);
            tgDieFall = (ToggleButton) view.findViewById(R.id.dienofall_tog);
            tgCanFly = (ToggleButton) view.findViewById(R.id.float_fly);
            tgSmallMap = (ToggleButton) view.findViewById(R.id.smallmap_tog);
            tgShowBlood = (ToggleButton) view.findViewById(R.id.showblood_tog);

            // Only the time group gets a checked-change listener, and every button is also routed
            // to onClick, which does the actual work.
            rgGameTime.setOnCheckedChangeListener(this);
            rbTimeDay.setOnClickListener(this);
            rbTimeNight.setOnClickListener(this);
            rbCreate.setOnClickListener(this);
            rbSurvive.setOnClickListener(this);
            tgFastRun.setOnClickListener(this);
            tgDieFall.setOnClickListener(this);
            tgCanFly.setOnClickListener(this);
            tgSmallMap.setOnClickListener(this);
            tgShowBlood.setOnClickListener(this);
            // getDir in mode 0 (MODE_PRIVATE) creates the modscripts directory if it is absent and
            // returns it.
            jsfile_fastrun = new File(context.getDir(SCRIPTS_DIR, 0), JS_FASTRUN_NAME);
            jsfile_dienofall = new File(context.getDir(SCRIPTS_DIR, 0), JS_DIENOFALL_NAME);
            jsfile_smallmap = new File(context.getDir(SCRIPTS_DIR, 0), JS_SMALLMAP_NAME);
            jsfile_showbloodp = new File(context.getDir(SCRIPTS_DIR, 0), JS_SHOWBLOOD_NAME);

            mySharedPreferences2 = context.getSharedPreferences("itemsave",
                    Context.MODE_PRIVATE);

            // Prepares the script handles that onClick and updateView pass to
            // ScriptManager.setEnabled and isEnabled.
            InternalJS.init(context);
        }
    }

    /**
     * Dispatches on the view id, and a toggle has already flipped its checked state when this
     * runs. A radio button acts only while it is checked, so clicking an already checked one
     * applies the same mode or time again.
     */
    @Override
    public void onClick(View v) {
        int btnid = v.getId();
        if (btnid == R.id.fastrun_tog) {
            // Checked doubles the speed to 0.2 and unchecked restores 0.1, and only switching on
            // is reported to stats.
            if (((Checkable) v).isChecked()) {
                ScriptManager.nativePlayerSetSpeed(0.2f); //设置移动速度
                McLauncherStatUtil.clickFloatFastRun(mContext);
            } else {
                ScriptManager.nativePlayerSetSpeed(0.1f); //设置移动速度
            }
        } else if (btnid == R.id.dienofall_tog) {
            ScriptManager.nativeSetDieNoFall(((Checkable) v).isChecked());
            // This stat event fires on both on and off clicks, unlike fast run.
            McLauncherStatUtil.clickFloatDeadWithoutFall(mContext);
        } else if (btnid == R.id.float_fly) {
            ScriptManager.nativePlayerSetCanFly(((Checkable) v).isChecked());
            McLauncherStatUtil.clickFloatFly(mContext);
        } else if (btnid == R.id.smallmap_tog) {
            boolean isShowSmallMap = ((Checkable) v).isChecked();

            // If setEnabled throws an IOException, it is printed, the stat call is skipped and the
            // toggle keeps its new checked state.
            try {
                ScriptManager.setEnabled(InternalJS.jsSmallMap, isShowSmallMap);
                if (isShowSmallMap) McLauncherStatUtil.clickFloatMapOpen(mContext);
                else McLauncherStatUtil.clickFloatMapClose(mContext);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (btnid == R.id.showblood_tog) {
            boolean isShowBlood = ((Checkable) v).isChecked();
            try {
                ScriptManager.setEnabled(InternalJS.jsShowBlood, isShowBlood);
                // Only enabling is reported, and disabling sends no stat event.
                if (isShowBlood) McLauncherStatUtil.clickFloatShowBlood(mContext);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (btnid == R.id.float_gamemode_create) {
            if (rbCreate.isChecked()) {
                // Checking through the group keeps the pair exclusive before the game type is set.
                rgGameType.check(R.id.float_gamemode_create);
                setGameMode(GAMETYPE_CREATE);
            }
        } else if (btnid == R.id.float_gamemode_survive) {
            if (rbSurvive.isChecked()) {
                rgGameType.check(R.id.float_gamemode_survive);
                setGameMode(GAMETYPE_SURVIVE);
            }
        } else if (btnid == R.id.float_time_day) {
            // Day writes time 1 and night writes 13000, the same boundary getGameTime uses to
            // decide night.
            if (rbTimeDay.isChecked()) {
                setGameTime(GAMETIME_DAY_START);
            }
        } else if (btnid == R.id.float_time_night) {
            if (rbTimeNight.isChecked()) {
                setGameTime(GAMEtIME_NIGHT_START);
            }
        }
    }

    /**
     * Does nothing, because time changes are handled by the button clicks in onClick.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

    }

    /**
     * Mirrors game state into the widgets and returns early unless the flag is 2. setChecked and
     * check do not fire onClick, so nothing is pushed back to the game.
     */
    public void updateView() {
        // 2: the game has entered a map
        if (FloatUtil.getEnterMapFlag() != 2) {
            return;
        }
        if (getGameMode() == GAMETYPE_CREATE) {
            rgGameType.check(R.id.float_gamemode_create);
        } else {
            rgGameType.check(R.id.float_gamemode_survive);
        }

        // For example, a game time of 6000 gives GAMETIME_DAY (0) and selects day, while 13000
        // selects night.
        if (getGameTime() == 0) {
            rgGameTime.check(R.id.float_time_day);
        } else {
            rgGameTime.check(R.id.float_time_night);
        }
        tgCanFly.setChecked(ScriptManager.nativePlayerCanFly());
        boolean isdienofall = ScriptManager.nativeIsDieNoFall();
        tgDieFall.setChecked(isdienofall);
        // Each script toggle follows whether ScriptManager reports that script as enabled.
        boolean isshowblood = ScriptManager.isEnabled(InternalJS.jsShowBlood);
        tgShowBlood.setChecked(isshowblood);
        boolean issmallmap = ScriptManager.isEnabled(InternalJS.jsSmallMap);
        tgSmallMap.setChecked(issmallmap);
    }


    /**
     * Only the one threshold matters, so any time of 13000 or more, however large, counts as
     * night.
     */
    private int getGameTime() {
        long time = ScriptManager.nativeGetTime();
        return time < GAMEtIME_NIGHT_START ? GAMETIME_DAY : GAMETIME_NIGHT;
    }


    /**
     * Reads slots 9 through 44 (36 slots), using field 0 for id, 1 for damage and 2 for count, and
     * appends each slot as id:damage:count; two slots might give "1:0:64;5:2:3;". This overwrites
     * any earlier entry for the current world name, and commit writes it synchronously.
     */
    private void saveBackPack() {
        SharedPreferences.Editor et = mySharedPreferences2.edit();
        String s = "";

        for (int i = 9; i < 45; i++) {
            int id = ScriptManager.nativeGetSlotInventory(i, 0);
            int damage = ScriptManager.nativeGetSlotInventory(i, 1);
            int count = ScriptManager.nativeGetSlotInventory(i, 2);
            // Slots with count 0 are skipped, so an empty inventory is stored as the empty string.
            if (count != 0) {
                s = s + id + ":" + damage + ":" + count + ";";
            }
        }
        et.putString(FloatSetting.worldName, s);
        et.commit();
    }

    /**
     * Reverses saveBackPack by splitting on ';' and then ':'. nativeAddItemInventory takes id,
     * count, damage, so the stored third field goes second: "1:0:64;" adds id 1 with count 64 and
     * damage 0.
     */
    private void getBackPack() {
        String result = mySharedPreferences2.getString(FloatSetting.worldName, "");
        String[] stemps = result.split(";");
        // This guard is needed because splitting an empty string gives one empty element, and
        // parsing it would throw.
        if (!result.equals("")) {
            String temp1 = "";
            String temp2 = "";
            String temp3 = "";
            for (int i = 0; i < stemps.length; i++) {

                temp1 = stemps[i].split(":")[0];
                temp2 = stemps[i].split(":")[1];
                temp3 = stemps[i].split(":")[2];
                ScriptManager.nativeAddItemInventory(Integer.parseInt(temp1), Integer.parseInt(temp3), Integer.parseInt(temp2));
            }
        }
    }

    private void setGameTime(long time) {
        ScriptManager.nativeSetTime(time);
    }

    private int getGameMode() {
        return ScriptManager.nativeGetGameType();
    }

    private void setGameMode(int mode) {
        ScriptManager.nativeSetGameType(mode);
    }

    private boolean getCanFly() {
        return ScriptManager.nativePlayerCanFly();
    }

    private boolean isDieFall() {
        return ScriptManager.nativeIsDieNoFall();
    }

    /**
     * Sets both the permission to fly and the flying state to the same flag.
     */
    private void setCanFly(boolean flag) {
        ScriptManager.nativePlayerSetCanFly(flag);
        ScriptManager.nativePlayerSetFlying(flag);
    }

    private void setDieFall(boolean flag) {
        ScriptManager.nativeSetDieNoFall(flag);
    }

    /**
     * Reads the can-fly state from the game and inverts it, then shows the new value on the
     * toggle.
     */
    private void setFlyState() {
        if (getCanFly()) {
            tgCanFly.setChecked(false);
            setCanFly(false);
        } else {
            tgCanFly.setChecked(true);
            setCanFly(true);
        }
    }

    /**
     * Flips the die-no-fall flag by reading it back from the game, and logs the value before the
     * change.
     */
    private void setDieFallStatus() {
        Log.i("scriptmanager", " is false " + isDieFall());
        if (ScriptManager.nativeIsDieNoFall()) {
            ScriptManager.nativeSetDieNoFall(false);
        } else {

            ScriptManager.nativeSetDieNoFall(true);
        }
    }

}
