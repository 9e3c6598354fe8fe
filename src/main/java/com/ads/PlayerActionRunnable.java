/*
 * Carries a player action and state, and when run forwards them to
 * PlayerEventHandler.onPlayerEvent, so the event can be posted to run on another thread.
 */
package com.ads;

final class PlayerActionRunnable implements Runnable {
    private int offsetX;
    private int offsetY;
    private PlayerEventHandler target;

    PlayerActionRunnable(NoAlbumsDialogListener player, PlayerEventHandler handler, int action, int state) {
        this.target = handler;
        // offsetX holds the action and offsetY holds the state, matching the argument order of
        // onPlayerEvent.
        this.offsetX = action;
        this.offsetY = state;
    }

    @Override
    public final void run() {
        target.onPlayerEvent(offsetX, offsetY);
    }
}
