/*
 * Shows a dialog without a title, built from the r_dlg layout. Its close and cancel buttons only
 * dismiss it. Its download button opens the store page through MoreHelper, then dismisses it.
 */
package com.melverio.api.promptclient.prompt;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;

import com.melverio.api.promptclient.R;
import com.melverio.api.promptclient.more.MoreHelper;

/** The prompt that invites the player to more games. */
public class PromptUtil {
	public static void show(final Activity activity) {
		final Dialog dialog = new Dialog(activity);
		// The title feature must be requested before setContentView, because Android refuses
		// window features once content is set.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.r_dlg);

		View.OnClickListener close = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		};
		dialog.findViewById(R.id.r_dlg_close).setOnClickListener(close);
		dialog.findViewById(R.id.r_dlg_cancel).setOnClickListener(close);
		dialog.findViewById(R.id.r_dlg_download).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Null makes MoreHelper fall back to its built-in store search.
				MoreHelper.showMoreGames(activity, null);
				dialog.dismiss();
			}
		});
		dialog.show();
	}
}
