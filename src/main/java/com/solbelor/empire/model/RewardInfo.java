package com.solbelor.empire.model;

/**
 * Built from one SB element: C, T, CT, TG in field order.
 */
public final class RewardInfo
{
    public String rewardTag = "";
    public int rewardCount;
    public int rewardTotal;
    public int rewardCountTotal;
}
