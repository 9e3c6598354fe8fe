/*
 * Reacts to player events on behalf of AdView2 by adjusting the sound button and reporting a shown
 * ad.
 */
package com.ads;

import android.content.Context;
import android.media.AudioManager;
import android.view.View;

public class PlayerEventHandler {
    final AdView2 adView;

    PlayerEventHandler(AdView2 adView) {
        this.adView = adView;
    }

    public void onPlayerEvent(final int action, final int state) {
        if (action == 0) {
            AudioManager am = (AudioManager) adView.getContext().getSystemService(Context.AUDIO_SERVICE);
            // Action 0 turns the button's sound on only when no other music is playing. Through
            // setSoundOn, this also mutes or unmutes the player.
            adView.soundButton.setSoundOn(!am.isMusicActive());
        }
        if (state == 3 && adView.listener != null) {
            adView.listener.onAdShown();
        }
        // State 3 hides the button, and any other state shows it.
        adView.soundButton.setVisibility(state == 3 ? View.INVISIBLE : View.VISIBLE);
    }
}
