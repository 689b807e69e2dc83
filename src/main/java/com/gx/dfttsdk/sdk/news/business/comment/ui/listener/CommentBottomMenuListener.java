/*
 * Callbacks from the comment bar. Every method is a default no-op, so an implementer overrides
 * only what it needs.
 */
package com.gx.dfttsdk.sdk.news.business.comment.ui.listener;

/**
 * Listener of the comment bar under a news detail; each hook does nothing unless overridden.
 */
public interface CommentBottomMenuListener {

    default void onBackClick() {
    }

    default void onCloseClick() {
    }

    /** Close clicked; true when the whole page closes. */
    default void onCloseClick(boolean closePage) {
        // Forwards to onCloseClick(), so an implementer that overrides only the no-arg version
        // still hears this call; the flag is then dropped.
        onCloseClick();
    }

    default void onClose() {
    }

    default void onShareClick() {
    }

    default void onShare() {
    }

    default void onMoreClick() {
    }

    default void onCommentWriteClick() {
    }

    /** Same as {@link #onCommentWriteClick()}. */
    default void onCommentClick() {
        // Because of this forward, overriding onCommentWriteClick alone covers both calls.
        // Overriding this method instead stops the forward.
        onCommentWriteClick();
    }

    default void onCommentModeChanged(boolean isCommentMode) {
    }

    default void onCommentCountChanged() {
    }

    default void onReloadComments() {
    }

    default void onReload() {
    }

    default void onCommentListRefresh() {
    }

    default void onNoPicChanged(boolean isLoadPic) {
    }

    default void onImageModeChanged(boolean isLoadPic) {
    }

    default void onSkinChanged() {
    }
}
