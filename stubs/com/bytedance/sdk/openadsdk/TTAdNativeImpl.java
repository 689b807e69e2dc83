/*
 * Stand-in for the bytedance ad SDK's loader (see TTAdSdk). A load fails before TTAdSdk.init;
 * otherwise it answers at once (well within any timeout) with an ad for the slot.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

class TTAdNativeImpl implements TTAdNative {
    static final Handler main = new Handler(Looper.getMainLooper());
    /** How long a splash ad stays before its time is over. */
    static final int SPLASH_MS = 3000;

    private final Context context;

    TTAdNativeImpl(Context context) {
        this.context = context;
    }

    /** Why the slot cannot be served, or null when it can. */
    private static String refusal(AdSlot adSlot) {
        if (!TTAdSdk.isInitialised())
            return "TTAdSdk.init was not called";
        return null;
    }

    @Override
    public void loadRewardVideoAd(final AdSlot adSlot, final RewardVideoAdListener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                String refusal = refusal(adSlot);
                if (refusal != null) {
                    listener.onError(-1, refusal);
                } else {
                    listener.onRewardVideoAdLoad(new RewardVideoAd(adSlot));
                    listener.onRewardVideoCached();
                }
            }
        });
    }

    @Override
    public void loadFeedAd(final AdSlot adSlot, final FeedAdListener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                String refusal = refusal(adSlot);
                if (refusal != null) {
                    listener.onError(-1, refusal);
                    return;
                }
                List<TTFeedAd> ads = new ArrayList<>();
                for (int i = 0; i < Math.max(1, adSlot.getAdCount()); i++)
                    ads.add(new FeedAd());
                listener.onFeedAdLoad(ads);
            }
        });
    }

    /** A feed ad with nothing in it to show. */
    static class FeedAd implements TTFeedAd {
    }

    @Override
    public void loadSplashAd(final AdSlot adSlot, final SplashAdListener listener, int timeout) {
        main.post(new Runnable() {
            @Override
            public void run() {
                String refusal = refusal(adSlot);
                if (refusal != null)
                    listener.onError(-1, refusal);
                else
                    listener.onSplashAdLoad(new SplashAd(new View(context)));
            }
        });
    }

    /** Shows once its listener is set, then its time runs out. */
    static class SplashAd implements TTSplashAd {
        private final View view;

        SplashAd(View view) {
            this.view = view;
        }

        @Override
        public View getSplashView() {
            return view;
        }

        @Override
        public void setSplashInteractionListener(final AdInteractionListener listener) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onAdShow(view, 1);
                }
            });
            main.postDelayed(new Runnable() {
                @Override
                public void run() {
                    listener.onAdTimeOver();
                }
            }, SPLASH_MS);
        }
    }

    /** Shown once: show, video complete, reward verified with the slot's reward, close. */
    static class RewardVideoAd implements TTRewardVideoAd {
        private final AdSlot slot;
        private RewardAdInteractionListener listener;
        private boolean shown;

        RewardVideoAd(AdSlot slot) {
            this.slot = slot;
        }

        @Override
        public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void setDownloadListener(TTAppDownloadListener listener) {
            // This ad offers no app to download, so the listener is never called.
        }

        @Override
        public void showRewardVideoAd(android.app.Activity activity) {
            if (shown || activity == null || activity.isFinishing())
                return;
            shown = true;
            final RewardAdInteractionListener l = listener;
            if (l == null)
                return;
            main.post(new Runnable() {
                @Override
                public void run() {
                    l.onAdShow();
                }
            });
            main.post(new Runnable() {
                @Override
                public void run() {
                    l.onVideoComplete();
                    l.onRewardVerify(true, slot.getRewardAmount(), slot.getRewardName());
                }
            });
            main.post(new Runnable() {
                @Override
                public void run() {
                    l.onAdClose();
                }
            });
        }
    }
}
