package com.dorlatra.internetbar.bean;

/**
 * Answer of the invitation calls: Success is 1 on success, Message carries the code or the reason.
 */
public class DLcommon extends Common {
}
