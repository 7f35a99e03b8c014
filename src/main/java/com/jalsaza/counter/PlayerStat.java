/*
 * One player row. Name, time, timestamp and warning level are fixed at construction, and only slot
 * can change. The constructor takes timestamp before time.
 */
package com.jalsaza.counter;

public final class PlayerStat {
    public final String playerName;
    public final Integer time;
    public final Long timestamp;
    public final int warningLevel;
    public int slot;

    public PlayerStat(String playerName, Long timestamp, int time, int warningLevel, int slot) {
        this.playerName = playerName;
        this.time = time;
        this.timestamp = timestamp;
        this.warningLevel = warningLevel;
        this.slot = slot;
    }
}
