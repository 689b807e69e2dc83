/*
 * Walks the network interfaces synchronously and tells the listener on the calling thread, before
 * fetch returns.
 */
package com.sh.sdk.shareinstall.helper;

import com.sh.sdk.shareinstall.listener.IPListener;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Finds the device's IPv4 address (the first one of an interface that is up and not loopback).
 */
public class IpFetcher {

    public void fetch(IPListener listener) {
        String ip = "";
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!networkInterface.isUp() || networkInterface.isLoopback()) {
                    continue;
                }
                // The inner break stops at the first IPv4 address. An interface with only IPv6
                // addresses leaves ip empty, so the check below lets the outer loop move on to the
                // next interface.
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        ip = address.getHostAddress();
                        break;
                    }
                }
                if (ip.length() > 0) {
                    break;
                }
            }
        } catch (Exception e) {
            // Any failure while listing interfaces, including a null enumeration, gives "" rather
            // than a partial result.
            ip = "";
        }
        if (listener != null) {
            listener.onGetIPFinish(ip);
        }
    }
}
