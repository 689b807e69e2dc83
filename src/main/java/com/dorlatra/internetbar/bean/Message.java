package com.dorlatra.internetbar.bean;

/**
 * Answer of the exchange and delivery-address calls: Success is 1 on success, Message is shown to
 * the user.
 */
public class Message extends Common {
}
