package com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums;

/**
 * Kind of a balance entry of one currency. The wire carries no account type: a PlayerBalanceData
 * message holds one amount per kind (see PlayerBalanceData.getBalance).
 */
public enum AccountType {
    CASH,
    POINTS,
    CASH_ON_TABLE
}
