// Stand-in for the cast framework's session provider (Google Play services); this app adds none.
package com.google.android.gms.cast.framework;

public abstract class SessionProvider {
}
