package com.solbelor.empire.model;

public final class ProductInfo
{
    public String productUid;		//PU
    public String productMark;		//PM
    public int productCount;		//PC
    public int productType;			//PT
    public int productState;		//PS
    public long productStart;	//PD
    /**
     * parseProduct requires PST, but productToJson never writes it.
     */
    public long productStartTime; 	//PST
}
