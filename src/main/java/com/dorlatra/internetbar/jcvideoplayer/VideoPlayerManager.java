/*
 * Static holder with a private constructor; only the player package sets and clears it, while
 * getCurrentPlayer is public.
 */
package com.dorlatra.internetbar.jcvideoplayer;

/**
 * Keeps the one player that is playing; starting another player releases it first.
 */
public class VideoPlayerManager {
    private static JCVideoPlayer currentPlayer;

    private VideoPlayerManager() {
    }

    public static JCVideoPlayer getCurrentPlayer() {
        return currentPlayer;
    }

    static void setCurrentPlayer(JCVideoPlayer player) {
        // Registering the same player again keeps it; a different player's release also clears
        // itself from here before the new one is stored.
        if (currentPlayer != null && currentPlayer != player) {
            currentPlayer.release();
        }
        currentPlayer = player;
    }

    static void clear(JCVideoPlayer player) {
        if (currentPlayer == player) {
            currentPlayer = null;
        }
    }
}
