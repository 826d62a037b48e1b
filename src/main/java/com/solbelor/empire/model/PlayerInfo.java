package com.solbelor.empire.model;

/**
 * All fields expected, unless otherwise noted.
 */
public final class PlayerInfo
{
    public int mapType;				//MT int
    /**
     * These defaults last only until parsing. parsePlayerInfo throws if any key is missing, and
     * reads MD and TS as long.
     */
    public String mapCode = "";			//MC string
    public String mapFlag = ""; 				//MF string
    public String playerDate = "";		//PD string
    public int playerAction;		//PA
    public String playerLevelInfo = ""; 	//PLI
    public int playerCount; 		//PPC
    public int playerTotal; 		//PPT
    public long lastDate; 				//MD
    public long timestamp; 			    //TS
    public int playerAdd; 				// PAD
    public int playerLevel; 			// PL
    public int playerDistance;			// PDS
}
