package com.sj4399.mcpetool.app.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.sj4399.comm.library.bus.EventBus;
import com.sj4399.mcpetool.event.GameVersionEvent;
import com.sj4399.mcpetool.event.NameHolder;
import com.sj4399.mcpetool.event.GamePackageChangedEvent;

/**
 * Hears packages being added, replaced or removed; when one is Minecraft PE
 * (com.mojang.minecraftpe...), posts a GameVersionEvent (the home page) and a
 * GamePackageChangedEvent (the version manager) so the installed version is shown again; an added
 * package is posted as a NameHolder ("package:name").
 */
public class McGameReceiver extends BroadcastReceiver {

    private static final String GAME_PACKAGE_PREFIX = "com.mojang.minecraftpe";

    @Override
    public void onReceive(Context context, Intent intent) {
        Uri data = intent.getData();
        String packageName = data == null ? null : data.getSchemeSpecificPart();
        if (packageName != null && packageName.startsWith(GAME_PACKAGE_PREFIX)) {
            EventBus.getInstance().post(new GameVersionEvent());
            EventBus.getInstance().post(new GamePackageChangedEvent());
        }
        // An added package is also told to the screens that wait for an install (web game pages).
        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction()) && packageName != null) {
            EventBus.getInstance().post(new NameHolder(intent.getDataString()));
        }
    }
}
