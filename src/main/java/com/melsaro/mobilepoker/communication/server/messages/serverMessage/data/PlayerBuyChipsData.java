package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

/**
 * Chips a player bought at the table.
 */
public class PlayerBuyChipsData extends PlayerMoneyData {
}
