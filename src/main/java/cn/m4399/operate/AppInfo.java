package cn.m4399.operate;

/**
 * The host app as the login service knows it: its client id and OAuth redirect URL, plus how the
 * SDK screens are shown (a screen orientation constant and full screen or not).
 */
public class AppInfo {
    private final String clientId;
    private final String redirectUrl;
    private final int orientation;
    private final boolean fullscreen;

    public AppInfo(String clientId, String redirectUrl, int orientation, boolean fullscreen) {
        this.clientId = clientId;
        this.redirectUrl = redirectUrl;
        this.orientation = orientation;
        this.fullscreen = fullscreen;
    }

    public String getClientId() {
        return clientId;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public int getOrientation() {
        return orientation;
    }

    public boolean isFullscreen() {
        return fullscreen;
    }
}
