/*
 * Holds the game-server address override and rewrites fixed addresses with it; the property is
 * read once, when the class loads.
 */
package com.solbelor.empire.network;

/**
 * The one setting of the game server's address.
 */
public final class GameServer {
    /**
     * Scheme, host and port of the game server (for example http://127.0.0.1:8123): the system
     * property solbelor.gameserver. When set, it replaces the host of the four fixed addresses
     * that NetworkCenter names (the locator, the FID registration, the level table and the error
     * report); unset, those addresses are used as they are.
     */
    public static String address = System.getProperty("solbelor.gameserver");

    /** The fixed address with its scheme, host and port replaced by the setting, when it is set. */
    static String url(String fixed) {
        if (address == null) {
            return fixed;
        }
        return address + fixed.substring(fixed.indexOf('/', fixed.indexOf("//") + 2));
    }
}
