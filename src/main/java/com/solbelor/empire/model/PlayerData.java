/*
 * Holds one player's profile as the server sends it, one public field per server key, with the key
 * named in each field's trailing comment. state.PlayerData.load copies the own profile from it,
 * and PlayerListAdapter shows lists of these as rows. The strings start as "" rather than null, so
 * a profile lacking an optional key still reads as text.
 */
package com.solbelor.empire.model;

/**
 * One player's profile from the server (own profile PF, a visited city's FP, the friend, community
 * and rank lists). LL through RGC are required; the rest are optional.
 */
public final class PlayerData
{
    public int level;               //LL, zero-based
    public int population;          //P
    public int badge;               //H, happiness
    public String name = "";        //DN, display name
    public String uid = "";         //U
    public double rating;           //AR, liveness
    public int coins;               //C
    public int portrait;            //AD, avatar 0..3
    public int rewardGroupCount;    //RGC, gifts that may still be sent; 0 hides the gift button
    public int exp;                 //EX
    public int msTime;              //MS, map size
    public int recallCount;         //RCC, praises left on this player's map
    public int gems;                //D
    public String fid = "";         //FID, invitation code
    public boolean isRecurring;     //IR
    public int visitCount;          //VC
    public int timeLeft;            //TL
    public boolean isFirstCity;     //IFC
    public boolean isSpecial;       //IS
    public boolean isFree;          //IF
}
