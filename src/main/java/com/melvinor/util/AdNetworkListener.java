/*
 * Callback that requestAdNetwork invokes on the main thread with the parsed names.
 */
package com.melvinor.util;

/**
 * Told the ad network names from the config server, in its order, or null when the request failed.
 */
public interface AdNetworkListener {
    void onNetworkResult(String[] networks);
}
