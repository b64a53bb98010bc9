/*
 * A small test panel of two stacked buttons is shown as a floating window over an Activity, and
 * its click handlers call into ScriptManager's native player, item and entity functions.
 * attachWindow builds the view, adds it to the Activity's WindowManager and then wires both
 * listeners. The listeners share the static vec3, a snapshot of the player location. The private
 * static helpers each query or toggle one native value and log or toast the result.
 */
package com.sj4399.mcpetool.mcpesdk.test;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.sj4399.mcpetool.mcpesdk.mcpelauncher.ScriptManager;
import com.sj4399.mcpetool.mcpesdk.mcpelauncher.api.modpe.RendererManager;

public class TestFloatView extends LinearLayout {
    private static final String TAG = TestFloatView.class.getSimpleName();
    static final int DUCK = 10;
    static final int CHICKEN = 5898;
    static final int SHEEP = 5901;
    static final int BAT = 33034;
    static final int ZOMBIE = 199456;
    static final int TEST = 264995;

    private Button button1;
    private Button button2;

    public TestFloatView(Context context) {
        super(context);

        init(context);
    }

    /**
     * The buttons are created here, during construction, so the two setter methods below never see
     * a null button.
     */
    private void init(Context context) {
        setOrientation(LinearLayout.VERTICAL);

        button1 = new Button(context);
        button1.setText("test1");

        button2 = new Button(context);
        button2.setText("test2");

        this.addView(button1);
        this.addView(button2);
    }

    /**
     * Returns this so both listeners can be set in one chained expression.
     */
    public TestFloatView setButton1ClickListener(OnClickListener listener) {
        button1.setOnClickListener(listener);
        return this;
    }

    public TestFloatView setButton2ClickListener(OnClickListener listener) {
        button2.setOnClickListener(listener);
        return this;
    }

    static Vec3 vec3;
    static float g_float = 10;
    static int slot = 0;
    static float yaw = 0.f;
    static float pitch = 0.f;
    static boolean g_bool = false;
    static long g_id = -1L;

    /**
     * Each new instance reads the player location once, through the field initializers, so its x,
     * y and z are a snapshot that later player movement does not change.
     */
    private static class Vec3 {
        float x = ScriptManager.nativeGetPlayerLoc(0);
        float y = ScriptManager.nativeGetPlayerLoc(1);
        float z = ScriptManager.nativeGetPlayerLoc(2);
    }

    public static void attachWindow(final Activity ctx) {
        TestFloatView testFloatView = new TestFloatView(ctx);

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.format = 1;
        DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
        float scale = dm.density;
        // Sizes are in dp scaled by density; at density 2.0 the window is 120 by 200 pixels and
        // sits 200 pixels from the top.
        params.width = (int) (scale * 60);
        params.height = (int) (scale * 100);
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.y = (int) (scale * 100);
        // The window takes no key focus, and touches outside it pass to the windows behind, so the
        // Activity keeps working under the panel.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

        ctx.getWindowManager().addView(testFloatView, params);
        testFloatView
                .setButton1ClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        ScriptManager.nativeGetPlayerEnt();
                        // The first click takes a location snapshot, and each later click lowers
                        // its z by 10, until button2 replaces vec3 with a fresh snapshot.
                        if (vec3 == null) {
                            vec3 = new Vec3();
                        } else {
                            vec3.z -= 10;
                        }

                        ScriptManager.nativeAddItemCreativeInv(DUCK, 20, 0);
                    }

                });

        testFloatView.setButton2ClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                ScriptManager.nativeGetPlayerEnt();

                testNativePlayerLoc();

                // This replaces the shared snapshot with the current location, which resets the
                // offsets button1 has applied.
                vec3 = new Vec3();

                RendererManager.NativeRendererApi.createHumanoidRenderer();
            }
        });
    }

    private static void showArmorAt(long id, int pos) {
        // The third argument picks which value is read: 0 for the id, 1 for data, 2 for the count.
        int theId = ScriptManager.nativeMobGetArmor(id, pos, 0);
        int data = ScriptManager.nativeMobGetArmor(id, pos, 1);
        int number = ScriptManager.nativeMobGetArmor(id, pos, 2);
        String string = String.format("nativeMobGetArmor(%d) id: %d, data:%d, count:%d",
                pos, theId, data, number);
        Log.e(TAG, string);
    }

    private static void testItemName() {
        // Trace: i=0 logs item 0 with data 0, then the inner loop checks data 1 for i=0..15 and
        // stops at 16. The outer ++i makes i 17, so the outer loop logs data 0 only for item 0 and
        // items 17 to 499.
        for (int i = 0; i < 500; ++i) {
            String name = ScriptManager.nativeGetItemName(i, 0, false);
            Log.e(TAG, String.format("%3d_0 : %s", i, name));
            // the inner loop advances the outer counter as well
            for (; i < 16; ++i) {
                name = ScriptManager.nativeGetItemName(i, 1, false);
                if (name != null) {
                    Log.e(TAG, String.format("%3d_%2d : %s", i, 1, name));
                }
            }
        }
    }

    private static void testNativeGetSlotIventory() {
        for (int i = 0; i < 36; ++i) {
            Log.e(TAG, "slot: " + i);
            Log.e(TAG, "\tid:\t" + ScriptManager.nativeGetSlotInventory(i, 0));
            Log.e(TAG, "\tdamage:\t" + ScriptManager.nativeGetSlotInventory(i, 1));
            Log.e(TAG, "\tamount:\t" + ScriptManager.nativeGetSlotInventory(i, 2));
        }
    }

    private static long spawnMob(int id) {
        // This local shadows the static vec3, so spawning reads the current player location and
        // leaves the shared snapshot untouched.
        Vec3 vec3 = new Vec3();
        return ScriptManager.nativeSpawnEntity(vec3.x, vec3.y, vec3.z, id, null);
    }

    private static void testNativePlayerLoc() {
        String s = String.format("PlayerLoc: (%f, %f, %f)"
                , ScriptManager.nativeGetPlayerLoc(0)
                , ScriptManager.nativeGetPlayerLoc(1)
                , ScriptManager.nativeGetPlayerLoc(2)
        );
        Log.e(TAG, s);
    }

    private static void testSetFly() {
        String s = String.format("before set: is can fly = %s", ScriptManager.nativePlayerCanFly());
        Log.e(TAG, s);
        // The flag is toggled by reading its current value and writing the opposite, and the log
        // lines show its state before and after.
        ScriptManager.nativePlayerSetCanFly(!ScriptManager.nativePlayerCanFly());
        s = String.format("after  set: is can fly = %s", ScriptManager.nativePlayerCanFly());
        Log.e(TAG, s);
    }

    private static void testnativeFlying() {
        String s = String.format("before set: is flying = %s", ScriptManager.nativePlayerIsFlying());
        Log.e(TAG, s);
        ScriptManager.nativePlayerSetFlying(!ScriptManager.nativePlayerIsFlying());
        s = String.format("after  set: is flying = %s", ScriptManager.nativePlayerIsFlying());
        Log.e(TAG, s);
    }

    private static void testGetGameType(Activity ctx) {
        switch (ScriptManager.nativeGetGameType()) {
            case 0:
                Toast.makeText(ctx, "GAME_TYPE_SURVIVE", Toast.LENGTH_SHORT).show();
                break;
            case 1:
                Toast.makeText(ctx, "GAME_TYPE_CREATIVE", Toast.LENGTH_SHORT).show();
                break;
            // Any game type other than 0 or 1 shows the failure toast.
            default:
                Toast.makeText(ctx, "get address failed!", Toast.LENGTH_SHORT).show();
        }
    }
}
