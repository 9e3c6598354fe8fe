/*
 * Runnable that writes the current audio title and song tag from AlarmMediaState into a TextView.
 * With no tag only the title is shown, uncentred. With a tag, the text is centred and the tag goes
 * on its own line or after " / ", depending on combined length.
 */
package com.smart.AlarmFree;

import android.annotation.SuppressLint;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AlignmentSpan;
import android.view.View;
import android.widget.TextView;

final class ProgressTextUpdater implements Runnable {

		private final TextView textView;

		/**
		 * Only the TextView is kept; the task argument is not stored.
		 */
		ProgressTextUpdater(final ViewUpdateTask viewUpdateTask, final TextView textView) {

			this.textView = textView;

		}

		@Override
		@SuppressLint("ParserError")
		public final void run() {

			String audiotitle = AlarmMediaState.getAudioTitle();

			String ID3TagSong = AlarmMediaState.getSongTag();

			if ("".equals(ID3TagSong)) {

				textView.setText(audiotitle);

			} else {

				// Over 40 characters combined goes to two lines: a 25-character title plus a
				// 20-character tag totals 45 and is split, while 15 plus 10 stays on one line.
				int allwords = audiotitle.length() + ID3TagSong.length();

				if (allwords > 40) {
					
					SpannableStringBuilder ssb = new SpannableStringBuilder();

					ssb.append(audiotitle);

					ssb.append(System.getProperty("line.separator"));

					ssb.append(ID3TagSong);

					int len = ssb.length();

					ssb.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, len,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

					textView.setText(ssb);
					
				} else {
					
					SpannableStringBuilder ssb = new SpannableStringBuilder();
					ssb.append(audiotitle);
					ssb.append(" / " + ID3TagSong);
					
					int len = ssb.length();
					
					ssb.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, len,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

					textView.setText(ssb);
				}

			}

			// The title is read again, and an empty one hides the view; nothing here makes the
			// view visible again.
			if (AlarmMediaState.getAudioTitle().length() == 0) {
				textView.setVisibility(View.GONE);
			}

		}

	
	}
