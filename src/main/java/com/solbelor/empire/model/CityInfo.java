/*
 * Mutable task record filled field by field; title and description start as empty strings rather
 * than null, and the other fields start at 0 or false.
 */
package com.solbelor.empire.model;

/**
 * The current task, built by JsonCodec from CT or from the reply to ecFinishTask. All ten keys are
 * required.
 */
public final class CityInfo
{
    public int id;                      //TI, key of the locally kept count
    public int type;                    //TP, 1..10, see TaskRunner.checkTask
    public String title = "";           //T
    public String description = "";     //D
    public int goal;                    //PCT
    public int targetCategory;          //PCN, for type 1
    public int targetSubtype;           //PT, for type 1
    public int xpReward;                //PX
    public int coinReward;              //PC
    /**
     * Stays false unless the key sets it.
     */
    public boolean isSpecial;           //IS, may be skipped
}
