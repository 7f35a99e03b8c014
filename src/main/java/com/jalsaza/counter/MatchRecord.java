/*
 * Private fields for one match: identifiers, player, mode, play state, level, red and blue scores,
 * and time left. appid starts as "undef".
 */
package com.jalsaza.counter;

public final class MatchRecord {
    private String code;

    private String datetime;

    private String inreplyto;

    private String playername;
    private String tournamentmode;
    private String playState;

    private int level;

    private int scoreRed;

    private int scoreBlue;

    private long timeLeft;
    private String appid = "undef";
}
