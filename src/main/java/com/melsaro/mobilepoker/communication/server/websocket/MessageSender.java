/*
 * Generic base for a sender of messages of type T; each subclass decides how sendMessage delivers
 * one message.
 */
package com.melsaro.mobilepoker.communication.server.websocket;

public abstract class MessageSender<T> {

    public abstract void sendMessage(T message);
}
