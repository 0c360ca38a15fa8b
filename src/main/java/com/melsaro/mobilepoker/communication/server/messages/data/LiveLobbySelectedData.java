package com.melsaro.mobilepoker.communication.server.messages.data;

/**
 * Live numbers of the table the app subscribed to (LiveLobbySelectedRequest), same shape as the
 * lobby-wide ones.
 */
public class LiveLobbySelectedData extends LiveLobbyRingData {
}
