// Stand-in for the cast framework's session manager (Google Play services): always connected to one device.
package com.google.android.gms.cast.framework;

public class SessionManager {
    private final CastSession currentCastSession = new CastSession();

    public CastSession getCurrentCastSession() {
        return currentCastSession;
    }
}
