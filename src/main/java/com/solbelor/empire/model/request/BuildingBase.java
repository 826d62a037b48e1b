/*
 * Common building fields that JsonCodec writes under MU, MX, MY, MC, MT and MD.
 */
package com.solbelor.empire.model.request;

public class BuildingBase
{
    public String unitId;
    public int posX;
    public int posY;
    public int category;
    public int type;
    public int direction;
}
