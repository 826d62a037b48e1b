package com.solbelor.empire.model;

import java.util.List;

/**
 * Built by parseCityData. If IF is missing, M is skipped too and info stays null.
 */
public final class CityData
{
    public PlayerData profile;			//FP
    public boolean isFirstTime;			//IF; assume false if missing
    public List buildings; 		//BS
    public PlayerInfo info; 			//M
    
    public int serverTime;				//SGT
    public int upgradeCountdown;		//UCT

}
