package com.solbelor.empire.model;

import com.solbelor.empire.model.request.BuildingBase;

/**
 * A building that has been placed.
 */
public final class PlacedBuilding extends BuildingBase
{
    /**
     * Required when parsing; a missing BIC fails the whole building.
     */
    public int buildingId;				//BIC
    public ProductInfo product; 		//BP; can be null
}
