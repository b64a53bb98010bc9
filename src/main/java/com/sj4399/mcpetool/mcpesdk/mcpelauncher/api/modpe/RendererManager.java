package com.sj4399.mcpetool.mcpesdk.mcpelauncher.api.modpe;

import com.mojang.minecraftpe.MainActivity;

public class RendererManager {

    /**
     * The launcher library's renderer calls.
     */
    public static class NativeRendererApi {

        /** Returns the new renderer's id. */
        public static int createHumanoidRenderer() {
            return MainActivity.createRenderer();
        }
    }
}
