package com.solbelor.empire.model;

import java.util.List;

public final class WorldData
{
    /**
     * Holds PlayerInfo entries parsed from IM, not ProductInfo objects.
     */
    public List products;       //IM
    public PlayerData profile; 		    //PF
    public List storageBoxItems; 		    //SB, containing C,T,CT,TG
    public CityInfo cityInfo;		//CT; null if absent
    public List ownedBuildings;	//OW

    public int freeSlots; 				//FS
    public double discount; 			    //DS
    public boolean isNewUser = false;  //INU
}
