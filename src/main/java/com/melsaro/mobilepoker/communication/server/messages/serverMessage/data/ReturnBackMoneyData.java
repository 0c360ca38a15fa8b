package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

/**
 * The part of a bet nobody called, given back to the player.
 */
public class ReturnBackMoneyData extends PlayerMoneyData {
}
