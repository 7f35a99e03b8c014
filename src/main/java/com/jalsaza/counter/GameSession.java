/*
 * Private fields for one session: strings for code, time, reply, team and mode, plus the active
 * slot, timeouts, and four parallel score and warning-level counters. appid starts as "undef".
 */
package com.jalsaza.counter;

public final class GameSession {

    private String code;

    private String datetime;

    private String inreplyto;

    private String teamname;
    private boolean pointmodePurchased;
    private String tournamentmode;
    private int activeslot;
    private int timeout;

    private int readyFightTimeout;

    private int lastHitTime;
    private int score1;
    private int score2;
    private int score3;
    private int score4;


    private int warninglevel1;
    private int warninglevel2;
    private int warninglevel3;
    private int warninglevel4;

    private String appid = "undef";
}
