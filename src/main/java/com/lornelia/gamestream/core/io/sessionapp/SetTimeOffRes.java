package com.lornelia.gamestream.core.io.sessionapp;

/**
 * The hang-up setting as saved, in the same form as it is read: type 0..3 are 15, 30, 45 and 60
 * seconds, 4 is a custom value in minutes.
 */
public class SetTimeOffRes extends GetTimeOffRes {
}
