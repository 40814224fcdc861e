/*
 * Builds a view intent from the given address, or from the fixed store search, and starts it from
 * the caller's activity.
 */
package com.melverio.api.promptclient.more;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/** Opens the more-games page. */
public class MoreHelper {
	private static final String MORE_GAMES_URL = "market://search?q=pub:Melverio";

	/** Opens url, or the maker's store page when url is null. */
	public static void showMoreGames(Activity activity, String url) {
		// If no installed app can open the address, startActivity throws and nothing here catches
		// it.
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url != null ? url : MORE_GAMES_URL)));
	}
}
